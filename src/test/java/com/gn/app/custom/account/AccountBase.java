/*
 * Base class for the Robolectric account tests. It keeps its own stack of ActivityControllers and
 * moves them through pause, stop, restart, resume and destroy in the order the system would. This
 * lets tests open screens, follow finish() calls and started intents, tap views and wait for
 * toasts. It also adds customer accounts to the shared server store, removes them after each test,
 * and signs users in locally. A typical test opens a screen, taps, then calls follow() to land on
 * whatever screen the app moved to.
 */
package com.gn.app.custom.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.UserModel;
import com.gn.app.custom.tools.AppTestBase;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;
import static server.Store.m;
import static server.Store.str;

/** 账号作业测试共用：界面栈（像系统那样暂停、恢复、销毁）、输入、等提示、测试账号 */
abstract class AccountBase extends AppTestBase {
    /**
     * The phone number of the preloaded demo account, which the tests read as U0001/S0001. Tests
     * that change data create their own account with account() instead.
     */
    static final String DEMO = "13800138000";
    /** 测试开的账号的手机号都以它开头 */
    static final String PREFIX = "1361212";
    /**
     * Ordered bottom to top; the last element is the screen in the foreground.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** 关掉留下的界面（倒计时随之停下），删掉测试开的账号（别的测试共用这个服务器） */
    @After
    public void closeAll() {
        // Destroyed from the top down, so each screen goes before the one it covered.
        for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).destroy();
        stack.clear();
        // Lets work triggered by destroy settle before the store is edited.
        awaitIdle(10000);
        // Locks the store, as account() does, while rows are removed.
        synchronized (server.store) {
            // A copy is iterated so that the live list can be changed inside the loop.
            for (Map<String, Object> u : new ArrayList<>(server.store.rows("user"))) {
                if (!str(u.get("phone")).startsWith(PREFIX)) continue;
                // The account's shipment row is removed along with the user, found through the
                // user's shipmentCode.
                server.store.rows("shipment").remove(server.store.get("shipment", str(u.get("shipmentCode"))));
                server.store.rows("user").remove(u);
            }
        }
    }

    /** 像用户到达那样打开界面 */
    <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return push(intent);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T push(Intent intent) {
        // The current top is paused and stopped before the new screen is built, so that only the
        // newest screen is resumed.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        try {
            // The intent must be explicit, because the class comes from its component name.
            // setup() runs create through resume.
            stack.add(Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        awaitIdle(10000);
        return (T) top();
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** 关掉已 finish 的界面（下面的回到前台），打开应用刚启动的界面；返回最上面的 */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow() {
        boolean topGone = false;
        // Scans from the top and removes every finishing screen. Only the top one needs pause and
        // stop first, because the screens below it were already stopped when they were covered.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) continue;
            if (i == stack.size() - 1) {
                topGone = true;
                stack.get(i).pause().stop();
            }
            stack.remove(i).destroy();
        }
        // The screen now on top was stopped when it was covered, so it is restarted and resumed.
        if (topGone && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        // Takes at most one started intent; any further one stays queued for the next follow().
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) push(next);
        awaitIdle(10000);
        return (T) top();
    }

    static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    static void tap(View root, int id) {
        // Throws NullPointerException if id is not in this root. performClick runs the listeners
        // at once, and awaitIdle then drains the work they queued.
        root.findViewById(id).performClick();
        awaitIdle(10000);
    }

    /** 运行主线程和后台任务直到 done（倒计时这类长任务在跑时用） */
    static void until(Callable<Boolean> done) throws Exception {
        // Polls in 20 ms idle slices for up to 10 seconds, checking done before each slice.
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; ) awaitIdle(20);
        // Checked once more after the deadline, so a condition met in the last slice still passes.
        // The failure message names the last toast.
        if (!done.call()) throw new AssertionError("not reached; last toast: " + toast());
    }

    /** 点击获取验证码，等服务器发出；返回验证码 */
    static String smsCode(Activity a, final String phone) throws Exception {
        a.findViewById(com.gn.app.custom.R.id.btn_code).performClick();
        // Waits for the confirmation toast instead of idling until empty, because the countdown
        // that starts afterwards keeps the main looper busy.
        until(() -> "验证码已发送".equals(toast()));
        // Element 1 of the store's sms entry for this phone is used as the code.
        return server.store.sms.get(phone)[1];
    }

    /** 服务器上新开一个客户账号（密码 123456，未认证），避免改动演示账号 */
    static String account(String phone) {
        synchronized (server.store) {
            // The shipment row is created first so that its generated code can be put on the user
            // row; the back-link user_code is filled in afterwards.
            Map<String, Object> sh = server.store.add("shipment", m("company", "新开公司", "contactMan", "王五", "contactPhone", phone,
                    "address", "杭州", "authStatus", "0", "idCardNo", "", "idCardFront", "", "idCardAfter", ""));
            Map<String, Object> u = server.store.add("user", m("phone", phone, "password", "123456", "name", "王五",
                    "nickName", "王五", "headImg", "", "shipmentCode", sh.get("code")));
            sh.put("user_code", u.get("code"));
        }
        return phone;
    }

    /** 手机号所属的客户（shipment）行 */
    static Map<String, Object> ship(String phone) {
        // Two lookups: the user by phone, then the shipment by its shipmentCode. userByPhone
        // returns null for an unknown phone, so this throws in that case.
        return server.store.ship(str(server.store.userByPhone(phone).get("shipmentCode")));
    }

    /** 像登录成功那样在本机存下用户 */
    static void signIn(String phone) {
        Map<String, Object> u = server.store.userByPhone(phone);
        UserModel.UserInfo info = new UserModel.UserInfo();
        info.code = str(u.get("code"));
        info.name = str(u.get("name"));
        info.phone = phone;
        info.headImg = str(u.get("headImg"));
        info.shipmentCode = str(u.get("shipmentCode"));
        // Stores the user locally only, with no server call, so the test skips the login screen
        // and its checks.
        CommonHelper.user().login(info);
    }

    /** 选图（Matisse 替身里点第一张）再裁剪（UCrop 的结果：原图复制到它要的输出地址），结果交回 a */
    static void pickAndCrop(Activity a) throws Exception {
        // Puts a small image file in public Pictures; it is copied later as the crop output.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "card.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The picker was started for result by a, so its intent is read from a's shadow. The same
        // launch is also drained from the application's queue so that a later follow() does not
        // push the picker.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(pick.intent.getComponent().getClassName())
                .asSubclass(Activity.class), pick.intent).setup().get();
        // Reaches the grid by position (second child of the content root's first child), so any
        // change to the picker's view tree breaks this line.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The picker's result code and intent are handed back to a as if the picker had finished.
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Stands in for cropping by copying the source file to the path the crop intent asks for,
        // then reports RESULT_OK with that uri.
        Files.copy(new File(dir, "card.png").toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        awaitIdle(10000);
    }
}
