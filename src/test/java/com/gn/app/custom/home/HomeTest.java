/*
 * End-to-end UI tests for the home tab, the product pages, the service-mode page and the news
 * pages. Each test starts an activity against the in-process server store and compares the screen
 * with store rows. Most tests use the signed-in demo customer. j11 seeds its own customer, SH13,
 * and dropOwnRows removes every row tagged with it after each test so the seeded data stays as
 * other tests expect. url reads the last URL loaded into an activity's WebView and is reused by
 * the other test classes.
 */
package com.gn.app.custom.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.ChanPin.ChanPinActivity;
import com.gn.app.custom.view.home.ChanPin.ChanPinDetailActivity;
import com.gn.app.custom.view.home.ChanPin.FuWuDetailActivity;
import com.gn.app.custom.view.home.ChanPin.FuWuFragment;
import com.gn.app.custom.view.home.HomeNewFragment;
import com.gn.app.custom.view.home.MainActivity;
import com.gn.app.custom.view.home.fragment.ChanPinDetailFragment;
import com.gn.app.custom.view.home.fragment.ChanPinFragment;
import com.gn.app.custom.view.home.fragment.NewFragment;
import com.gn.app.custom.view.home.message.NoticeListActivity;
import com.gn.app.custom.view.home.news.NewListFragment;
import com.gn.app.custom.view.home.news.NewShouDetailActivity;
import com.gn.app.custom.view.home.news.NewsActivity;
import com.gn.app.custom.view.home.news.NewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import server.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.m;
import static server.Store.str;

/** J11 首页、J12 产品、J13 服务模式、J14 新闻 */
public class HomeTest extends HomeBase {

    @After
    public void dropOwnRows() {
        // The scan runs under the store's lock, the same lock other tests take to hold back server
        // replies. Iterator.remove deletes rows during the loop without a
        // ConcurrentModificationException.
        synchronized (server.store) {
            for (List<Map<String, Object>> t : server.store.t.values()) {
                for (Iterator<Map<String, Object>> it = t.iterator(); it.hasNext(); ) {
                    Map<String, Object> r = it.next();
                    // Matching on code as well as shipment_code also removes the SH13 shipment row
                    // itself. Rows lacking both keys give null and are kept.
                    if ("SH13".equals(r.get("shipment_code")) || "SH13".equals(r.get("code"))) it.remove();
                }
            }
        }
    }

    /** 另开一个客户，租赁待付 3、预约待付 1（也算租赁待付）、还筐待结 2，两条消息一条未读 */
    @Test
    public void j11_homeShowsBannersNoticeTickerAndPendingBadges() throws Exception {
        synchronized (server.store) {
            server.store.add("shipment", m("code", "SH13", "company", "首页测试公司"));
            // Worked counts: three status-4 lease orders plus one status-1 order with
            // lease_channel 1 give the lease badge 4, and the channel-1 order alone gives the
            // booking badge 1.
            for (int i = 0; i < 3; i++) server.store.add("leaseOrder", m("shipment_code", "SH13", "status", 4, "verification_status", 0));
            server.store.add("leaseOrder", m("shipment_code", "SH13", "status", 1, "lease_channel", 1, "verification_status", 0));
            for (int i = 0; i < 2; i++) server.store.add("recover", m("shipment_code", "SH13", "verification_status", 0));
            // The unread message has the later create_time, so it is expected first in the ticker
            // and counted in the unread number 1.
            server.store.add("message", m("shipment_code", "SH13", "title", "t1", "content", "第一条消息", "is_read", "0", "create_time", "2099-01-02 00:00:00"));
            server.store.add("message", m("shipment_code", "SH13", "title", "t2", "content", "第二条消息", "is_read", "1", "create_time", "2099-01-01 00:00:00"));
        }
        login("SH13");

        MainActivity main = start(MainActivity.class, null);
        View home = frag(main, HomeNewFragment.class);
        // The banner's ViewPager is the first child of the banner container, and it must hold one
        // page per slide row.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(server.store.rows("slide").size(), banner.getAdapter().getCount());
        ViewFlipper ticker = (ViewFlipper) home.findViewById(R.id.nearby_flipper);
        assertEquals(2, ticker.getChildCount());
        assertEquals("第一条消息", text(ticker.getChildAt(0), R.id.name));
        assertEquals("1", text(home, R.id.num));
        assertEquals("4", text(home, R.id.zu_count));
        assertEquals("1", text(home, R.id.yu_count));
        assertEquals("2", text(home, R.id.huan_count));
        assertEquals(View.VISIBLE, home.findViewById(R.id.huan_yin).getVisibility());

        // Tapping a ticker item is expected to open the notice list.
        tap(ticker.getChildAt(0));
        Activity notices = next();
        assertTrue(notices instanceof NoticeListActivity);
    }

    @Test
    public void j12_productsListAndDetail() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        List<View> rows = rows(list(frag(main, ChanPinFragment.class), R.id.rvOffice));
        Map<String, Object> t01 = server.store.type("T01");
        // One row per trayType record, with T01 first; this checks both count and order.
        assertEquals(server.store.rows("trayType").size(), rows.size());
        assertEquals("型号：" + t01.get("name"), text(rows.get(0), R.id.tv_name));

        // The more button on the home product fragment opens the full product list activity.
        tap(frag(main, ChanPinFragment.class).findViewById(R.id.more));
        ChanPinActivity products = next();
        View first = rows(list(frag(products, ChanPinDetailFragment.class), R.id.rvOffice)).get(0);
        tap(first.findViewById(R.id.tv_detail));
        ChanPinDetailActivity detail = next();
        assertEquals("型号：" + t01.get("name"), text(detail, R.id.tv_name));
        assertEquals("材质：" + t01.get("material"), text(detail, R.id.tv_caizhi));
        assertEquals("规格：" + t01.get("spec"), text(detail, R.id.tv_guige));
        assertEquals("动载：" + t01.get("dynamic"), text(detail, R.id.tv_dongzai));
        // The quantity shown counts only T01 trays whose status is 0.
        assertEquals("数量：" + server.store.where("tray", "type_code", "T01", "status", 0).size(), text(detail, R.id.tv_num));
        assertEquals(t01.get("productDesc"), text(detail, R.id.tv_content));
    }

    /** 产品页回到前台重新加载失败：不留旧行（点旧行会越界） */
    @Test
    public void productsReloadFailureLeavesNoStaleRows() throws Exception {
        // The activity is built through a controller so the test can pause and resume it later.
        ActivityController<ChanPinActivity> c = Robolectric.buildActivity(ChanPinActivity.class).setup();
        awaitIdle(10000);
        View products = frag(c.get(), ChanPinDetailFragment.class);
        assertTrue(rows(list(products, R.id.rvOffice)).size() > 0);
        // Only the next call to the trayType list path fails, which is the reload that the resume
        // below triggers.
        Faults.failNext(server, "api/logistics/trayType/list");
        c.pause().resume();
        awaitIdle(10000);
        // Zero rows shows the list was cleared even though the reload failed. Old rows left behind
        // would point past the adapter's data.
        assertEquals(0, rows(list(products, R.id.rvOffice)).size());
    }

    @Test
    public void j13_serviceModesPage() throws Exception {
        ChanPinActivity products = start(ChanPinActivity.class, null);
        // The page record is read by its fixed key, and its share and rent texts must appear
        // unchanged on the fragment.
        Map<String, Object> page = server.store.get("page", "01b7e539c77d4bdbb4fe4e87eaaf41e1");
        View fuwu = frag(products, FuWuFragment.class);
        assertEquals(page.get("share"), text(fuwu, R.id.tv_content));
        assertEquals(page.get("rent"), text(fuwu, R.id.tv_rent_content));
        tap(fuwu.findViewById(R.id.ll_rent));
        FuWuDetailActivity detail = next();
        // The detail screen puts two U+3000 spaces in front of the rent text.
        assertEquals("\u3000\u3000" + page.get("rent"), text(detail, R.id.tv_content));
    }

    @Test
    public void j14_newsListsByTypeAndDetail() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The news button on home switches the visible tab to NewFragment.
        tap(frag(main, HomeNewFragment.class).findViewById(R.id.news));
        View news = frag(main, NewFragment.class);
        List<View> rows = rows(list(news, R.id.rvOffice));
        assertEquals(server.store.rows("news").size(), rows.size());
        assertEquals("平台新增宁波海曙网点", text(rows.get(0), R.id.tv_content));
        tap(rows.get(0));
        NewShouDetailActivity shown = next();
        // The detail WebView must have loaded a page whose query ends with the first news item's
        // code.
        assertTrue(url(shown).endsWith("page=newsInfo&code=N0001"));

        tap(news.findViewById(R.id.more));
        NewsActivity all = next();
        // frag returns the first NewListFragment found, and its row count must match the type-3
        // news records.
        List<View> company = rows(list(frag(all, NewListFragment.class), R.id.rv_common));
        assertEquals(server.store.where("news", "news_type", 3).size(), company.size());
        List<View> trade = null;
        for (Fragment f : all.getSupportFragmentManager().getFragments()) {
            // The trade tab is found by its "status" argument of "2". If no fragment matches,
            // trade stays null and the next line throws.
            if (f instanceof NewListFragment && "2".equals(f.getArguments().getString("status"))) trade = rows(list(f.getView(), R.id.rv_common));
        }
        assertEquals("托盘循环共用助力物流降本", text(trade.get(0), R.id.tv_title));
        tap(trade.get(0).findViewById(R.id.ll_item));
        NewsDetailActivity detail = next();
        assertTrue(url(detail).endsWith("code=N0002"));
    }

    static String url(Activity a) {
        // Robolectric's WebView shadow records the last URL loaded into wv_common_my, so this
        // works for any activity that uses that view id.
        return str(shadowOf((WebView) a.findViewById(R.id.wv_common_my)).getLastLoadedUrl());
    }
}
