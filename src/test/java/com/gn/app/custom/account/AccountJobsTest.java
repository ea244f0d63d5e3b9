/*
 * Account journeys tested through the real screens with AccountBase. Each test opens or follows a
 * screen, types and taps, then asserts on the latest toast, the screen the app moved to, local
 * login state from CommonHelper.user(), and the rows in the shared server store. Tests that change
 * data work on accounts made with account() or under PREFIX, so closeAll removes them. Read-only
 * checks use the demo account. until() replaces tap's idle wait wherever an SMS countdown keeps
 * the main thread busy.
 */
package com.gn.app.custom.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.common.utls.SPUtils;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.dialog.UserAgreementDialogFragment;
import com.gn.app.custom.view.home.MainActivity;
import com.gn.app.custom.view.mine.AuActionActivity;
import com.gn.app.custom.view.mine.LoginActivity;
import com.gn.app.custom.view.mine.MineFragment;
import com.gn.app.custom.view.mine.ModifyActivity;
import com.gn.app.custom.view.mine.RegisterActivity;
import com.gn.app.custom.view.mine.TeamAuActivity;
import com.gn.app.custom.view.mine.UserInfoActivity;
import com.gn.app.custom.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

/** J01–J10：启动、账号、我的 */
public class AccountJobsTest extends AccountBase {

    @Test
    public void j01_splashGoesToLoginWithoutUserAndToMainWithOne() {
        Activity splash = open(SplashActivity.class, null);
        // With no stored user, the splash screen leads to login and finishes itself; after signIn
        // the same screen leads to MainActivity.
        assertTrue(follow() instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        signIn(DEMO);
        open(SplashActivity.class, null);
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void j02_loginStoresUserWithShipmentCode() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_username, DEMO);
        // A wrong password comes first: it must show a toast and leave no login state behind.
        type(login, R.id.et_password, "654321");
        tap(login, R.id.tv_login);
        assertEquals("密码错误", toast());
        assertFalse(CommonHelper.user().isLogin());
        type(login, R.id.et_password, "123456");
        tap(login, R.id.tv_login);
        assertTrue(follow() instanceof MainActivity);
        assertEquals("U0001", CommonHelper.user().getUserCode());
        assertEquals("S0001", CommonHelper.user().getShipmentCode());
    }

    @Test
    public void j03_agreementDialogAgreeStoresTermsDisagreeClosesLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        // A fresh login screen shows the agreement dialog because terms_service is not yet stored;
        // the service link opens a web screen carrying the page in its url extra.
        tap(agreement(login), R.id.tv_service_agreement);
        Activity web = follow();
        assertEquals("http://www.company.example/page/service.html", web.getIntent().getStringExtra("url"));
        web.finish();
        // Finishing the web screen and calling follow() resumes the login screen below it.
        follow();
        tap(agreement(login), R.id.tv_confirm);
        assertTrue((Boolean) SPUtils.get(login, "terms_service", false));
        assertFalse(login.isFinishing());
        // A second login screen shows no dialog once the flag is stored.
        assertNull(agreement(open(LoginActivity.class, null)));

        // Clearing the flag brings the dialog back, and cancelling it finishes that login screen.
        SPUtils.put(login, "terms_service", false);
        LoginActivity again = open(LoginActivity.class, null);
        tap(agreement(again), R.id.tv_cancel);
        assertTrue(again.isFinishing());
    }

    private static View agreement(LoginActivity login) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            // Only a dialog fragment whose dialog is showing counts; a dismissed one still in the
            // manager does not.
            if (f instanceof UserAgreementDialogFragment && ((UserAgreementDialogFragment) f).getDialog().isShowing()) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void j04_registerThenLoginWithTheNewAccount() throws Exception {
        // Starts with PREFIX, so closeAll deletes the registered account.
        String phone = "13612120004";
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_register);
        RegisterActivity reg = follow();
        type(reg, R.id.et_phone, phone);
        String code = smsCode(reg, phone);
        type(reg, R.id.et_code, code);
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwds, "abc123");
        type(reg, R.id.et_company, "新注册公司");
        type(reg, R.id.et_contact, "赵六");
        tap(reg, R.id.ll_agree);
        // A bare performClick instead of tap, because the running countdown would hold up tap's
        // idle wait; until() waits for the screen to finish instead.
        reg.findViewById(R.id.btn_register).performClick();
        until(reg::isFinishing);
        assertEquals("注册成功", toast());
        Map<String, Object> u = server.store.userByPhone(phone);
        assertEquals("abc123", u.get("password"));
        assertEquals("新注册公司", ship(phone).get("company"));

        // After registration finishes, follow() returns the login screen that was under it.
        LoginActivity login2 = follow();
        type(login2, R.id.et_username, phone);
        type(login2, R.id.et_password, "abc123");
        tap(login2, R.id.tv_login);
        assertTrue(follow() instanceof MainActivity);
        // Logging in with the new account picks up the shipment created during registration.
        assertEquals(u.get("shipmentCode"), CommonHelper.user().getShipmentCode());
    }

    @Test
    public void j05_findPasswordBySmsThenLogin() throws Exception {
        // account() creates the user with password 123456; the test changes it through the SMS
        // flow.
        String phone = account("13612120005");
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_forget_password);
        Activity find = follow();
        type(find, R.id.et_phone, phone);
        type(find, R.id.et_code, smsCode(find, phone));
        type(find, R.id.et_pwd, "778899");
        find.findViewById(R.id.btn_confirm).performClick();
        until(find::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("778899", server.store.userByPhone(phone).get("password"));
        // The find-password screen finishes and leaves the login screen on top.
        assertTrue(follow() instanceof LoginActivity);
    }

    @Test
    public void j06_changePasswordLogsOut() throws Exception {
        String phone = account("13612120006");
        signIn(phone);
        MainActivity main = mine();
        tap(main, R.id.rl_password);
        Activity modify = follow();
        // The screen opens with the signed-in phone already filled in.
        assertEquals(phone, text(modify, R.id.tv_phone));
        type(modify, R.id.et_code, smsCode(modify, phone));
        type(modify, R.id.et_pwd, "112233");
        type(modify, R.id.sure_pwd, "112233");
        modify.findViewById(R.id.btn_confirm).performClick();
        until(modify::isFinishing);
        assertEquals("112233", server.store.userByPhone(phone).get("password"));
        // Changing the password clears local login, finishes MainActivity and ends on the login
        // screen.
        assertFalse(CommonHelper.user().isLogin());
        assertTrue(main.isFinishing());
        assertTrue(follow() instanceof LoginActivity);
    }

    /** 首页切到“我的” */
    MainActivity mine() {
        MainActivity main = open(MainActivity.class, null);
        // main_radio_2 selects the Mine tab.
        tap(main, R.id.main_radio_2);
        return main;
    }

    @Test
    public void j07_accountInfoEditEachFieldAndLogOut() {
        String phone = account("13612120007");
        signIn(phone);
        MainActivity main = mine();
        tap(main, R.id.rl_account);
        UserInfoActivity info = follow();
        assertEquals("王五", text(info, R.id.tv_contact_name));
        assertEquals("新开公司", text(info, R.id.tv_company_name));
        assertEquals("杭州", text(info, R.id.tv_address));
        assertEquals("未认证", text(info, R.id.tv_renzheng));
        // rows, shown and values are parallel arrays: the row to tap, the text view showing that
        // field, and the new value for it.
        int[] rows = {R.id.rl_nick_name, R.id.rl_contact_name, R.id.rl_contact_phone, R.id.rl_company_name, R.id.rl_address};
        int[] shown = {R.id.tv_nick_name, R.id.tv_contact_name, R.id.tv_contact_phone, R.id.tv_company_name, R.id.tv_address};
        String[] values = {"小王", "钱七", "13712345678", "改名公司", "宁波"};
        for (int i = 0; i < rows.length; i++) {
            String before = text(info, shown[i]);
            tap(info, rows[i]);
            ModifyActivity edit = follow();
            // The edit screen must open prefilled with the value shown before.
            assertEquals(before, text(edit, R.id.et_content));
            type(edit, R.id.et_content, values[i]);
            tap(edit, R.id.tv_save);
            // Saving finishes ModifyActivity, so follow() returns the same UserInfoActivity
            // instance, which must already show the new value.
            assertTrue(follow() == info);
            assertEquals(values[i], text(info, shown[i]));
        }
        // The nickname ends up in the user row's name field; the other four fields go to the
        // shipment row.
        Map<String, Object> u = server.store.userByPhone(phone), sh = ship(phone);
        assertEquals("小王", u.get("name"));
        // The local user record is updated as well as the server.
        assertEquals("小王", CommonHelper.user().getUserDBModel().getName());
        assertEquals("钱七", sh.get("contactMan"));
        assertEquals("13712345678", sh.get("contactPhone"));
        assertEquals("改名公司", sh.get("company"));
        assertEquals("宁波", sh.get("address"));

        tap(info, R.id.btn_login_out);
        assertFalse(CommonHelper.user().isLogin());
        assertTrue(main.isFinishing());
        assertTrue(follow() instanceof LoginActivity);
    }

    @Test
    public void j08_headImagePickCropUploadSaved() throws Exception {
        String phone = account("13612120008");
        signIn(phone);
        MainActivity main = mine();
        tap(main, R.id.cv_head);
        // Tapping the avatar starts the picker from main, so the whole pick-and-crop chain is
        // driven from there.
        pickAndCrop(main);
        assertEquals("保存成功", toast());
        String url = str(server.store.userByPhone(phone).get("headImg"));
        assertTrue(url, url.contains("/files/u"));
        // The uploaded URL ends in a file name that the store holds, and the same URL is saved on
        // the server and in the local model.
        assertTrue(server.store.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(url, CommonHelper.user().getUserDBModel().getHeadImg());
    }

    @Test
    public void j09_realNameAuthenticationSubmitted() throws Exception {
        String phone = account("13612120009");
        signIn(phone);
        UserInfoActivity info = open(UserInfoActivity.class, null);
        tap(info, R.id.rl_renzheng);
        AuActionActivity au = follow();
        tap(au, R.id.img);
        // Each side goes through its own pick-and-crop; the two resulting URLs must differ.
        pickAndCrop(au);
        tap(au, R.id.img2);
        pickAndCrop(au);
        type(au, R.id.et_content, "11010519491231002X");
        tap(au, R.id.btn_renzheng);
        assertEquals("提交成功，等待审核", toast());
        assertTrue(au.isFinishing());
        Map<String, Object> sh = ship(phone);
        // Submitting sets authStatus to "1", which UserInfoActivity then shows as under review.
        assertEquals("1", sh.get("authStatus"));
        assertEquals("11010519491231002X", sh.get("idCardNo"));
        assertTrue(str(sh.get("idCardFront")).contains("/files/u"));
        assertTrue(str(sh.get("idCardAfter")).contains("/files/u"));
        assertFalse(sh.get("idCardFront").equals(sh.get("idCardAfter")));
        assertTrue(follow() == info);
        assertEquals("认证中", text(info, R.id.tv_renzheng));
    }

    /** 认证页（已有相机权限）点反面照、拍照：拍下的照片交去裁剪 */
    @Test
    public void j09_backPhotoTakenIsCropped() {
        signIn(account("13612120010"));
        // External storage is mounted so that the camera option can create its output file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TeamAuActivity au = open(TeamAuActivity.class, null);
        tap(au, R.id.img2);
        // The photo-source dialog is the latest dialog; its take-photo button starts the camera.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_take_photo);
        IntentForResult camera = shadowOf(au).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result carries no data, so the app must crop the EXTRA_OUTPUT uri it chose
        // itself; the crop intent's data must equal that uri.
        shadowOf(au).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(au).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void j10_mineShowsLeaseCountAndRowsOpenTheirScreens() {
        signIn(DEMO);
        MainActivity main = mine();
        // The lease count must equal the size of the store's held list for the demo shipment with
        // these arguments.
        assertEquals(String.valueOf(server.store.held("S0001", "", "3").size()), text(main, R.id.tv_lease_count));
        View mineView = null;
        // tv_name is looked up inside the Mine fragment's view only.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mineView = f.getView();
        assertEquals("张三", ((TextView) mineView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(DEMO, text(main, R.id.tv_phone_no));
        int[] rows = {R.id.rl_shouyi, R.id.rl_evaluation, R.id.rl_liuyan, R.id.rl_direct_information, R.id.rl_goods_publish,
                R.id.rl_lease_count, R.id.rl_lease_record, R.id.rl_return_record, R.id.rl_sublet_record, R.id.rl_account,
                R.id.rl_book_record, R.id.rl_balance, R.id.rl_password, R.id.rl_pay_setting, R.id.rl_protocol, R.id.rl_privacy, R.id.rl_about};
        String[] screens = {"XianKuangActivity", "EvaluationActivity", "AdviceMessageActivity", "DirectInformationActivity",
                "PublishRecordActivity", "LeasesNumberActivity", "LeaseRecordActivity", "ReturnRecordActivity", "SubletRecordActivity",
                "UserInfoActivity", "RuzhuActivity", "BalanceActivity", "ModifyPasswordActivity", "PaySettingActivity",
                "WebViewActivity", "WebViewActivity", "AboutUsActivity"};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            // Started intents are checked but not pushed, so main stays on top for the next tap.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(screens[i], started.getComponent().getClassName().endsWith("." + screens[i]));
        }
        tap(main, R.id.ll_customer_service_tel);
        // The customer-service row dials, and the test checks the data uri of the intent.
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
