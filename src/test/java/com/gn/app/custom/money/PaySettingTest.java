/*
 * Tests setting a payment password and a password-free limit with an SMS code, and checks that
 * PayActivity obeys that limit. Screens that send a code are built with Robolectric's
 * ActivityController from the Intent the settings screen started, so the test can later destroy
 * them and stop the countdown. code() waits for the countdown and returns the code the server
 * recorded; confirm() waits for the screen to finish. Tests that change seeded shipper fields put
 * the old values back at the end.
 */
package com.gn.app.custom.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gn.app.custom.R;
import com.gn.app.custom.view.mine.pay.ModifyPayPasswordActivity;
import com.gn.app.custom.view.mine.pay.NoPwdSettingActivity;
import com.gn.app.custom.view.mine.pay.PayActivity;
import com.gn.app.custom.view.mine.pay.PaySettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.d;
import static server.Store.m;

/** J48 用短信验证码设置支付密码，J49 设置免密限额（J35 支付照它决定要不要支付密码） */
public class PaySettingTest extends MoneyBase {

    /** 支付设置里点 rowId 打开的界面（留着 controller：验证码倒计时要等界面销毁才停） */
    private static <T extends android.app.Activity> ActivityController<T> open(int rowId, Class<T> cls) {
        PaySettingActivity s = start(PaySettingActivity.class, null);
        s.findViewById(rowId).performClick();
        // Takes the Intent the settings screen started, checks that it targets the expected class,
        // and builds the activity from it so any extras arrive.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    /** 发验证码，等倒计时开始（已收到 smsToken），返回服务器发出的验证码 */
    private static String code(android.app.Activity a, String phone) {
        // Clears the phone's entry first, so the code read later comes from this click and not
        // from an earlier test.
        server.store.sms.remove(phone);
        a.findViewById(R.id.btn_code).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (a.findViewById(R.id.btn_code).isEnabled() && System.currentTimeMillis() < end) awaitIdle(50);
        // The button is disabled once the countdown starts, so polling every 50 ms for up to 10
        // seconds waits for that; element 1 of the stored entry is then returned.
        return server.store.sms.get(phone)[1];
    }

    /** 点确定，等界面关掉，再销毁它 */
    private static void confirm(ActivityController<?> c) {
        c.get().findViewById(R.id.btn_confirm).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!c.get().isFinishing() && System.currentTimeMillis() < end) awaitIdle(50);
        // Runs the lifecycle down to destroy so the countdown stops, then lets pending work
        // settle.
        c.pause().stop().destroy();
        awaitIdle(10000);
    }

    @Test
    public void j48_setPayPassword() {
        login("13900139000");
        ActivityController<ModifyPayPasswordActivity> c = open(R.id.rl_modify_pay_pwd, ModifyPayPasswordActivity.class);
        ModifyPayPasswordActivity a = c.get();
        assertEquals("13900139000", text(a, R.id.tv_phone));
        type(a, R.id.et_code, code(a, "13900139000"));
        type(a, R.id.et_pwd, "654321");
        confirm(c);
        assertEquals("支付密码设置成功", toast());
        // The store now holds the typed password; it is put back to an empty string afterwards.
        assertEquals("654321", server.store.ship("S0002").get("payPassword"));
        server.store.ship("S0002").put("payPassword", ""); // 别的测试还用种子里的状态
    }

    @Test
    public void j49_freePayLimitObeyedByPayment() {
        Map<String, Object> ship = login("13800138000");
        // Keeps the old limit so it can be restored at the end.
        Object limit = ship.get("freePayLimit");
        ActivityController<NoPwdSettingActivity> c = open(R.id.rl_no_pwd, NoPwdSettingActivity.class);
        NoPwdSettingActivity a = c.get();
        type(a, R.id.et_code, code(a, "13800138000"));
        // The shipper's current payment password is typed to confirm the change.
        type(a, R.id.et_pwd, String.valueOf(ship.get("payPassword")));
        type(a, R.id.et_amount, "200");
        confirm(c);
        assertEquals("免密支付设置成功", toast());
        // d reads the stored limit as a number, whatever type the store kept it in.
        assertEquals(200, d(ship.get("freePayLimit")), 0);

        // 162 元的租赁单：不超过 200 的免密额度，不要支付密码
        Map<String, Object> o = server.store.lease(m("shipment_code", "S0001", "sites_code", "ST002", "status", 4),
                new HashMap<>(Collections.singletonMap("T01", 1)), new ArrayList<String>());
        // Creates an unpaid lease with one T01 item, expected to cost 162. If the balance is under
        // 162, a record is added so the payment does not fail for lack of funds.
        if (server.store.balance("S0001") < 162) server.store.record("S0001", 162, 1, 0);
        Bundle b = new Bundle();
        b.putString("code", String.valueOf(o.get("code")));
        b.putDouble("amount", d(o.get("unpay")));
        b.putInt("payOrderType", PayActivity.PAY_ORDER_TYPE_LEASE);
        PayActivity p = start(PayActivity.class, b);
        assertEquals(162, d(o.get("unpay")), 0);
        // 162 is within the 200 limit, so the password row is hidden.
        assertEquals(View.GONE, p.findViewById(R.id.rl_pay_pwd).getVisibility());
        tap(p, R.id.tv_confirm);
        assertEquals("支付成功", toast());
        assertTrue(p.isFinishing());
        // After payment, the order's unpaid amount is 0.
        assertEquals(0, d(o.get("unpay")), 0);
        // 别的测试还用种子里的状态
        ship.put("freePayLimit", limit);
        // Removes the lease and every balance row tied to its code.
        server.store.rows("leaseOrder").remove(o);
        server.store.rows("balance").removeAll(server.store.where("balance", "order_code", o.get("code")));
    }

    /** 没取验证码、验证码错了都不改支付密码，界面留着 */
    @Test
    public void j48_wrongCodeKeepsPassword() {
        login("13900139000");
        Object old = server.store.ship("S0002").get("payPassword");
        ActivityController<ModifyPayPasswordActivity> c = open(R.id.rl_modify_pay_pwd, ModifyPayPasswordActivity.class);
        ModifyPayPasswordActivity a = c.get();
        type(a, R.id.et_code, "000000");
        type(a, R.id.et_pwd, "111111");
        tap(a, R.id.btn_confirm);
        // Confirming before a code is requested is refused with a prompt.
        assertEquals("请先获取验证码", toast());
        String code = code(a, "13900139000");
        // Picks a six-digit value that is guaranteed to differ from the real code.
        type(a, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        a.findViewById(R.id.btn_confirm).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!"验证码错误".equals(toast()) && System.currentTimeMillis() < end) awaitIdle(50);
        // The toast arrives after an asynchronous request, so the loop above polls for it.
        assertEquals("验证码错误", toast());
        assertEquals(old, server.store.ship("S0002").get("payPassword"));
        // The screen stays open; it is then destroyed so the countdown stops.
        assertTrue(!a.isFinishing());
        c.pause().stop().destroy();
    }

    /** 超过免密额度的支付要支付密码，没填不提交 */
    @Test
    public void j49_aboveLimitNeedsPayPassword() {
        Map<String, Object> ship = login("13800138000");
        // One above the limit, so a payment password must be required.
        double amount = d(ship.get("freePayLimit")) + 1;
        Bundle b = new Bundle();
        b.putString("code", "L0004");
        b.putDouble("amount", amount);
        b.putInt("payOrderType", PayActivity.PAY_ORDER_TYPE_LEASE);
        double balance = server.store.balance("S0001");
        PayActivity p = start(PayActivity.class, b);
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_pay_pwd).getVisibility());
        tap(p, R.id.tv_confirm);
        assertEquals("请输入支付密码", toast());
        // With no password typed, nothing is submitted and the balance is unchanged.
        assertEquals(balance, server.store.balance("S0001"), 0);
    }
}
