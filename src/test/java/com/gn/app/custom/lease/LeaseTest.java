/*
 * Robolectric tests for lease payment, lease records and details, and paying an order. Tests that
 * need fresh orders build them with order(), which records each one in added. restore() then
 * deletes those orders and their balance and payment rows after the test. pay() logs in, opens the
 * unpaid tab of the lease records and taps the row's pay control, so the payment tests start from
 * the screen a user would reach.
 */
package com.gn.app.custom.lease;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.view.home.lease.LeaseDetailActivity;
import com.gn.app.custom.view.home.lease.LeasePayActivity;
import com.gn.app.custom.view.mine.pay.PayActivity;
import com.gn.app.custom.view.mine.record.LeaseRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Store.m;
import static server.Store.str;

/** J33 租赁支付、J34 租赁记录和详情、J35 支付 */
public class LeaseTest extends LeaseBase {

    /**
     * Orders this test created; restore() removes each one and every balance and payment row whose
     * order_code matches its code.
     */
    private final List<Map<String, Object>> added = new ArrayList<>();

    /** 测试自己建的订单和余额流水删掉，别的测试看到的还是种子数据 */
    @After
    public void restore() {
        for (Map<String, Object> o : added) {
            server.store.rows("leaseOrder").remove(o);
            server.store.rows("balance").removeAll(server.store.where("balance", "order_code", o.get("code")));
            server.store.rows("payment").removeAll(server.store.where("payment", "order_code", o.get("code")));
        }
    }

    /** S0001 在西湖网点直租、待支付的租赁单（周转筐每个 32.5 元） */
    private Map<String, Object> order(int baskets) {
        Map<String, Integer> items = new LinkedHashMap<>();
        // T03 is the basket type priced at 32.5, so order(1) totals 32.5 and order(2) totals 65 in
        // the payment tests.
        items.put("T03", baskets);
        Map<String, Object> o = server.store.lease(m("shipment_code", "S0001", "sites_code", "a4676234c4b24f8087118e9766d2facc",
                "status", 4, "discount_status", 1), items, new ArrayList<String>());
        // The order is recorded before it is returned, so cleanup covers it even if the test fails
        // later.
        added.add(o);
        return o;
    }

    /** 从租赁记录（未支付）那一行的“支付”打开支付页 */
    private PayActivity pay(Map<String, Object> o) throws Exception {
        login("U0001");
        LeaseRecordActivity a = start(LeaseRecordActivity.class, null);
        // Tab 0 holds unpaid orders; the row is found by its lease_num text.
        tap(inRow(page(a, R.id.vp_common, 0), str(o.get("lease_num")), R.id.tv_pay));
        return next();
    }

    /** J33：极光通知 1009 打开租赁支付，未确认页有待付的 ZL0004，已确认页是已付的 ZL0006；行上“支付”进支付页 */
    @Test
    public void leasePaymentsFromPush() throws Exception {
        login("U0001");
        // The opened-notification broadcast carries key 1009 in its extra, and setPackage limits
        // delivery to this app's receivers.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage("com.gn.app.custom").putExtra("cn.jpush.android.EXTRA", "{\"key\":1009}"));
        // awaitIdle lets the receiver run and start the payment screen before next() is called.
        awaitIdle(10000);
        LeasePayActivity a = next();
        String p0 = texts(page(a, R.id.vp_common, 0)), p1 = texts(page(a, R.id.vp_common, 1));
        // Tab 0 must show unpaid ZL0004 but not ZL0006, and tab 1 the reverse, so each order
        // appears in only one tab.
        assertTrue(p0, p0.contains("ZL0004|") && p0.contains("未支付") && !p0.contains("ZL0006"));
        assertTrue(p1, p1.contains("ZL0006|") && !p1.contains("ZL0004"));
        // 预约单 ZL0002 付的是待付的预付款（650 的 30%）
        tap(inRow(page(a, R.id.vp_common, 0), "ZL0002", R.id.tv_pay));
        assertEquals("195.00", text(next(), R.id.et_amount));
    }

    /** J34：租赁记录两页；按开始时间搜索；点行进详情，产品和条码两页 */
    @Test
    public void leaseRecordsAndDetail() throws Exception {
        login("U0001");
        LeaseRecordActivity a = start(LeaseRecordActivity.class, null);
        View paid = page(a, R.id.vp_common, 1);
        assertTrue(texts(paid), texts(paid).contains("ZL0005|") && !texts(paid).contains("ZL0004"));
        View unpaid = page(a, R.id.vp_common, 0);
        assertTrue(texts(unpaid), texts(unpaid).contains("ZL0004|") && !texts(unpaid).contains("ZL0005"));

        tap(inRow(unpaid, "ZL0004", R.id.ll_item));
        LeaseDetailActivity d = next();
        assertTrue(texts(root(d)), texts(root(d)).contains("ZL0004|") && texts(root(d)).contains("仓库直租") && texts(root(d)).contains("杭州西湖网点"));
        String types = texts(page(d, R.id.vp_common, 0)), bars = texts(page(d, R.id.vp_common, 1));
        assertTrue(types, types.contains("1210川字塑料托盘") && types.contains("600×400周转筐"));
        assertTrue(bars, bars.contains("P1000011") && bars.contains("K1000012"));

        // 开始时间选现在：以前的单子都不在结果里
        tap(view(unpaid, R.id.startime, 0));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(view(unpaid, R.id.tv_search, 0));
        // Tab 0 is looked up again after the search, so the assertion reads the refreshed list.
        assertFalse(texts(root(a)), texts(page(a, R.id.vp_common, 0)).contains("ZL0004"));
    }

    /** 进程重启后详情页只有自己的 Bundle（静态字段已空）：两页仍按这张单子查 */
    @Test
    public void leaseDetailFromItsBundle() {
        login("U0001");
        // With both static fields nulled by reflection, the activity can only learn the order from
        // the Bundle's data (code L0004) and channel "1".
        ReflectionHelpers.setStaticField(LeaseDetailActivity.class, "leaseCode", null);
        ReflectionHelpers.setStaticField(LeaseDetailActivity.class, "leaseChannel", null);
        LeaseModel.ListBean info = new LeaseModel.ListBean();
        info.code = "L0004";
        Bundle b = new Bundle();
        b.putSerializable("data", info);
        b.putString("channel", "1");
        LeaseDetailActivity d = start(LeaseDetailActivity.class, b);
        String bars = texts(page(d, R.id.vp_common, 1));
        // These are the barcodes the ZL0004 detail shows in leaseRecordsAndDetail, so the code
        // from the bundle reached the barcode tab.
        assertTrue(bars, bars.contains("P1000011") && bars.contains("K1000012"));
    }

    /** J34：未支付、已支付两页，下一页请求失败后再滑到底，补上的仍是失败的那一页 */
    @Test
    public void leaseRecordsNextPageAfterFailedLoad() throws Exception {
        login("U0001");
        // Each pass adds one unpaid order through order() and one paid order (status 5,
        // verification_status 1), giving ten extra rows per tab; both go into added for cleanup.
        for (int i = 0; i < 10; i++) {
            order(1);
            Map<String, Integer> items = new LinkedHashMap<>();
            items.put("T03", 1);
            added.add(server.store.lease(m("shipment_code", "S0001", "sites_code", "a4676234c4b24f8087118e9766d2facc",
                    "status", 5, "verification_status", 1, "discount_status", 1), items, new ArrayList<String>()));
        }
        LeaseRecordActivity a = start(LeaseRecordActivity.class, null);
        // Expected count is the server's matching rows plus one for the trailing load-more item;
        // the unpaid filter relies on new orders starting at verification_status 0, as
        // balancePayRules asserts.
        assertEquals(server.store.where("leaseOrder", "shipment_code", "S0001", "status", 4, "verification_status", 0).size() + 1,
                nextPageAfterFailedLoad(a, 0, "api/logistics/leaseOrder/list"));
        assertEquals(server.store.where("leaseOrder", "shipment_code", "S0001", "status", 5, "verification_status", 1).size() + 1,
                nextPageAfterFailedLoad(a, 1, "api/logistics/leaseOrder/list"));
    }

    /** J35：余额支付，超过免密额度要支付密码；服务端扣余额、订单变为已支付，页面关闭 */
    @Test
    public void payByBalance() throws Exception {
        Map<String, Object> o = order(2);
        double before = server.store.balance("S0001");
        PayActivity p = pay(o);
        // The balance label must equal the store's balance formatted with two decimals.
        assertEquals(String.format("%.2f", before), ((TextView) p.findViewById(R.id.tv_balance)).getText().toString());
        // Two baskets at 32.5 make 65, above the password-free limit, so the password row must be
        // visible.
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_pay_pwd).getVisibility());
        ((TextView) p.findViewById(R.id.et_pay_pwd)).setText("123456");
        tap(p.findViewById(R.id.tv_confirm));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        // 65 = 2 × 32.5 leaves the balance, and the order moves to status 5 with
        // verification_status 1, the values the paid tab filter uses.
        assertEquals(before - 65, server.store.balance("S0001"), 0.001);
        assertEquals(1, o.get("verification_status"));
        assertEquals(5, o.get("status"));
    }

    /** 余额支付的规则：免密额度内不问密码；超过额度没填或填错密码、金额超过余额都被拒，不扣钱 */
    @Test
    public void balancePayRules() throws Exception {
        // before is read before either order exists, and each successful payment is subtracted
        // from it, so the final check proves only the 32.5 order was charged.
        double before = server.store.balance("S0001");
        Map<String, Object> small = order(1), o = order(2);
        PayActivity p = pay(small);
        // One basket, 32.5, is within the password-free limit: the password row is hidden and
        // confirm pays at once.
        assertEquals(View.GONE, p.findViewById(R.id.rl_pay_pwd).getVisibility());
        tap(p.findViewById(R.id.tv_confirm));
        assertEquals(1, small.get("verification_status"));
        before -= 32.5;

        // pay() logs in again and opens a new payment screen for each order; p is simply replaced.
        p = pay(o);
        tap(p.findViewById(R.id.tv_confirm));
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        ((TextView) p.findViewById(R.id.et_pay_pwd)).setText("654321");
        tap(p.findViewById(R.id.tv_confirm));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());

        p = pay(server.store.get("leaseOrder", "L0004")); // 973 元，余额不够
        ((TextView) p.findViewById(R.id.et_pay_pwd)).setText("123456");
        tap(p.findViewById(R.id.tv_confirm));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.balance("S0001"), 0.001);
        assertEquals(0, o.get("verification_status"));
        assertEquals(0, server.store.get("leaseOrder", "L0004").get("verification_status"));
    }

    /** 支付宝、微信：服务端记下待支付单，支付宝替身答未付款、应用提示失败；没有微信可调，什么也不付；订单仍未支付，支付页还在 */
    @Test
    public void thirdPartyPayStaysUnpaid() throws Exception {
        Map<String, Object> o = order(2);
        PayActivity p = pay(o);
        // The rl_pay_alias option and then the rl_pay_wx option are chosen, each followed by
        // confirm, so the store holds one payment row per attempt in that order.
        tap(p.findViewById(R.id.rl_pay_alias));
        tap(p.findViewById(R.id.tv_confirm));
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        tap(p.findViewById(R.id.rl_pay_wx));
        tap(p.findViewById(R.id.tv_confirm));
        List<Map<String, Object>> pays = server.store.where("payment", "order_code", o.get("code"));
        assertEquals(2, pays.size());
        assertEquals("2", str(pays.get(0).get("payType")));
        assertEquals("3", str(pays.get(1).get("payType")));
        // Every recorded payment stays at status 0, and the order still owes 65.0 (2 × 32.5).
        for (Map<String, Object> x : pays) assertEquals(0, x.get("status"));
        assertEquals(0, o.get("verification_status"));
        assertEquals(65.0, (Double) o.get("unpay"), 0.001);
        assertFalse(p.isFinishing());
    }
}
