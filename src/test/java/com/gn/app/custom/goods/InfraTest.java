/*
 * Robolectric tests for app-wide parts: the version check and its dialogs, push alias, tags and
 * notification-opened broadcasts, the WeChat pay result screen, the built-in photo picker and
 * viewer, and the customer picker dialog. They reuse GoodsTest's helpers for logging in, clicking,
 * finding rows and writing picture files. Media is a ContentProvider registered under MediaStore's
 * authority. It lists the files in its static images list and records the file that a saved image
 * is written to. Photo tests clear that static list first, because it outlives each test.
 */
package com.gn.app.custom.goods;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.common.view.photo.view.AutionImageActivity;
import com.gn.app.custom.common.view.photo.view.PicLookActivity;
import com.gn.app.custom.common.view.photo.view.SelectPhotoActivity;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.tools.AppTestBase;
import com.gn.app.custom.view.dialog.CustomerDialogFragment;
import com.gn.app.custom.view.dialog.VersionDialogFragment;
import com.gn.app.custom.view.home.MainActivity;
import com.gn.app.custom.view.home.PublishActivity;
import com.gn.app.custom.view.home.lease.LeasePayActivity;
import com.gn.app.custom.view.home.message.NoticeListActivity;
import com.gn.app.custom.view.mine.AuActionActivity;
import com.gn.app.custom.view.mine.LoginActivity;
import com.gn.app.custom.view.mine.balance.RechargeActivity;
import com.gn.app.custom.view.mine.record.LeaseRecordActivity;
import com.gn.app.custom.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.gn.app.custom.goods.GoodsTest.click;
import static com.gn.app.custom.goods.GoodsTest.login;
import static com.gn.app.custom.goods.GoodsTest.picture;
import static com.gn.app.custom.goods.GoodsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53 版本、J54 极光推送、J55 微信支付回调、J56 内置选图/看图、J57 客户选择 */
public class InfraTest extends AppTestBase {

    static View dialogView() {
        // Decor view of the most recently shown dialog. It fails if no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** J53 启动时静默检查无提示；我的-检查更新：替身没有新版本，显示当前版本号，确定关闭 */
    @Test
    public void versionCheck() throws Exception {
        login("13800138000");
        MainActivity main = start(MainActivity.class, null);
        // The check made when the app starts must not open a version dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(VersionDialogFragment.class.getName()));
        // Switches to the tab that holds the update entry.
        click(main.findViewById(R.id.main_radio_2));
        click(main.findViewById(R.id.rl_update));
        assertEquals("当前版本号：1.0.42", text(dialogView(), R.id.tv_version_name));
        click(dialogView().findViewById(R.id.rl_confirm));
        // Confirm closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J54 登录后主页把别名设为用户 code、标签设为 jpushTag；点开通知按 key 打开公告或租赁费页 */
    @Test
    public void jpushAliasTagsAndNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logs in by hand instead of calling login(), because login() discards the main page that
        // next() must return here.
        LoginActivity login = start(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.et_username)).setText("13800138000");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        MainActivity main = next();
        awaitIdle(10000);
        // Push state is kept in this shared-preferences file, so the test reads alias and tags
        // from it.
        SharedPreferences jpush = app.getSharedPreferences("jpush_stand_in", 0);
        assertEquals("U0001", jpush.getString("alias", null));
        assertEquals(Collections.singleton("ship"), jpush.getStringSet("tags", null));

        // The key in the JSON extra chooses the screen: 1008 opens the notice list and 1009 opens
        // the lease payment page.
        app.sendBroadcast(opened("{\"key\":1008}"));
        awaitIdle(10000);
        assertTrue(next() instanceof NoticeListActivity);
        app.sendBroadcast(opened("{\"key\":1009}"));
        awaitIdle(10000);
        assertTrue(next() instanceof LeasePayActivity);
    }

    static Intent opened(String extra) {
        // The action, category and package let the broadcast reach the app's own receiver. The
        // extra carries the JSON payload.
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.gn.app.custom")
                .setPackage("com.gn.app.custom").putExtra("cn.jpush.android.EXTRA", extra);
    }

    /** 微信把支付结果交给 WXPayEntryActivity，照 SDK 发消息的方式发 */
    static WXPayEntryActivity wxPay(int errCode) throws Exception {
        // Packs a PayResp with the given error code into a bundle and sends it through the SDK's
        // sender, which starts an activity. The test takes that intent from the application shadow
        // and builds WXPayEntryActivity from it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.gn.app.custom";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.content = "pay";
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // 微信自己加上的
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /** J55 支付成功：关充值页、重载租赁记录；失败：显示支付失败，1.5 秒后关闭 */
    @Test
    public void wechatPayCallback() throws Exception {
        login("13800138000");
        // Both screens are open so that a successful payment can close the recharge page and
        // reload the lease records.
        RechargeActivity recharge = start(RechargeActivity.class, null);
        LeaseRecordActivity record = start(LeaseRecordActivity.class, null);
        // Copies order L0004 under a new code and lease number, without create_time, so that a
        // reload is visible as the new row LJ55.
        Map<String, Object> o = new java.util.LinkedHashMap<>(server.store.get("leaseOrder", "L0004"));
        o.remove("create_time");
        o.put("code", "LJ55");
        o.put("lease_num", "J55-NEW");
        server.store.add("leaseOrder", o);
        WXPayEntryActivity ok = wxPay(0);
        awaitIdle(10000);
        assertTrue(recharge.isFinishing());
        RecyclerView rv = (RecyclerView) ((ViewPager) record.findViewById(R.id.vp_common)).getChildAt(0).findViewById(R.id.rv_common);
        // The failure message prints the adapter's items.
        assertTrue(((sky.core.SKYRVAdapter<?, ?>) rv.getAdapter()).getItems().toString(), has(rv, "LJ55"));
        // Moves the main looper's clock forward 1.5 seconds so the delayed close runs.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertTrue(ok.isFinishing());

        // errCode -1 takes the failure branch.
        WXPayEntryActivity fail = wxPay(-1);
        assertEquals("支付失败！", text(fail.getWindow().getDecorView(), R.id.tv_hint));
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertTrue(fail.isFinishing());
    }

    static boolean has(RecyclerView rv, String code) throws Exception {
        // Reads each item's public "code" field by reflection. It skips null items, and an item
        // class without that field throws.
        for (Object o : ((sky.core.SKYRVAdapter<?, ?>) rv.getAdapter()).getItems()) {
            if (o != null && code.equals(o.getClass().getField("code").get(o))) return true;
        }
        return false;
    }

    /** 设备的媒体库：列出登记的图片，收下存入的图片 */
    public static class Media extends ContentProvider {
        /**
         * Static so that tests can fill the list and read back the saved file without holding a
         * provider instance.
         */
        static final java.util.List<File> images = new ArrayList<>();
        static File saved;

        public boolean onCreate() { return true; }

        /**
         * MatrixCursor.addRow needs exactly as many values as there are columns, so the caller's
         * projection must ask for six columns: path, name, last-modified seconds, MIME type, size
         * and list index as id. Selection and sort order are ignored.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : images) c.addRow(new Object[]{f.getPath(), f.getName(), f.lastModified() / 1000, "image/png", f.length(), images.indexOf(f)});
            return c;
        }

        /**
         * Every insert gets id 100 appended, so each saved image has the same URI.
         */
        public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 100); }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Each call points saved at cache/saved.jpg and opens it in the requested mode, so the
            // last written image is the one kept.
            saved = new File(getContext().getCacheDir(), "saved.jpg");
            return ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode));
        }

        public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }

        public int delete(Uri uri, String s, String[] a) { return 0; }

        public String getType(Uri uri) { return null; }
    }

    /** J56 选图：相册列表和图片、多选计数、换相册、完成；单选头像时预览；看大图翻页并保存 */
    @Test
    public void photoModule() throws Exception {
        // Registers the provider under the media authority so that image queries reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Media.images.clear();
        // p1 goes under Pictures and p2 under DCIM, so they land in separate albums.
        Media.images.add(picture(Environment.DIRECTORY_PICTURES, "p1.png"));
        File moved = picture(Environment.DIRECTORY_DCIM, "p2.png");
        Media.images.add(moved);
        Bundle b = new Bundle();
        b.putInt(SelectPhotoActivity.KEY_TYPE, SelectPhotoActivity.TYPE_ADD);
        SelectPhotoActivity select = start(SelectPhotoActivity.class, b);
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.rv_content);
        RecyclerView folders = (RecyclerView) select.findViewById(R.id.rv_bottom);
        // One camera cell plus two images gives 3. Folder row 0, "相机胶卷", counts both images.
        assertEquals(3, grid.getAdapter().getItemCount()); // 拍照 + 两张
        assertEquals(3, folders.getAdapter().getItemCount());
        assertEquals("相机胶卷", text(row(folders, 0, R.id.ll_item), R.id.tv_name));
        assertEquals("2张", text(row(folders, 0, R.id.ll_item), R.id.tv_count));
        // Grid row 1 is the first image. Selecting it sets the counter to 1 and enables finish.
        click(row(grid, 1, R.id.sf_item));
        assertEquals("1", text(select.getWindow().getDecorView(), R.id.tv_check_count));
        assertTrue(select.findViewById(R.id.rl_finish).isEnabled());
        // The centre title toggles the album list.
        click(select.findViewById(R.id.rl_center));
        assertEquals(View.VISIBLE, folders.getVisibility());
        click(row(folders, 2, R.id.ll_item));
        assertEquals("DCIM", text(select.getWindow().getDecorView(), R.id.tv_center));
        assertEquals(View.GONE, folders.getVisibility());
        // After switching to DCIM, the camera cell plus p2 gives 2.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(select.findViewById(R.id.rl_finish));
        assertTrue(select.isFinishing());

        // 实名认证页开着时选头像类图片：关掉选图页，预览所选图片
        start(AuActionActivity.class, null);
        // Reuses the same bundle with the type changed to head.
        b.putInt(SelectPhotoActivity.KEY_TYPE, SelectPhotoActivity.TYPE_HEAD);
        SelectPhotoActivity head = start(SelectPhotoActivity.class, b);
        click(row((RecyclerView) head.findViewById(R.id.rv_content), 1, R.id.sf_item));
        assertTrue(head.isFinishing());
        AutionImageActivity preview = next();
        // The preview receives the chosen file's path under KEY_URL.
        assertEquals(Media.images.get(0).getPath(), preview.getIntent().getStringExtra(AutionImageActivity.KEY_URL));
        click(preview.findViewById(R.id.rl_complete));
        assertTrue(preview.isFinishing());

        // 发布页上看大图：两页，翻到第二页显示 2/2，长按保存到媒体库
        Bundle f = new Bundle();
        f.putString("flag", "add");
        PublishActivity publish = start(PublishActivity.class, f);
        // Opens the viewer from the form's image view with both paths, starting at index 0.
        PicLookActivity.intent(publish.findViewById(R.id.image_view1), new ArrayList<>(Arrays.asList(Media.images.get(0).getPath(), moved.getPath())), 0);
        PicLookActivity look = next();
        ViewPager pager = (ViewPager) look.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        awaitIdle(10000);
        assertEquals("2/2", text(look.getWindow().getDecorView(), R.id.tv_numPic));
        // instantiateItem returns the page's fragment, which gives access to that page's
        // ImageView.
        ImageView page = (ImageView) ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.iv_image);
        // Polls for up to ten seconds until the page image has loaded, before the long press.
        for (long end = System.currentTimeMillis() + 10000; page.getDrawable() == null && System.currentTimeMillis() < end; ) awaitIdle(100);
        page.performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button is the one that saves.
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved image was written through Media.openFile.
        assertTrue(Media.saved.length() > 0);
        click(look.findViewById(R.id.iv_close));
        assertTrue(look.isFinishing());
    }

    /** J57 客户选择弹窗列出服务器上的客户联系人 */
    @Test
    public void customerPicker() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomerDialogFragment.getInstance().show(host.getSupportFragmentManager());
        awaitIdle(10000);
        RecyclerView rv = (RecyclerView) dialogView().findViewById(R.id.rv_common);
        java.util.Set<String> names = new java.util.HashSet<>();
        // The row is looked up as the tv_name view itself, and text(...) finds it again by that
        // same id.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) names.add(text(row(rv, i, R.id.tv_name), R.id.tv_name));
        assertTrue(names.containsAll(Arrays.asList("张三", "李四")));
        // One row per shipment row in the store, with no extra row.
        assertEquals(server.store.rows("shipment").size(), rv.getAdapter().getItemCount());
    }

    /** 换了用户：设备上是别人的别名和标签时改成当前用户的；不认识的通知 key 什么也不开 */
    @Test
    public void jpushResetsAnotherUsersAliasAndTags() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences jpush = app.getSharedPreferences("jpush_stand_in", 0);
        // Seeds another user's alias U0002 and tag "old". commit writes synchronously, so the
        // values are in place before login.
        jpush.edit().putString("alias", "U0002").putStringSet("tags", Collections.singleton("old")).commit();
        login("13800138000");
        start(MainActivity.class, null);
        assertEquals("U0001", jpush.getString("alias", null));
        assertEquals(Collections.singleton("ship"), jpush.getStringSet("tags", null));
        app.sendBroadcast(opened("{\"key\":1}"));
        awaitIdle(10000);
        // Key 1 matches no screen, so no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** 检查更新连点只弹一个版本框；新版本框显示更新说明，两个按钮都只关闭 */
    @Test
    public void versionDialogsOnceAndChangelog() throws Exception {
        login("13800138000");
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.main_radio_2));
        click(main.findViewById(R.id.rl_update));
        // A second quick click must not add a second version dialog.
        click(main.findViewById(R.id.rl_update));
        int versions = 0;
        // Counts VersionDialogFragment instances among the activity's fragments.
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof VersionDialogFragment) versions++;
        assertEquals(1, versions);
        // Shows the new-version dialog directly with changelog text.
        CommonHelper.display(IDialogDisplay.class).showNewVersionDialog("修复若干问题");
        awaitIdle(10000);
        assertEquals("修复若干问题", text(dialogView(), R.id.tv_content));
        // Cancel closes it without starting anything else.
        click(dialogView().findViewById(R.id.tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 选图：默认已选的按顺序编号，设备上没有的另成一个相册；最多 3 张；取消一张后面的号前移 */
    @Test
    public void photoPickLimitNumbersAndDefaults() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Media.images.clear();
        for (int n = 0; n < 4; n++) Media.images.add(picture(Environment.DIRECTORY_PICTURES, "q" + n + ".png"));
        Bundle b = new Bundle();
        b.putInt(SelectPhotoActivity.KEY_TYPE, SelectPhotoActivity.TYPE_ADD);
        // Default selection: q1 and a path that does not exist on the device.
        b.putStringArrayList(SelectPhotoActivity.EXTRA_DEFAULT_SELECTED_LIST, new ArrayList<>(Arrays.asList(Media.images.get(1).getPath(), "/gone/x.png")));
        SelectPhotoActivity select = start(SelectPhotoActivity.class, b);
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.rv_content);
        RecyclerView folders = (RecyclerView) select.findViewById(R.id.rv_bottom);
        assertEquals("所有图片", text(row(folders, 1, R.id.ll_item), R.id.tv_name));
        // Camera cell, four device images and the missing default give 6. The missing one comes
        // last, at row 5.
        assertEquals(6, grid.getAdapter().getItemCount()); // 拍照 + 4 张 + 不在设备上的 1 张
        // Defaults are numbered in list order: q1 (row 2) is 1 and the missing path (row 5) is 2.
        assertEquals("1", text(row(grid, 2, R.id.sf_item), R.id.tv_check_item));
        assertEquals("2", text(row(grid, 5, R.id.sf_item), R.id.tv_check_item));
        // Selecting q0 makes three, and the next pick, q2, hits the limit and shows a toast.
        click(row(grid, 1, R.id.sf_item));
        click(row(grid, 3, R.id.sf_item));
        assertEquals("最多3张", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(select.getWindow().getDecorView(), R.id.tv_check_count));
        // Deselecting q1 shifts the numbers down: the missing path becomes 1, q0 becomes 2, and
        // the total is 2.
        click(row(grid, 2, R.id.sf_item));
        assertEquals("1", text(row(grid, 5, R.id.sf_item), R.id.tv_check_item));
        assertEquals("2", text(row(grid, 1, R.id.sf_item), R.id.tv_check_item));
        assertEquals("2", text(select.getWindow().getDecorView(), R.id.tv_check_count));
    }
}
