/*
 * Checks the rules the account journeys rely on, mostly through the screens: routing after a
 * refused permission, passwords in request bodies, when the SMS countdown starts and stops, the
 * order of required-field toasts, the cut of the contact phone to 11 characters, ID number
 * validation, and how auth status chooses between view-only and confirmed resubmit. Faults makes
 * the next server call fail where a failure path is needed. Each assertion reads the latest toast
 * or the store right after one action, so the steps must run in the order written.
 */
package com.gn.app.custom.account;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gn.app.custom.R;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.util.Validation;
import com.gn.app.custom.view.mine.AuActionActivity;
import com.gn.app.custom.view.mine.FindPasswordActivity;
import com.gn.app.custom.view.mine.LoginActivity;
import com.gn.app.custom.view.mine.ModifyActivity;
import com.gn.app.custom.view.mine.ModifyPasswordActivity;
import com.gn.app.custom.view.mine.RegisterActivity;
import com.gn.app.custom.view.mine.TeamAuActivity;
import com.gn.app.custom.view.mine.UserInfoActivity;
import com.gn.app.custom.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.Faults;

import okhttp3.Request;
import sky.core.SKYHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.m;

/** 作业所依赖的规则：验证码倒计时、必填项提示、身份证号校验、认证状态 */
public class AccountRulesTest extends AccountBase {

    @Test
    public void splashWaitsForThePermissionAnswerAndRoutesOnRefusal() {
        // CAMERA is denied, so SoulPermission must ask the system; the REQUEST_PERMISSIONS intent
        // shows that the request went out.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        FragmentActivity splash = open(SplashActivity.class, null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The answer is delivered by hand to SoulPermission's fragment, found by its tag, with
        // request code 1 and a refusal.
        splash.getSupportFragmentManager().findFragmentByTag("soul_permission").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Routing to login happens only after this answer arrives, even though it is a refusal.
        assertTrue(follow() instanceof LoginActivity);
    }

    @Test
    public void passwordsTravelInTheRequestBodyNotInTheUrl() {
        // The calls are built but not executed; only the requests are inspected.
        for (Request r : new Request[]{SKYHelper.http(UserHttp.class).login(DEMO, "123456", "ship").request(),
                SKYHelper.http(UserHttp.class).modifyPassword("U0001", "654321", "123456").request()}) {
            assertEquals("POST", r.method());
            // The password value must not appear anywhere in the URL.
            assertFalse(r.url().toString(), r.url().toString().contains("123456"));
        }
    }

    @Test
    public void smsCountdownStartsOnlyAfterASendAndStopsWithTheScreen() throws Exception {
        FindPasswordActivity find = open(FindPasswordActivity.class, null);
        type(find, R.id.et_phone, "13612129999");
        tap(find, R.id.btn_code);
        assertEquals("用户不存在", toast());
        // After the "user does not exist" refusal the button stays enabled, which shows the
        // countdown did not start.
        assertTrue(find.findViewById(R.id.btn_code).isEnabled());

        RegisterActivity reg = open(RegisterActivity.class, null);
        type(reg, R.id.et_phone, DEMO);
        tap(reg, R.id.btn_code);
        assertEquals("该手机号已注册", toast());
        assertTrue(reg.findViewById(R.id.btn_code).isEnabled());
        type(reg, R.id.et_phone, "13612120100");
        smsCode(reg, "13612120100");
        // After a successful send the button is disabled and its label counts down, starting at
        // "59s".
        assertFalse(reg.findViewById(R.id.btn_code).isEnabled());
        until(() -> "59s".equals(text(reg, R.id.btn_code)));
        reg.finish();
        follow();
        // Expects awaitIdle to reach idle within 3 seconds after the screen is destroyed, which a
        // countdown still running would prevent.
        assertTrue(awaitIdle(3000));
    }

    @Test
    public void loginAndRegisterNameTheFirstMissingField() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_username, DEMO);
        tap(login, R.id.tv_login);
        assertEquals("请输入密码", toast());

        RegisterActivity reg = open(RegisterActivity.class, null);
        tap(reg, R.id.btn_code);
        assertEquals("请输入手机号", toast());
        tap(reg, R.id.btn_register);
        // Without the agreement the agreement toast appears before any field check.
        assertEquals("请阅读并同意筐转转服务协议", toast());
        tap(reg, R.id.ll_agree);
        // Each row gives phone, password, confirm password and the expected toast. A 10-digit
        // phone gives the wrong-phone message, and the last row passes every field check but has
        // no code requested.
        String[][] steps = {{"", "", "", "请输入手机号"}, {"1361212010", "", "", "请输入正确的手机号"},
                {"13612120101", "", "", "请输入密码"}, {"13612120101", "abc123", "abc124", "两次密码不一致"},
                {"13612120101", "abc123", "abc123", "请先获取验证码"}};
        for (String[] s : steps) {
            type(reg, R.id.et_phone, s[0]);
            type(reg, R.id.et_pwd, s[1]);
            type(reg, R.id.et_pwds, s[2]);
            tap(reg, R.id.btn_register);
            assertEquals(s[3], toast());
        }
        // None of the failed attempts may have created the user.
        assertNull(server.store.userByPhone("13612120101"));
    }

    @Test
    public void passwordScreensNameTheFirstMissingField() throws Exception {
        FindPasswordActivity find = open(FindPasswordActivity.class, null);
        tap(find, R.id.btn_confirm);
        assertEquals("请输入手机号", toast());
        // A 10-digit number is rejected as malformed, not as missing.
        type(find, R.id.et_phone, "1380013800");
        tap(find, R.id.btn_confirm);
        assertEquals("请输入正确的手机号", toast());
        type(find, R.id.et_phone, DEMO);
        tap(find, R.id.btn_confirm);
        assertEquals("请先获取验证码", toast());

        String phone = account("13612120102");
        signIn(phone);
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, null);
        tap(modify, R.id.btn_confirm);
        assertEquals("请先获取验证码", toast());
        String code = smsCode(modify, phone);
        // Each row fills code, password and confirm password; the expected toast names the first
        // field still wrong.
        String[][] steps = {{"", "", "", "请输入验证码"}, {code, "", "", "请输入密码"}, {code, "223344", "", "请输入确认密码"},
                {code, "223344", "223345", "两次密码不一致"}};
        for (String[] s : steps) {
            type(modify, R.id.et_code, s[0]);
            type(modify, R.id.et_pwd, s[1]);
            type(modify, R.id.sure_pwd, s[2]);
            modify.findViewById(R.id.btn_confirm).performClick();
            // until() is used because the countdown started by smsCode keeps the main thread busy.
            until(() -> s[3].equals(toast()));
        }
        // Every attempt was refused, so the password is still the one account() set.
        assertEquals("123456", server.store.userByPhone(phone).get("password"));
    }

    @Test
    public void modifyRefusesEmptyContentPerFieldAndCutsPhoneAt11() {
        String phone = account("13612120103");
        signIn(phone);
        String[] hints = {"请输入昵称", "请输入联系人", "请输入联系电话", "请输入公司名称", "请输入详细地址"};
        // ModifyActivity's type extra runs from 0 to 4, and each value has its own empty-content
        // toast; the screen stays open.
        for (int type = 0; type < hints.length; type++) {
            Bundle extras = new Bundle();
            extras.putInt("type", type);
            extras.putString("content", "");
            ModifyActivity edit = open(ModifyActivity.class, extras);
            tap(edit, R.id.tv_save);
            assertEquals(hints[type], toast());
            assertFalse(edit.isFinishing());
        }
        Bundle extras = new Bundle();
        extras.putInt("type", ModifyActivity.TYPE_CONTACT_PHONE);
        ModifyActivity edit = open(ModifyActivity.class, extras);
        // 12 digits typed; 11 are saved, and the screen finishes.
        type(edit, R.id.et_content, "137123456789");
        tap(edit, R.id.tv_save);
        assertTrue(edit.isFinishing());
        assertEquals("13712345678", ship(phone).get("contactPhone"));
    }

    @Test
    public void idNumberCheckedBeforeSubmit() {
        // A 15-digit number and an 18-digit one ending in lowercase x pass. An 18-digit one ending
        // in 1 or Y, and a 16-digit one, fail.
        assertTrue(Validation.isIdCard("110105491231002"));
        assertTrue(Validation.isIdCard("11010519491231002x"));
        assertFalse(Validation.isIdCard("110105194912310021"));
        assertFalse(Validation.isIdCard("1101051949123100"));
        assertFalse(Validation.isIdCard("11010519491231002Y"));

        String phone = account("13612120104");
        signIn(phone);
        // status is static, so it is reset here; a value left by another test would otherwise
        // carry over.
        AuActionActivity.status = 0;
        AuActionActivity au = open(AuActionActivity.class, null);
        type(au, R.id.et_content, "11010519491231002X");
        tap(au, R.id.btn_renzheng);
        // With no images the image toast comes before the ID check.
        assertEquals("请选择图片", toast());

        String base = server.store.base;
        // Puts both image URLs on the server row so that the next screen opens with images and
        // reaches the ID check.
        ship(phone).putAll(m("idCardFront", base + "files/f.png", "idCardAfter", base + "files/a.png"));
        au = open(AuActionActivity.class, null);
        type(au, R.id.et_content, "110105194912310021");
        tap(au, R.id.btn_renzheng);
        assertEquals("请输入正确的身份证号码", toast());
        assertFalse(au.isFinishing());
        // The rejected submit leaves authStatus unchanged on the server.
        assertEquals("0", ship(phone).get("authStatus"));
    }

    /** 认证页只传了正面照就提交：提示选图，不发出 */
    @Test
    public void teamAuthNeedsBothSides() {
        String phone = account("13612120106");
        signIn(phone);
        TeamAuActivity au = open(TeamAuActivity.class, null);
        // frontUrl is set by reflection so that only the front image counts as uploaded.
        ReflectionHelpers.setField(au, "frontUrl", server.store.base + "files/f.png");
        type(au, R.id.et_content, "11010519491231002X");
        tap(au, R.id.btn_renzheng);
        assertEquals("请选择图片", toast());
        assertEquals("0", ship(phone).get("authStatus"));
    }

    @Test
    public void authStatusPicksViewOnlyOrConfirmedResubmit() {
        String phone = account("13612120105");
        signIn(phone);
        // Status "1" makes the auth screen view-only: the submit button is hidden, and tapping an
        // image opens nothing.
        ship(phone).put("authStatus", "1");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        assertEquals("认证中", text(info, R.id.tv_renzheng));
        tap(info, R.id.rl_renzheng);
        assertEquals("审核中，请耐心等待", toast());
        Activity au = follow();
        assertEquals(View.GONE, au.findViewById(R.id.btn_renzheng).getVisibility());
        tap(au, R.id.img);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        au.finish();
        follow();

        String base = server.store.base;
        // Status "2" with full data shows as verified; a resubmit must pass a confirmation dialog
        // and then sets the status back to "1".
        ship(phone).putAll(m("authStatus", "2", "idCardNo", "11010519491231002X", "idCardFront", base + "files/f.png",
                "idCardAfter", base + "files/a.png"));
        assertEquals("已认证", text(open(UserInfoActivity.class, null), R.id.tv_renzheng));
        tap(top(), R.id.rl_renzheng);
        au = follow();
        assertEquals("11010519491231002X", text(au, R.id.et_content));
        tap(au, R.id.btn_renzheng);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.getWindow().getDecorView(), R.id.ll_sure);
        assertEquals("提交成功，等待审核", toast());
        assertTrue(au.isFinishing());
        assertEquals("1", ship(phone).get("authStatus"));
    }

    /** 账号详情没取到（服务端失败）时点认证行：什么也不打开 */
    @Test
    public void authRowDoesNothingBeforeTheDetail() {
        signIn(account("13612120107"));
        // Makes the next call to the shipment-info path fail, so the screen never receives the
        // account detail.
        Faults.failNext(server, "api/logistics/shipments/findShipmentsInfo");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        tap(info, R.id.rl_renzheng);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
