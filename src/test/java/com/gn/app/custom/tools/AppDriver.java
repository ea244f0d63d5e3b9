package com.gn.app.custom.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * 在无界面的 Robolectric 设备上像用户那样启动应用（命令见 AppSession），用 JUnitCore 运行 AppSession：
 * {@code mvn -q test-compile exec:exec@run-app [-Dapp.script="cmd; cmd"]}
 */
public final class AppDriver {
    private AppDriver() {}

    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
