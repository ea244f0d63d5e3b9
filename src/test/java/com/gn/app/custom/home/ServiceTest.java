/*
 * UI tests for notices, advice messages, customer service, the about-us pages and web pages, plus
 * how the notice list pages and how the home screen reloads. messages() seeds a separate customer
 * with n unread messages; tests that use it log in as that customer and remove it in finally.
 * Several tests hold the store's lock across pause/resume or destroy so server replies wait, which
 * lets them check the screen before any answer arrives. row and scrollToBottom are list helpers
 * for the notice screens.
 */
package com.gn.app.custom.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.model.NoticeListModel;
import com.gn.app.custom.view.home.HomeNewFragment;
import com.gn.app.custom.view.home.MainActivity;
import com.gn.app.custom.view.home.fragment.ChanPinFragment;
import com.gn.app.custom.view.home.fragment.NewFragment;
import com.gn.app.custom.view.home.fragment.ZiXunFragment;
import com.gn.app.custom.view.home.message.AdviceMessageActivity;
import com.gn.app.custom.view.home.message.NoticeDetailActivity;
import com.gn.app.custom.view.home.message.NoticeListActivity;
import com.gn.app.custom.view.mine.AboutUsActivity;
import com.gn.app.custom.view.mine.AdviceDetailActivity;
import com.gn.app.custom.view.mine.CompanyInfoFragment;
import com.gn.app.custom.view.mine.ContactUsFragment;
import com.gn.app.custom.view.mine.MineFragment;
import com.gn.app.custom.view.mine.PartnerFragment;
import com.gn.app.custom.view.mine.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.util.List;

import server.Faults;
import sky.core.SKYRVAdapter;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.m;

/** J20 消息、J21 留言、J22 客服、J23 关于我们、J24 网页 */
public class ServiceTest extends HomeBase {

    @Test
    public void j20_noticeReadOnServerAndShownRead() throws Exception {
        // M0001 is forced unread and set back to "0" in finally, its seeded value, so the test
        // does not depend on what ran before.
        Map<String, Object> m1 = server.store.get("message", "M0001");
        m1.put("is_read", "0");
        try {
            NoticeListActivity notices = start(NoticeListActivity.class, null);
            View first = row(notices, "预约已提交");
            assertEquals("未读", text(first, R.id.tv_status));
            // Opening the detail marks the message read on the server: the screen shows 已读 and the
            // store row's is_read becomes "1".
            tap(first.findViewById(R.id.ll_item));
            NoticeDetailActivity detail = next();
            assertEquals("预约已提交", text(detail, R.id.tv_title_my));
            assertEquals(m1.get("content"), text(detail, R.id.tv_content));
            assertEquals("已读", text(detail, R.id.tv_status));
            assertEquals("1", m1.get("is_read"));
            // A freshly started list reloads from the server, so 已读 here comes from server state
            // and not from the earlier screen.
            notices = start(NoticeListActivity.class, null);
            assertEquals("已读", text(row(notices, "预约已提交"), R.id.tv_status));
        } finally {
            m1.put("is_read", "0");
        }
    }

    @Test
    public void j21_adviceSentAndListedInHistory() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.main_radio_2);
        tap(frag(main, MineFragment.class).findViewById(R.id.rl_liuyan));
        AdviceMessageActivity advice = next();
        type(advice, R.id.et_message, "希望开通夜间还筐");
        tap(advice, R.id.btn_save);
        assertEquals("提交成功，感谢您的建议", toast());
        assertTrue(advice.isFinishing());
        // The suggestion is found by its text and must be saved under the signed-in customer.
        assertEquals("S0001", server.store.find("suggest", "contant", "希望开通夜间还筐").get("shipment_code"));

        // A new advice activity is started because the first one finished after saving; tv_right
        // opens the history.
        advice = start(AdviceMessageActivity.class, null);
        tap(advice, R.id.tv_right);
        AdviceDetailActivity history = next();
        List<View> rows = rows(list(history.getWindow().getDecorView(), R.id.rv_tray));
        assertEquals(server.store.where("suggest", "shipment_code", "S0001").size(), rows.size());
        assertEquals("希望开通夜间还筐", text(rows.get(0), R.id.tv_content));
    }

    @Test
    public void j22_customerServicePhoneAndChat() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The home message icon shows a toast and opens no chat screen.
        tap(frag(main, HomeNewFragment.class).findViewById(R.id.iv_message));
        assertEquals("在线客服暂不可用", toast());
        tap(main, R.id.main_radio_2);
        tap(frag(main, MineFragment.class).findViewById(R.id.ll_customer_service_tel));
        // The dial intent is read from the application's shadow, which records activities started
        // from any context.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    @Test
    public void j23_aboutUsCompanyContactPartners() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(frag(main, HomeNewFragment.class).findViewById(R.id.rl_about));
        AboutUsActivity about = next();
        Map<String, Object> c = server.store.rows("company").get(0);
        View company = frag(about, CompanyInfoFragment.class);
        assertEquals(c.get("companyName"), text(company, R.id.tv_company_name));
        assertEquals(c.get("introduce"), text(company, R.id.tv_desc));
        ViewPager banner = (ViewPager) ((ViewGroup) company.findViewById(R.id.cb_banner)).getChildAt(0);
        // The company banner's pager must have exactly three pages.
        assertEquals(3, banner.getAdapter().getCount());

        View contact = frag(about, ContactUsFragment.class);
        assertEquals(c.get("address"), text(contact, R.id.tv_address));
        assertEquals(c.get("phone"), text(contact, R.id.tv_phone));
        assertEquals(c.get("email"), text(contact, R.id.tv_email));
        // The first map overlay must be the marker, placed at the company record's latitude and
        // longitude within 1e-6.
        MarkerOptions marker = (MarkerOptions) ((MapView) contact.findViewById(R.id.bd_map)).getMap().overlays.get(0);
        assertEquals(((Number) c.get("latitude")).doubleValue(), marker.position.latitude, 1e-6);
        assertEquals(((Number) c.get("longitude")).doubleValue(), marker.position.longitude, 1e-6);

        ((ViewPager) about.findViewById(R.id.vp_common)).setCurrentItem(2);
        awaitIdle(10000);
        assertEquals(server.store.rows("partner").size(), rows(list(frag(about, PartnerFragment.class), R.id.rv_common)).size());
    }

    @Test
    public void j24_webPageWithTitle() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.main_radio_2);
        tap(frag(main, MineFragment.class).findViewById(R.id.rl_protocol));
        WebViewActivity page = next();
        assertEquals("服务协议", text(page, R.id.tv_title));
        // The service-agreement entry opens the generic web page with its own title and URL.
        assertEquals("http://www.portal.example/page/service.html", HomeTest.url(page));
    }

    /** 客户 code 有 n 条未读消息（消息100 起，越往后越新）；n 为 0 时删掉这个客户和它的消息 */
    static void messages(String code, int n) {
        synchronized (server.store) {
            if (n == 0) {
                // With n = 0, both the customer's messages and its shipment row are removed; this
                // is the cleanup call.
                server.store.rows("message").removeAll(server.store.where("message", "shipment_code", code));
                server.store.rows("shipment").remove(server.store.get("shipment", code));
                return;
            }
            server.store.add("shipment", m("code", code));
            // Worked example: n = 12 gives 消息100 to 消息111 with create_time seconds 10 to 21, so
            // 消息111 is the newest. The seconds stay valid only while n is at most 50.
            for (int i = 0; i < n; i++) {
                server.store.add("message", m("shipment_code", code, "title", "消息" + (100 + i), "content", "",
                        "is_read", "0", "create_time", "2099-01-01 00:00:" + (10 + i)));
            }
        }
    }

    /** 12 条消息每页 10 条：滑到底加载第 2 页接在后面，加载完不再请求 */
    @Test
    public void noticesPageToTheEnd() throws Exception {
        messages("SH13P", 12);
        try {
            login("SH13P");
            NoticeListActivity notices = start(NoticeListActivity.class, null);
            RecyclerView rv = list(notices.getWindow().getDecorView(), R.id.rv_common);
            // The first page holds 10 messages. Child 10 is the footer, which rows excludes and
            // which shows 加载中 while more pages may follow.
            assertEquals(10, rows(rv).size());
            assertEquals("加载中", text(rv.getChildAt(10), R.id.tv_title));
            // Scrolling to the end loads page 2, which is added after the first page.
            scrollToBottom(rv);
            List<View> all = rows(rv);
            assertEquals(12, all.size());
            // Newest first: 消息111 is at the top and 消息100 is last, and the footer at child 12 now
            // reports that nothing more is left.
            assertEquals("消息111", text(all.get(0), R.id.tv_title));
            assertEquals("消息100", text(all.get(11), R.id.tv_title));
            assertEquals("没有更多了", text(rv.getChildAt(12), R.id.tv_title));
        } finally {
            messages("SH13P", 0);
        }
    }

    /** 第 2 页加载失败后再滑到底，仍加载第 2 页，不跳页 */
    @Test
    public void noticesNextPageAgainAfterFailure() throws Exception {
        // 25 messages make pages of 10, 10 and 5, so a second page exists to fail.
        messages("SH13F", 25);
        try {
            login("SH13F");
            NoticeListActivity notices = start(NoticeListActivity.class, null);
            RecyclerView rv = list(notices.getWindow().getDecorView(), R.id.rv_common);
            Faults.failNext(server, "api/logistics/pushMessage/pageList");
            scrollToBottom(rv);
            assertEquals("加载更多失败", toast());
            // The scroll-to-bottom callback is called directly because the list is already at the
            // end, and another scroll might not fire it.
            notices.onScrolledToBottom(); // 再滑到底
            awaitIdle(10000);
            List<?> items = ((SKYRVAdapter<?, ?>) rv.getAdapter()).getItems();
            // Newest first, 消息124 to 消息115 fill indexes 0 to 9. 消息114 at index 10 shows the retry
            // loaded page 2 and did not jump to page 3; the count is 21, one more than the 20
            // messages.
            assertEquals(21, items.size());
            assertEquals("消息114", ((NoticeListModel.ListBean) items.get(10)).title);
        } finally {
            messages("SH13F", 0);
        }
    }

    /** 服务器没标上已读（消息已不在）时详情不显示已读 */
    @Test
    public void noticeNotShownReadWhenMarkFails() throws Exception {
        // The code is not in the store, so the server cannot mark it read. The detail gets it
        // directly as its Serializable "data".
        NoticeListModel.ListBean gone = new NoticeListModel.ListBean();
        gone.code = "M404";
        gone.title = "已删除的消息";
        Bundle b = new Bundle();
        b.putSerializable("data", gone);
        NoticeDetailActivity detail = start(NoticeDetailActivity.class, b);
        assertEquals("已删除的消息", text(detail, R.id.tv_title_my));
        assertFalse("已读".equals(text(detail, R.id.tv_status)));
    }

    /** 回到首页（onResume）重新加载：消息、产品不重复；未读为 0 时不显示未读块 */
    @Test
    public void homeReloadReplacesAndHidesZeroUnread() throws Exception {
        // These are the demo customer's messages. M0001 is set unread so the unread block starts
        // visible.
        List<Map<String, Object>> mine = server.store.where("message", "shipment_code", "S0001");
        server.store.get("message", "M0001").put("is_read", "0");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        awaitIdle(10000);
        MainActivity main = c.get();
        View home = frag(main, HomeNewFragment.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_yincang).getVisibility());
        int products = rows(list(frag(main, ChanPinFragment.class), R.id.rvOffice)).size();
        try {
            // All messages are marked read on the server, then pausing and resuming triggers the
            // home reload.
            for (Map<String, Object> n : mine) n.put("is_read", "1");
            c.pause().resume();
            awaitIdle(10000);
            // One ticker child per message shows the reload replaced the items rather than adding
            // to them; the product row count likewise stays the same.
            assertEquals(mine.size(), ((ViewFlipper) home.findViewById(R.id.nearby_flipper)).getChildCount());
            assertEquals(products, rows(list(frag(main, ChanPinFragment.class), R.id.rvOffice)).size());
            assertFalse(home.findViewById(R.id.ll_yincang).isShown());
        } finally {
            // The seeded state is restored: M0003 read and the other messages unread.
            for (Map<String, Object> n : mine) n.put("is_read", n.get("code").equals("M0003") ? "1" : "0");
        }
    }

    /** 回到首页、重新加载的应答还没到：产品、直销、新闻列表不留旧行（点旧行会越界） */
    @Test
    public void homeReloadLeavesNoStaleRows() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        awaitIdle(10000);
        MainActivity main = c.get();
        // Opening the direct-information tab makes sure the product, direct and news lists all
        // have views.
        tap(frag(main, HomeNewFragment.class).findViewById(R.id.zhixiao)); // 三页都在
        assertTrue(rows(list(frag(main, NewFragment.class), R.id.rvOffice)).size() > 0);
        // While the lock is held, the reload's requests cannot be answered. Zero rows therefore
        // proves each list was cleared on resume, before any reply.
        synchronized (server.store) { // 应答等着
            c.pause().resume();
            assertEquals(0, rows(list(frag(main, ChanPinFragment.class), R.id.rvOffice)).size());
            assertEquals(0, rows(list(frag(main, ZiXunFragment.class), R.id.rvOffice)).size());
            assertEquals(0, rows(list(frag(main, NewFragment.class), R.id.rvOffice)).size());
        }
    }

    /** 首页的应答到时界面已关：不崩 */
    @Test
    public void homeAnswersAfterCloseAreDropped() throws Exception {
        // The activity is destroyed while its startup replies wait on the lock, so they arrive
        // only after the screen is gone.
        synchronized (server.store) { // 应答等界面关了再回
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // awaitIdle must return true, meaning the late replies were handled without error.
        assertTrue(awaitIdle(10000));
    }

    static View row(NoticeListActivity a, String title) {
        // Only rows placed in the tall layout are searched; no match throws an AssertionError
        // naming the title.
        for (View r : rows(list(a.getWindow().getDecorView(), R.id.rv_common))) if (text(r, R.id.tv_title).equals(title)) return r;
        throw new AssertionError("no notice " + title);
    }

    static void scrollToBottom(RecyclerView rv) {
        // A 600-pixel-tall viewport is shorter than the list's content, so the scroll below
        // actually moves. The 100000 offset stops at the last item.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        rv.scrollBy(0, 100000);
        awaitIdle(10000);
    }
}
