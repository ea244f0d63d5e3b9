/*
 * UI tests for the direct-information feature: the public list and detail reached from home,
 * retrying a failed page, publishing with an image, the my-releases and my-collections lists,
 * sharing through the page's JavaScript bridge, and the release form's validation. hub() goes
 * through the Mine tab to the feature's entry activity, and most tests start from it or from a
 * directly started activity. Store rows the paging test adds are removed in a finally block. url
 * reuses HomeTest's WebView reader.
 */
package com.gn.app.custom.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.HomeNewFragment;
import com.gn.app.custom.view.home.MainActivity;
import com.gn.app.custom.view.home.fragment.ZiXunFragment;
import com.gn.app.custom.view.mine.DirectInformation.DirectInformationActivity;
import com.gn.app.custom.view.mine.DirectInformation.InformationDetailActivity;
import com.gn.app.custom.view.mine.DirectInformation.InformationListActivity;
import com.gn.app.custom.view.mine.DirectInformation.MyCollectListActivity;
import com.gn.app.custom.view.mine.DirectInformation.MyReleaseActivity;
import com.gn.app.custom.view.mine.DirectInformation.ReleaseInformationActivity;
import com.gn.app.custom.view.mine.MineFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.i;
import static server.Store.str;

/** J15 直销资讯、J16 发布、J17 我的发布、J18 我的收藏、J19 分享 */
public class InformationTest extends HomeBase {

    @Test
    public void j15_directInformationListAndDetail() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(frag(main, HomeNewFragment.class).findViewById(R.id.zhixiao));
        View zixun = frag(main, ZiXunFragment.class);
        List<View> rows = rows(list(zixun, R.id.rvOffice));
        // Only records with audit_status 1 are listed, and they must all fit in the tall layout
        // that rows uses.
        assertEquals(server.store.where("newsDirect", "audit_status", 1).size(), rows.size());
        assertEquals("转让一批九成新周转筐", text(rows.get(0), R.id.tv_title_my));
        tap(rows.get(0));
        InformationDetailActivity detail = next();
        // The detail URL must carry both the item code and the signed-in user's code.
        assertEquals("http://www.info-portal.example//inner?code=ND01&toType=app&userCode=U0001", url(detail));

        tap(zixun.findViewById(R.id.more));
        InformationListActivity all = next();
        // This list is not inside a fragment, so it is looked up from the window's decor view.
        List<View> listed = rows(list(all.getWindow().getDecorView(), R.id.rv_common));
        assertEquals(rows.size(), listed.size());
        tap(listed.get(1).findViewById(R.id.ll_item));
        // The trailing & keeps the check from also matching a longer code that starts with ND02.
        assertTrue(url(next()).contains("code=ND02&"));
    }

    /** 全部资讯的下一页加载失败，再滑到底：补上失败的那一页，不跳页 */
    @Test
    public void j15_failedNextPageLoadsAgain() throws Exception {
        List<Map<String, Object>> added = new ArrayList<>();
        // Ten copies of ND01, without its id and code, push the list past its first page so a
        // next-page request is needed.
        for (int n = 0; n < 10; n++) {
            Map<String, Object> r = new HashMap<>(server.store.get("newsDirect", "ND01"));
            r.remove("id");
            r.remove("code");
            added.add(server.store.add("newsDirect", r));
        }
        try {
            InformationListActivity all = start(InformationListActivity.class, null);
            nextPageFailsThenAgain(all, "api/logistics/newsDirect/pageList");
            // One is taken off getItemCount for the footer item. An exact match shows the failed
            // page was loaded once on retry, neither skipped nor added twice.
            assertEquals(server.store.where("newsDirect", "audit_status", 1).size(),
                    list(all.getWindow().getDecorView(), R.id.rv_common).getAdapter().getItemCount() - 1);
        } finally {
            // The added rows are removed even when an assertion fails, so later tests see the
            // seeded count.
            server.store.rows("newsDirect").removeAll(added);
        }
    }

    /** 发布后等审核，出现在我的发布里 */
    @Test
    public void j16_publishInformationWithImage() throws Exception {
        DirectInformationActivity hub = hub();
        tap(hub, R.id.rl_release);
        ReleaseInformationActivity form = next();
        type(form, R.id.et_title, "出售周转筐");
        type(form, R.id.et_content, "八成新 300 个");
        // Tapping the first image cell starts the picker for a result, which pick then answers
        // with its single file.
        tap(form, R.id.image_view1);
        pick(form);
        tap(form, R.id.btn_save);
        assertEquals("发布成功，等待审核", toast());
        // A successful save must also close the form.
        assertTrue(form.isFinishing());
        Map<String, Object> n = server.store.find("newsDirect", "news_title", "出售周转筐");
        // S0001 is the signed-in demo customer's shipment code, the same one the my-releases and
        // collections checks filter on.
        assertEquals("S0001", n.get("shipment_code"));
        assertEquals("八成新 300 个", n.get("news_content"));
        String img = str(n.get("news_img"));
        // The last path segment of the saved image URL must name a file the server received.
        assertTrue(server.store.files.containsKey(img.substring(img.lastIndexOf('/') + 1)));

        tap(hub, R.id.rl_release_list);
        MyReleaseActivity mine = next();
        // The new item is expected as the first row of my releases, even before it is approved.
        assertEquals("出售周转筐", text(rows(list(mine.getWindow().getDecorView(), R.id.rv_common)).get(0), R.id.tv_title_my));
    }

    @Test
    public void j17_myReleasesShowOnlyOwnWithAuditState() throws Exception {
        tap(hub(), R.id.rl_release_list);
        MyReleaseActivity mine = next();
        List<String> titles = new ArrayList<>();
        View pending = null;
        for (View r : rows(list(mine.getWindow().getDecorView(), R.id.rv_common))) {
            titles.add(text(r, R.id.tv_title_my));
            // The row titled 求购二手川字托盘 must show the status text 管理员.
            if (text(r, R.id.tv_title_my).equals("求购二手川字托盘")) assertEquals("管理员", text(r, R.id.tv_status));
            if (text(r, R.id.tv_title_my).equals("仓库招租")) pending = r;
        }
        // The count matches every S0001 record whatever its audit state. The approved item seen in
        // the public list belongs to another customer and must not appear.
        assertEquals(server.store.where("newsDirect", "shipment_code", "S0001").size(), titles.size());
        assertFalse(titles.contains("转让一批九成新周转筐"));
        // The item still awaiting approval can still be opened, and its detail loads ND03.
        tap(pending.findViewById(R.id.ll_item));
        assertTrue(url(next()).contains("code=ND03&"));
    }

    @Test
    public void j18_myCollections() throws Exception {
        tap(hub(), R.id.rl_collect);
        MyCollectListActivity collected = next();
        List<View> rows = rows(list(collected.getWindow().getDecorView(), R.id.rv_common));
        // One row per S0001 collection record; the first one opens ND01.
        assertEquals(server.store.where("newsCollect", "shipment_code", "S0001").size(), rows.size());
        assertEquals("转让一批九成新周转筐", text(rows.get(0), R.id.tv_title_my));
        tap(rows.get(0));
        assertTrue(url(next()).contains("code=ND01&"));
    }

    /** 页面调 AndroidJs.appShare()，在分享面板点微信：服务器记一次分享 */
    @Test
    public void j19_shareFromInformationPage() throws Exception {
        Bundle b = new Bundle();
        b.putString("data", "ND01");
        InformationDetailActivity detail = start(InformationDetailActivity.class, b);
        // The share count is read before sharing so the check works whatever value the seed holds.
        int before = i(server.store.get("newsDirect", "ND01").get("share_count"));
        // appShare is called by reflection on the object registered as AndroidJs, the same way the
        // page script reaches it.
        Object js = shadowOf((WebView) detail.findViewById(R.id.wv_common_my)).getJavascriptInterface("AndroidJs");
        Method share = js.getClass().getMethod("appShare");
        share.invoke(js);
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The third dialog item must be WeChat, and clicking it should add exactly one share on
        // the server.
        assertEquals(SHARE_MEDIA.WEIXIN.toString(), board.getItems()[2].toString());
        board.clickOnItem(2);
        awaitIdle(10000);
        assertEquals(before + 1, i(server.store.get("newsDirect", "ND01").get("share_count")));
    }

    /** 页面脚本在 WebView 自己的（非主）线程上调 appShare：分享面板照样打开 */
    @Test
    public void j19_shareCalledOffTheMainThread() throws Exception {
        Bundle b = new Bundle();
        b.putString("data", "ND01");
        InformationDetailActivity detail = start(InformationDetailActivity.class, b);
        Object js = shadowOf((WebView) detail.findViewById(R.id.wv_common_my)).getJavascriptInterface("AndroidJs");
        Method share = js.getClass().getMethod("appShare");
        // The call runs on a separate thread, as a WebView bridge call does. join and then
        // awaitIdle let any work posted to the main thread run before the dialog is checked. If
        // invoke throws, only that thread ends, and the test then fails at the dialog check.
        Thread bridge = new Thread(() -> {
            try {
                share.invoke(js);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        bridge.start();
        bridge.join();
        awaitIdle(10000);
        assertEquals(SHARE_MEDIA.WEIXIN.toString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[2].toString());
    }

    /** 第 1 张图必选；标题、内容依次必填；图片地址按格子顺序用逗号连接，空格子跳过 */
    @Test
    public void releaseFormRules() throws Exception {
        ReleaseInformationActivity form = start(ReleaseInformationActivity.class, null);
        // The record count is taken first so the test can check that failed validations save
        // nothing.
        int count = server.store.rows("newsDirect").size();
        type(form, R.id.et_title, "标题");
        type(form, R.id.et_content, "内容");
        // Only cell 3 gets an image. Even with a title and content filled in, save must report the
        // missing first image.
        tap(form, R.id.image_view3);
        pick(form);
        tap(form, R.id.btn_save);
        assertEquals("请选择图片", toast());
        tap(form, R.id.image_view1);
        pick(form);
        // Cells 1 and 3 now have images and cell 2 is empty. Clearing the title shows the title is
        // checked before the content.
        type(form, R.id.et_title, "");
        tap(form, R.id.btn_save);
        assertEquals("请输入标题", toast());
        type(form, R.id.et_title, "两张图");
        type(form, R.id.et_content, "");
        tap(form, R.id.btn_save);
        assertEquals("请输入内容", toast());
        assertEquals(count, server.store.rows("newsDirect").size());
        type(form, R.id.et_content, "内容");
        tap(form, R.id.btn_save);
        // Worked result: cells 1 and 3 give two URLs joined by a comma, and empty cell 2 adds
        // nothing. The two uploads of the same file must still get different URLs.
        String[] img = str(server.store.find("newsDirect", "news_title", "两张图").get("news_img")).split(",");
        assertEquals(2, img.length);
        assertTrue(img[0].startsWith("http") && img[1].startsWith("http") && !img[0].equals(img[1]));
    }

    /**
     * main_radio_2 is the Mine tab. Its direct-information entry opens the hub, which next()
     * returns.
     */
    private DirectInformationActivity hub() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.main_radio_2);
        tap(frag(main, MineFragment.class).findViewById(R.id.rl_direct_information));
        return next();
    }

    static String url(Activity a) {
        return HomeTest.url(a);
    }
}
