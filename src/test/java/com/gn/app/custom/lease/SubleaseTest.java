/*
 * Robolectric tests for subletting trays to another customer and for the sublet record list with
 * cancelling. open() logs in and enters the recipient's phone number, scan() and pick() add trays,
 * and btn_save submits. The tests then check toasts, whether the screen finished and which site
 * the store lists for each tray. restore() cancels every U0001 sublease order still at status 0,
 * and cancelling puts its trays back under S0001, as subleaseRecordsCancel checks.
 */
package com.gn.app.custom.lease;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.lease.SubLeaseActivity;
import com.gn.app.custom.view.home.lease.TraySelectActivity;
import com.gn.app.custom.view.home.lease.ZhuanZuActivity;
import com.gn.app.custom.view.home.lease.ZhuanZuTestActivity;
import com.gn.app.custom.view.mine.SubletRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.i;
import static server.Store.m;
import static server.Store.str;

/** J36 转租交易、J37 转租记录和撤销 */
public class SubleaseTest extends LeaseBase {

    /** 撤销测试里新建的转租，托盘回到 S0001 */
    @After
    public void restore() {
        // The matching rows are copied into a new list before cancelSublease, which removes order
        // rows, is called for each.
        for (Map<String, Object> o : new ArrayList<>(server.store.where("leaseOrder", "lease_style", 1, "status", 0, "ship_user_code", "U0001"))) {
            server.store.cancelSublease("U0001", str(o.get("code")));
        }
    }

    private ZhuanZuTestActivity open() {
        login("U0001");
        ZhuanZuTestActivity a = start(ZhuanZuTestActivity.class, null);
        ((TextView) a.findViewById(R.id.et_account)).setText("13900139000");
        // awaitIdle lets the account lookup finish, so the recipient's name is shown before the
        // test goes on.
        awaitIdle(10000);
        return a;
    }

    /** 在 TraySelectActivity 勾选 bar 后保存 */
    private static void pick(String bar) throws Exception {
        TraySelectActivity s = next();
        tap(inRow(root(s), bar, R.id.cb_select));
        tap(s.findViewById(R.id.tv_save));
    }

    /** J36：按手机号找到李四，扫一个、选一个托盘，提交后显示费用，托盘归李四（S0002） */
    @Test
    public void subleaseOwnTrays() throws Exception {
        ZhuanZuTestActivity a = open();
        assertEquals("李四", text(a, R.id.tv_name));
        scan(a, R.id.tv_scan, "P1000011");
        tap(a.findViewById(R.id.tv_select));
        pick("P2000011");
        // One scanned tray plus one picked tray gives the count of 2.
        assertEquals("2", text(a, R.id.tv_count));
        tap(a.findViewById(R.id.btn_save));
        assertEquals("转租成功", ShadowToast.getTextOfLatestToast());
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog repeats the tray count 2 and shows 270; confirming through ll_sure finishes
        // the screen.
        assertEquals("2", ((TextView) d.findViewById(R.id.zhuanzu)).getText().toString());
        assertEquals("270", ((TextView) d.findViewById(R.id.yajin)).getText().toString());
        d.findViewById(R.id.ll_sure).performClick();
        assertTrue(a.isFinishing());
        // Both the scanned and the picked tray now belong to S0002.
        for (String b : new String[]{"P1000011", "P2000011"}) assertEquals("S0002", server.store.tray(b).get("current_site"));
    }

    /** J36 网点协助：选网点后提交，建一张协助网点的转租单，页面关闭 */
    @Test
    public void subleaseWithSiteHelp() throws Exception {
        ZhuanZuTestActivity a = open();
        // tv_help switches to site-help mode, where rl_site opens a popup of sites whose rows are
        // searched in its content view.
        tap(a.findViewById(R.id.tv_help));
        tap(a.findViewById(R.id.rl_site));
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(inRow(w.getContentView(), "杭州滨江网点", R.id.rl_container));
        assertEquals("杭州滨江网点", text(a, R.id.tv_site_name));
        tap(a.findViewById(R.id.btn_save));
        assertEquals("已提交，请到网点办理转租", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Exactly one order must exist with trade_mode 1, the chosen help site and S0002 as
        // shipment.
        assertEquals(1, server.store.where("leaseOrder", "trade_mode", 1, "help_sites_code", "ST002", "shipment_code", "S0002").size());
    }

    /** 转租表单：自己的手机号不查；没有转入客户、没有托盘、协助模式没选网点都不提交；重复扫的码只算一次 */
    @Test
    public void subleaseFormRules() throws Exception {
        // The order count is taken first; the final check proves that none of the refused
        // submissions created a row.
        int orders = server.store.rows("leaseOrder").size();
        login("U0001");
        ZhuanZuTestActivity a = start(ZhuanZuTestActivity.class, null);
        ((TextView) a.findViewById(R.id.et_account)).setText("13800138000");
        awaitIdle(10000);
        // The user's own number gets no lookup, so the name stays empty and save is refused.
        assertEquals("", text(a, R.id.tv_name));
        tap(a.findViewById(R.id.btn_save));
        assertEquals("请输入正确的转入客户账号", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_account)).setText("13900139000");
        awaitIdle(10000);
        tap(a.findViewById(R.id.btn_save));
        assertEquals("尚未添加周转筐", ShadowToast.getTextOfLatestToast());
        scan(a, R.id.tv_scan, "P1000011");
        scan(a, R.id.tv_scan, "P1000011");
        assertEquals("1", text(a, R.id.tv_count));
        tap(a.findViewById(R.id.tv_help));
        tap(a.findViewById(R.id.btn_save));
        assertEquals("请选择协助网点", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.store.rows("leaseOrder").size());
    }

    /** 找到李四后改成查无此人的号码：不再转给李四 */
    @Test
    public void changedAccountDropsEarlierRecipient() throws Exception {
        ZhuanZuTestActivity a = open();
        ((TextView) a.findViewById(R.id.et_account)).setText("13700137000");
        awaitIdle(10000);
        // Changing to a number with no customer clears the earlier name, and save is refused
        // instead of going to the earlier recipient.
        assertEquals("", text(a, R.id.tv_name));
        tap(a.findViewById(R.id.btn_save));
        assertEquals("请输入正确的转入客户账号", ShadowToast.getTextOfLatestToast());
    }

    /** 托盘类型没取到时扫码：提示不支持，不崩溃 */
    @Test
    public void scanBeforeTrayTypesLoaded() throws Exception {
        // The failure is armed before open(), so the tray-type request made while the screen opens
        // is the one that fails.
        Faults.failNext(server, "api/logistics/trayType/findAll");
        ZhuanZuTestActivity a = open();
        scan(a, R.id.tv_scan, "P1000011");
        assertEquals("不支持的条码", ShadowToast.getTextOfLatestToast());
    }

    /** SubLeaseActivity：TraySelectActivity 选的托盘进列表，提交后托盘归买方 */
    @Test
    public void subLeaseActivityTakesPickedTrays() throws Exception {
        login("U0001");
        SubLeaseActivity a = start(SubLeaseActivity.class, null);
        ((TextView) a.findViewById(R.id.et_account)).setText("13900139000");
        awaitIdle(10000);
        assertEquals("李四", text(a, R.id.tv_name));
        tap(a.findViewById(R.id.tv_select));
        pick("K1000011");
        assertEquals("1", text(a, R.id.tv_count));
        // The picked K1000011 must count as 1 and appear in rv_tray_list.
        assertTrue(texts(a.findViewById(R.id.rv_tray_list)).contains("K1000011"));
        tap(a.findViewById(R.id.btn_save));
        assertEquals("转租成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("S0002", server.store.tray("K1000011").get("current_site"));
    }

    /** SubLeaseActivity：找到李四后改成查无此人的号码，提交被拒，托盘不转给李四 */
    @Test
    public void subLeaseActivityChangedAccount() throws Exception {
        login("U0001");
        SubLeaseActivity a = start(SubLeaseActivity.class, null);
        ((TextView) a.findViewById(R.id.et_account)).setText("13900139000");
        awaitIdle(10000);
        ((TextView) a.findViewById(R.id.et_account)).setText("13700137000");
        awaitIdle(10000);
        tap(a.findViewById(R.id.tv_select));
        pick("K1000011");
        tap(a.findViewById(R.id.btn_save));
        assertEquals("请输入正确的转入客户账号", ShadowToast.getTextOfLatestToast());
        // The tray stays at S0001, so nothing was sublet.
        assertEquals("S0001", server.store.tray("K1000011").get("current_site"));
    }

    /** ZhuanZuActivity：扫码按类型收托盘，同一条码再扫提示已存在 */
    @Test
    public void zhuanZuActivityScans() throws Exception {
        login("U0001");
        ZhuanZuActivity a = start(ZhuanZuActivity.class, null);
        scan(a, R.id.tv_scan, "P1000011");
        // The first scan must not show the duplicate toast, so the second assertion cannot be met
        // by an earlier toast.
        assertFalse("条码已存在".equals(ShadowToast.getTextOfLatestToast()));
        scan(a, R.id.tv_scan, "P1000011");
        assertEquals("条码已存在", ShadowToast.getTextOfLatestToast());
    }

    /** J37：转租记录列出转租单；已确认的（ZL0007）不能撤销，未确认的撤销后托盘回到自己名下 */
    @Test
    public void subleaseRecordsCancel() throws Exception {
        // A new sublease of K1000012 to S0002 is created through the store; its lease_num is then
        // used to find its row.
        Map<String, Object> o = server.store.sublease(m(), "U0001", "S0002", 0, "", Arrays.asList("K1000012"));
        String num = str(o.get("lease_num"));
        login("U0001");
        SubletRecordActivity a = start(SubletRecordActivity.class, null);
        assertEquals(View.GONE, row(root(a), "ZL0007").findViewById(R.id.tv_cancel).getVisibility());
        tap(inRow(root(a), num, R.id.tv_cancel));
        assertEquals("已撤销转租", ShadowToast.getTextOfLatestToast());
        // After cancelling, the row leaves the list while ZL0007 stays, the tray returns to S0001
        // and the store no longer holds the order.
        assertFalse(texts(root(a)).contains(num));
        assertTrue(texts(root(a)).contains("ZL0007"));
        assertEquals("S0001", server.store.tray("K1000012").get("current_site"));
        assertEquals(0, i(server.store.where("leaseOrder", "code", o.get("code")).size()));
    }

    /** J37：转租记录的下一页出错（HTTP 500），再滑到底：补上出错的那一页，不跳页 */
    @Test
    public void subleaseRecordsFailedNextPageLoadsAgain() throws Exception {
        List<Map<String, Object>> added = new ArrayList<>();
        for (int n = 0; n < 10; n++) {
            // Ten copies of ZL0007 without id and code give the list more rows to page through;
            // finally removes them.
            Map<String, Object> o = new HashMap<>(server.store.find("leaseOrder", "lease_num", "ZL0007"));
            o.remove("id");
            o.remove("code");
            added.add(server.store.add("leaseOrder", o));
        }
        try {
            login("U0001");
            SubletRecordActivity a = start(SubletRecordActivity.class, null);
            // Only the next subleaseList request errors: the first scroll to the bottom hits it,
            // and the second must fetch the same page again.
            Faults.errorNext(server, "api/logistics/leaseOrder/subleaseList");
            a.onScrolledToBottom();
            awaitIdle(10000);
            a.onScrolledToBottom();
            awaitIdle(10000);
            int mine = 0;
            // Expected rows are all lease_style 1 orders where S0001 is the shipment or the lease
            // shipment, compared with the adapter count minus the load-more item.
            for (Map<String, Object> o : server.store.where("leaseOrder", "lease_style", 1)) {
                if ("S0001".equals(o.get("shipment_code")) || "S0001".equals(o.get("lease_shipment_code"))) mine++;
            }
            assertEquals(mine, ((RecyclerView) a.findViewById(R.id.rv_common)).getAdapter().getItemCount() - 1);
        } finally {
            server.store.rows("leaseOrder").removeAll(added);
        }
    }
}
