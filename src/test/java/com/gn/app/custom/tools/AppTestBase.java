/*
 * Shared base for Robolectric tests and the console. One stub server runs per JVM, and its address
 * becomes the api.url property. Before each test, every permission the manifest requests is
 * granted. awaitIdle alternates running main-looper messages with checking the app's background
 * pool and OkGo's dispatcher. start and next build activities through the full lifecycle and then
 * wait. The text, type and toast helpers read and write views, and nextPageFailsThenAgain uses
 * Faults to make one page load fail.
 */
package com.gn.app.custom.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import server.Faults;
import server.StubServer;
import sky.core.SKYHelper;
import sky.core.interfaces.SKYRefreshListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 作业测试的基类：替身服务器（每个 Robolectric 沙箱即每个 JVM 一个，api.url 指向它，先于 Application 创建），
 * 授予应用申请的权限，等后台任务做完，并像应用那样启动界面、跟到下一个界面。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** 替身服务器；状态在 server.store */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The null check keeps one server for all test classes run in the same JVM, so later
        // classes reuse it and its store.
        if (server == null) {
            server = new StubServer();
            System.setProperty("api.url", server.start(0));
        }
    }

    /** 像用户在系统设置里那样授予清单里申请的全部权限 */
    @Before
    public void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // requestedPermissions is null when the manifest requests none, hence the check.
        String[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (all != null) shadowOf(app).grantPermissions(all);
    }

    /** 后台任务不能漏到下一个测试 */
    @After
    public void settle() {
        // Waits at most 10 s; the result is ignored, so a test that leaves work running still
        // ends.
        awaitIdle(10000);
    }

    /**
     * 运行主线程消息，直到后台任务都做完、主线程也没有消息；超时返回 false。
     * 在测试（= 主）线程调用：后台线程里的 ui() 调用要等主线程执行。
     */
    public static boolean awaitIdle(long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // A first quiet check is not enough, because a callback just run can start new
            // requests or tasks; idleness needs two quiet checks with a looper run between them.
            if (noWork()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (noWork()) return true;
            }
            if (System.currentTimeMillis() > deadline) return false;
            try {
                // A short sleep gives background and OkHttp threads time to progress before
                // polling again.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** @Background 任务和 OkGo 请求（OkHttp 自己的线程，回调再交给主线程）都做完了 */
    private static boolean noWork() {
        Dispatcher okGo = OkGo.getInstance().getOkHttpClient().dispatcher();
        // A SKY manager that is not set up yet counts as idle; OkGo counts as idle only when both
        // running and queued calls are zero.
        return (SKYHelper.getManage() == null || SKYHelper.threadPoolHelper().isIdle())
                && okGo.runningCallsCount() + okGo.queuedCallsCount() == 0;
    }

    /** 像应用那样启动界面（extras 同 intent(Class, Bundle)），等它加载完 */
    public static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        // setup() takes the activity through create, start and resume, so the wait below covers
        // the loads its screen starts.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        awaitIdle(10000);
        return activity;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // Throws if the id is absent or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 列表的下一页（接口 route）先失败一次、提示“加载更多失败”，再滑到底一次 */
    public static void nextPageFailsThenAgain(SKYRefreshListener list, String route) {
        // The failure is armed first, so the request that this scroll triggers for route is the
        // one that fails.
        Faults.failNext(server, route);
        list.onScrolledToBottom();
        awaitIdle(10000);
        assertEquals("加载更多失败", toast());
        list.onScrolledToBottom();
        awaitIdle(10000);
    }

    /** 最近一条 Toast 的文字 */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 应用刚 startActivity 的下一个界面，照它的 Intent 建起来；没有时为 null */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws ClassNotFoundException {
        // Takes the next Intent from the started-activities queue, so each call consumes one
        // start; gives null when none is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        awaitIdle(10000);
        return activity;
    }
}
