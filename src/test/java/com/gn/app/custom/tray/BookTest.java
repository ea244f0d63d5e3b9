/*
 * Exercises the booking screens through their UI against the stub server's store: booking a lease,
 * booking a return, and the booking record lists. It also checks the plate rule and the totals
 * math. Static helpers do the shared steps. locate sets the device's last GPS fix used for
 * nearest-site selection. nearestSite, pickTime and addType drive the booking form, and booking
 * seeds lease rows. Rows added for the paging tests are removed in finally blocks, since every
 * test class in the JVM shares the store.
 */
package com.gn.app.custom.tray;

import android.app.AlertDialog;
import android.os.Bundle;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.MainActivity;
import com.gn.app.custom.view.home.book.BookActivity;
import com.gn.app.custom.view.home.book.BookBiz;
import com.gn.app.custom.view.home.book.BookPayActivity;
import com.gn.app.custom.view.home.book.BookRecordActivity;
import com.gn.app.custom.view.home.book.BookReturnListActivity;
import com.gn.app.custom.view.home.book.HuanLeaseDetailActivity;
import com.gn.app.custom.view.home.book.SiteSelectActivity;
import com.gn.app.custom.view.home.yuyue.YuLeaseDetailActivity;
import com.gn.app.custom.view.home.yuyue.YuYueRecordActivity;
import com.gn.app.custom.view.mine.pay.PayActivity;
import com.gn.app.custom.view.mine.record.BookReturnDetailActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.Store;
import sky.core.interfaces.SKYRefreshListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.m;

/** J29–J32：预约租赁、预约还筐、预约记录；车牌规则、合计与预付 */
public class BookTest extends TrayBase {
    /**
     * Site code compared with the site fields of saved orders and used when seeding bookings and
     * return applications.
     */
    static final String XIHU = "a4676234c4b24f8087118e9766d2facc";

    /** 设备的上次定位 */
    static void locate(double lng, double lat) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lng);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        // The GPS provider is enabled and given a last known fix, so code asking for the last
        // location gets these coordinates.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** 在网点页选最近的网点 */
    static void nearestSite(BookActivity book) throws Exception {
        tap(book, R.id.rl_site);
        SiteSelectActivity site = next();
        // Choosing by location picks the nearest site and closes the site screen, returning to the
        // booking form.
        tap(site, R.id.ll_location);
        assertTrue(site.isFinishing());
    }

    /** 在时间选择器上点确定 */
    static void pickTime(BookActivity book) {
        tap(book, R.id.rl_time);
        // The time picker is the latest AlertDialog; confirming its preset time must fill tv_time.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(text(book, R.id.tv_time).isEmpty());
    }

    /** 从托盘类型弹窗加一种，再填数量 */
    static void addType(BookActivity book, String name, int count) {
        tap(book, R.id.tv_add);
        // The type is picked from the dialog row that shows its name, then the count is set in the
        // form row with that same name.
        tap(inRow(dialog(), name, R.id.ll_item));
        ((TextView) inRow(root(book), name, R.id.et_count)).setText(String.valueOf(count));
        // Waits so that work triggered by the count change finishes before callers read the
        // totals.
        awaitIdle(10000);
    }

    static Map<String, Object> last(String table) {
        List<Map<String, Object>> l = server.store.rows(table);
        // Newest row of the table; throws if the table is empty.
        return l.get(l.size() - 1);
    }

    static Map<String, Object> booking(int status, String type, int n) {
        // Seeds a lease booking for shipment S0001 at XIHU with n of a single type and an empty
        // list; in these tests status 0 lists it on tab 0 and status 1 on tab 1.
        return server.store.lease(m("shipment_code", "S0001", "sites_code", XIHU, "lease_channel", 1, "status", status, "delivery_type", 1,
                "address", "文三路1号", "contact_name", "张三", "contact_phone", "13800138000", "booking_time", Store.now()),
                Collections.singletonMap(type, n), new ArrayList<String>());
    }

    /** J29 预约租赁：带出联系人，按地区和按定位选网点，选时间、自提车牌、托盘类型和数量，合计与预付；保存后提示并列在预约记录里 */
    @Test
    public void j29BookLease() throws Exception {
        // With this fix the nearest site is the one asserted after nearestSite; choosing by
        // province and city then replaces it.
        locate(120.2120, 30.2084);
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.rl_book);
        YuYueRecordActivity rec = next();
        tap(rec, R.id.tv_right);
        BookActivity book = next();
        assertEquals("张三", text(book, R.id.et_contact_man));
        assertEquals("演示物流有限公司", text(book, R.id.et_company_name));
        tap(book, R.id.tv_add);
        // Adding a type before any site is chosen is refused with this toast.
        assertEquals("请先选择预约网点", ShadowToast.getTextOfLatestToast());
        nearestSite(book);
        assertEquals("杭州滨江网点", text(book, R.id.tv_site));
        tap(book, R.id.rl_site);
        SiteSelectActivity site = next();
        tap(site, R.id.rl_province);
        tap(inRow(root(site), "浙江省", R.id.tv_name));
        tap(site, R.id.rl_city);
        tap(inRow(root(site), "杭州市", R.id.tv_name));
        // After province and city are chosen, the site list holds two sites.
        assertEquals(2, ((RecyclerView) site.findViewById(R.id.rv_common)).getAdapter().getItemCount());
        tap(inRow(root(site), "杭州西湖网点", R.id.tv_name));
        assertEquals("杭州西湖网点", text(book, R.id.tv_site));
        pickTime(book);
        tap(book, R.id.rb_self);
        type(book, R.id.et_car_no, "浙A12345");
        addType(book, "1210川字塑料托盘", 10);
        assertEquals("10", text(book, R.id.tv_count));
        // Ten trays at 1620.00 imply 162.00 each; the prepay 486.00 is 30% of the total, the same
        // ratio totalAndPrepay checks.
        assertEquals("1620.00", text(book, R.id.tv_amount));
        assertEquals("486.00", text(book, R.id.tv_yufu));
        tap(book, R.id.btn_save);
        assertEquals("预约成功，安安将在每天下午5点前进行审核确认，审核完成后再付款", ((TextView) dialog().findViewById(R.id.tv_msg)).getText().toString());
        tap(dialog().findViewById(R.id.ok));
        assertTrue(book.isFinishing());
        Map<String, Object> o = last("leaseOrder");
        assertEquals(XIHU, o.get("sites_code"));
        assertEquals("浙A12345", o.get("license_number"));
        // Saved fee and unpaid amount must match the screen totals to within 0.001.
        assertEquals(1620d, Store.d(o.get("sum_fee")), 0.001);
        assertEquals(486d, Store.d(o.get("unpay")), 0.001);
        rec = start(YuYueRecordActivity.class, null);
        assertTrue(texts(page(rec, 0)).contains(Store.str(o.get("lease_num"))));
        // A real down and up touch 5 px inside the back arrow, not performClick, checks that
        // touching the arrow closes the record screen whichever view handles the touch.
        int[] at = new int[2];
        rec.findViewById(R.id.iv_back).getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            rec.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        awaitIdle(1000);
        assertTrue("标题栏的返回箭头关掉只听 rl_back 的预约记录", rec.isFinishing());
    }

    /** J30 预约还筐：车牌必填且要合规，保存后提示 */
    @Test
    public void j30BookReturn() throws Exception {
        locate(120.1551, 30.2741);
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.rl_book_return);
        BookReturnListActivity list = next();
        tap(list, R.id.tv_right);
        BookActivity book = next();
        nearestSite(book);
        assertEquals("杭州西湖网点", text(book, R.id.tv_site));
        pickTime(book);
        addType(book, "1210川字塑料托盘", 1);
        tap(book, R.id.btn_save);
        // Validation order: an empty plate is reported first, then a plate failing the rule, here
        // a lowercase letter and only four digits.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(book, R.id.et_car_no, "浙a1234");
        tap(book, R.id.btn_save);
        assertEquals("输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        type(book, R.id.et_car_no, "浙A54321");
        tap(book, R.id.btn_save);
        assertEquals("预约成功，请到仓库还筐", ((TextView) dialog().findViewById(R.id.tv_msg)).getText().toString());
        Map<String, Object> a = last("recoverApply");
        assertEquals("浙A54321", a.get("license_number"));
        assertEquals(XIHU, a.get("recover_site"));
        assertEquals(1, Store.i(a.get("count")));
    }

    /** J31 预约租赁记录：按状态分页、取消未审核的、看详情、付待支付的；另两个记录页显示同样的预约 */
    @Test
    public void j31LeaseBookings() throws Exception {
        // One booking to delete from tab 0 with two T03, one to pay from tab 1 with one T03.
        Map<String, Object> cancel = booking(0, "T03", 2), pay = booking(1, "T03", 1);
        String cancelNo = Store.str(cancel.get("lease_num")), payNo = Store.str(pay.get("lease_num"));
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.rl_book);
        YuYueRecordActivity rec = next();
        tap(inRow(page(rec, 0), cancelNo, R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting also removes the store row, looked up by its code.
        assertNull(server.store.get("leaseOrder", Store.str(cancel.get("code"))));
        assertFalse(texts(page(rec, 0)).contains(cancelNo));

        tap(inRow(page(rec, 1), payNo, R.id.ll_item));
        YuLeaseDetailActivity detail = next();
        assertEquals(payNo, text(detail, R.id.tv_danhao));
        assertEquals("配送", text(detail, R.id.tv_fangshi));
        assertTrue(texts(root(detail)).contains("600×400周转筐"));

        tap(inRow(page(rec, 1), payNo, R.id.tv_pay));
        PayActivity p = next();
        assertEquals("9.75", text(p, R.id.et_amount));
        tap(p, R.id.rl_pay_balance);
        // The password field is filled only when it is shown, using the shipment's stored pay
        // password.
        if (p.findViewById(R.id.rl_pay_pwd).getVisibility() == View.VISIBLE) {
            type(p, R.id.et_pay_pwd, Store.str(server.store.ship("S0001").get("payPassword")));
        }
        tap(p, R.id.tv_confirm);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // pay is the map returned at seeding, so the payment is expected to update that row in
        // place to status 2, which lists it on tab 2.
        assertEquals(2, Store.i(pay.get("status")));
        assertTrue(texts(page(start(YuYueRecordActivity.class, null), 2)).contains(payNo));

        assertTrue(texts(page(start(BookRecordActivity.class, null), 0)).contains(payNo));
        assertTrue(texts(page(start(BookPayActivity.class, null), 1)).contains(payNo));
    }

    /** J32 预约还笼：删除未审核的，打开两个详情页 */
    @Test
    public void j32ReturnBookings() throws Exception {
        Map<String, Object> del = null, view = null;
        for (int i = 0; i < 2; i++) {
            // Application 0 gets plate ending 0 and one T02 and is deleted; application 1 gets
            // plate ending 1 and two T02 and is viewed.
            Map<String, Object> a = server.store.recoverApply(m("shipment_code", "S0001", "recover_site", XIHU, "contact_name", "张三",
                    "contact_phone", "13800138000", "license_number", "浙A0000" + i, "recover_time", Store.now()), Collections.singletonMap("T02", 1 + i));
            if (i == 0) del = a; else view = a;
        }
        String delNo = Store.str(del.get("apply_number")), viewNo = Store.str(view.get("apply_number"));
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.rl_book_return);
        BookReturnListActivity list = next();
        tap(inRow(root(list), delNo, R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.get("recoverApply", Store.str(del.get("code"))));
        assertFalse(texts(root(list)).contains(delNo));
        tap(inRow(root(list), viewNo, R.id.ll_item));
        HuanLeaseDetailActivity d = next();
        assertEquals("浙A00001", text(d, R.id.tv_fangshi));
        assertTrue(texts(root(d)).contains("1111田字塑料托盘"));

        tap(inRow(page(start(BookRecordActivity.class, null), 1), viewNo, R.id.ll_item));
        BookReturnDetailActivity rd = next();
        assertEquals("待审核", text(rd, R.id.tv_status));
        // Count 2 comes from 1 + i with i = 1 for the viewed application.
        assertEquals("2", text(rd, R.id.tv_count));
    }

    /** 下一页先失败一次，再滑到底时补上的是这一页：total 行一行不少（末尾另有加载更多行） */
    static void loadMoreAfterFailure(SKYRefreshListener list, View root, String route, int total) {
        nextPageFailsThenAgain(list, route);
        // The extra 1 is the load-more row at the end of the list.
        assertEquals(total + 1, ((RecyclerView) root.findViewById(R.id.rv_common)).getAdapter().getItemCount());
    }

    /** 预约租赁单（状态 status）补到 kv 条件下有 15 张，返回新建的，测完删掉 */
    static List<Map<String, Object>> bookings(int status, Object... kv) {
        List<Map<String, Object>> added = new ArrayList<>();
        while (server.store.where("leaseOrder", kv).size() < 15) added.add(booking(status, "T03", 1));
        return added;
    }

    /** 标签页 i 的列表 */
    static SKYRefreshListener tab(android.app.Activity a, int i) {
        page(a, i);
        // The adapter's page i is cast to the refresh listener, so tab i's fragment must implement
        // SKYRefreshListener.
        return (SKYRefreshListener) ((FragmentPagerItemAdapter) ((ViewPager) a.findViewById(R.id.vp_common)).getAdapter()).getPage(i);
    }

    /** 预约还筐列表：加载更多失败后再加载，不跳页 */
    @Test
    public void returnListLoadMoreAfterFailure() throws Exception {
        List<Map<String, Object>> added = new ArrayList<>();
        // Existing rows count toward the 15, so only the shortfall is added and later removed.
        while (server.store.where("recoverApply", "shipment_code", "S0001").size() < 15) {
            added.add(server.store.recoverApply(m("shipment_code", "S0001", "recover_site", XIHU, "contact_name", "张三",
                    "contact_phone", "13800138000", "license_number", "浙A10000", "recover_time", Store.now()), Collections.singletonMap("T02", 1)));
        }
        try {
            BookReturnListActivity list = start(BookReturnListActivity.class, null);
            loadMoreAfterFailure(list, root(list), "api/logistics/recoverApply/list", 15);
        } finally {
            server.store.rows("recoverApply").removeAll(added);
        }
    }

    /** 预约记录的预约租赁页：加载更多失败后再加载，不跳页 */
    @Test
    public void leaseBookingsLoadMoreAfterFailure() throws Exception {
        List<Map<String, Object>> added = bookings(0, "shipment_code", "S0001", "lease_channel", 1);
        try {
            BookRecordActivity rec = start(BookRecordActivity.class, null);
            loadMoreAfterFailure(tab(rec, 0), page(rec, 0), "api/logistics/leaseOrder/list", 15);
        } finally {
            server.store.rows("leaseOrder").removeAll(added);
        }
    }

    /** 预约支付的待支付页：加载更多失败后再加载，不跳页 */
    @Test
    public void bookPayLoadMoreAfterFailure() throws Exception {
        // Status 1 bookings are the ones this test expects on the pay screen's tab 0.
        List<Map<String, Object>> added = bookings(1, "shipment_code", "S0001", "lease_channel", 1, "status", 1);
        try {
            BookPayActivity pay = start(BookPayActivity.class, null);
            loadMoreAfterFailure(tab(pay, 0), page(pay, 0), "api/logistics/leaseOrder/list", 15);
        } finally {
            server.store.rows("leaseOrder").removeAll(added);
        }
    }

    /** 车牌：汉字 + 大写字母 + 5 位大写字母或数字 */
    @Test
    public void plateNumberRule() {
        assertTrue(BookBiz.isCarnumberNO("浙A12345"));
        // Any uppercase letter may follow the leading character, and the last five may mix
        // uppercase letters and digits.
        assertTrue(BookBiz.isCarnumberNO("京BD1234"));
        // The rejections cover, in order: a lowercase letter, no leading Chinese character, four
        // trailing characters, six trailing characters, and empty input.
        assertFalse(BookBiz.isCarnumberNO("浙a12345"));
        assertFalse(BookBiz.isCarnumberNO("AA12345"));
        assertFalse(BookBiz.isCarnumberNO("浙A1234"));
        assertFalse(BookBiz.isCarnumberNO("浙A123456"));
        assertFalse(BookBiz.isCarnumberNO(""));
    }

    /** 合计：数量和金额按各行相加，预付 = 金额 × 比例；删行重算；换网点清空，价格取新网点的 */
    @Test
    public void totalAndPrepay() throws Exception {
        locate(120.1551, 30.2741);
        Bundle b = new Bundle();
        b.putInt("type", BookActivity.TYPE_LEASE);
        BookActivity book = start(BookActivity.class, b);
        nearestSite(book);
        addType(book, "1210川字塑料托盘", 10);
        addType(book, "600×400周转筐", 3);
        assertEquals("13", text(book, R.id.tv_count));
        // 10 × 162.00 + 3 × 32.50 = 1717.50, and 30% of that is 515.25.
        assertEquals("1717.50", text(book, R.id.tv_amount));
        assertEquals("515.25", text(book, R.id.tv_yufu));
        tap(inRow(root(book), "1210川字塑料托盘", R.id.tv_delete));
        // Deleting the tray row leaves 3 × 32.50 = 97.50, with 29.25 prepaid.
        assertEquals("3", text(book, R.id.tv_count));
        assertEquals("97.50", text(book, R.id.tv_amount));
        assertEquals("29.25", text(book, R.id.tv_yufu));
        locate(121.5440, 29.8683);
        nearestSite(book);
        // The new nearest site clears every row and shows the empty view; afterwards one tray is
        // priced by the new site at 160.50, so the prepay is 48.15.
        assertEquals("宁波海曙网点", text(book, R.id.tv_site));
        assertEquals("0", text(book, R.id.tv_count));
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_empty).getVisibility());
        addType(book, "1210川字塑料托盘", 1);
        assertEquals("160.50", text(book, R.id.tv_amount));
        assertEquals("48.15", text(book, R.id.tv_yufu));
    }
}
