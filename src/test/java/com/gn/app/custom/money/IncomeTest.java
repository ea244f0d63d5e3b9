/*
 * Covers the income screens: the total, the tray-count and money summary, the per-month benefit
 * list, per-tray-type income, moving income to the balance, and the list of transfers. Expected
 * values come from the store's benefit, tray and trayType tables; month() rebuilds in the test the
 * list the app should show for one month. Paging tests add rows to force a second page, pass the
 * list and its endpoint to nextPageFailsThenAgain, and compare the adapter count with the matching
 * rows plus one. The added rows are removed in finally blocks.
 */
package com.gn.app.custom.money;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.gn.app.custom.R;
import com.gn.app.custom.view.dialog.ZhuanYuEDialogFragment;
import com.gn.app.custom.view.mine.XianKuangActivity;
import com.gn.app.custom.view.mine.xiankuang.ShouYiFragment;
import com.gn.app.custom.view.mine.xiankuang.XianDetailActivity;
import com.gn.app.custom.view.mine.xiankuang.XianKuangDetailActivity;
import com.gn.app.custom.view.mine.xiankuang.XianKuangFragment;
import com.gn.app.custom.view.mine.xiankuang.YueActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Store.d;
import static server.Store.m;
import static server.Store.r2;
import static server.Store.str;

/** J43 闲筐收益（总收益、托盘数和金额、按月明细、按类型的收益和该类型的托盘），J44 收益转余额和转入记录 */
public class IncomeTest extends MoneyBase {

    @Before
    public void in() {
        // Logs in before every test; all store lookups below use customer code S0001.
        login("13800138000");
    }

    /** 该月的收益流水（cash_type 0），新的在前 */
    private static List<Map<String, Object>> month(String month) {
        List<Map<String, Object>> l = new ArrayList<>();
        // Scans S0001's cash_type 0 benefit rows in store order. Inserting each match at index 0
        // reverses that order: rows B1, B2, B3 of one month come out as [B3, B2, B1].
        for (Map<String, Object> b : server.store.where("benefit", "shipment_code", "S0001", "cash_type", 0)) {
            if (str(b.get("create_time")).startsWith(month)) l.add(0, b);
        }
        // The list is empty when no create_time starts with the prefix; callers that use get(0)
        // would then fail.
        return l;
    }

    @Test
    public void j43_idleTrayIncome() throws Exception {
        XianKuangActivity a = start(XianKuangActivity.class, null);
        // The income is shown through String.valueOf, not formatted to two decimals, so 58.5 stays
        // "58.5".
        assertEquals(String.valueOf(server.store.income("S0001")), text(a, R.id.tv_amount));
        tap(a, R.id.rl_cash);
        XianKuangDetailActivity d = next();
        // Lays out the detail screen and waits, so its fragments' first loads have finished before
        // anything is read.
        layout(d);
        awaitIdle(10000);
        // Seeded totals: a tray count of 3 and money of 58.5.
        assertEquals("3|58.5", text(d, R.id.tv_sum) + "|" + text(d, R.id.tv_money));

        View list = fragment(d, XianKuangFragment.class).getView();
        // The month prefix is the first seven characters of seeded B0001's create_time: a
        // four-digit year, one separator, then the month number, as the parsing below assumes.
        String month = str(server.store.get("benefit", "B0001").get("create_time")).substring(0, 7);
        list.findViewById(R.id.startime).performClick();
        // Clicking startime opens a dialog whose custom view's first child holds the wheels; child
        // 0 is the year and child 2 is the month set below.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(Integer.parseInt(month.substring(0, 4)));
        ((NumberPicker) wheels.getChildAt(2)).setValue(Integer.parseInt(month.substring(5)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, the list reloads for the chosen month.
        awaitIdle(10000);
        List<Map<String, Object>> rows = month(month);
        double sum = 0;
        for (Map<String, Object> b : rows) sum += d(b.get("amount"));
        // The header must show the month and the r2-rounded sum of that month's amounts, which
        // month() computes independently.
        assertEquals(month + "|" + r2(sum), text(list, R.id.startime) + "|" + text(list, R.id.tv_search));
        // The first row must be the newest record of the month, matching month()'s order.
        assertEquals(rows.get(0).get("code"), text(row(list, R.id.rv_common, 0), R.id.tv_code));
        // Counts laid-out children, so all of the month's rows plus the trailing item must fit in
        // the 4000-pixel layout.
        assertEquals(rows.size() + 1, rows(list, R.id.rv_common));

        View types = fragment(d, ShouYiFragment.class).getView();
        View t = row(types, R.id.rv_common, 0);
        // The first type row shows the seeded type name, income 40.5, tray count 2 and cycle 8.
        assertEquals("1210川字塑料托盘|40.5|2|8", text(t, R.id.tv_name) + "|" + text(t, R.id.tv_income) + "|" + text(t, R.id.tv_count) + "|" + text(t, R.id.tv_cycle));
        t.findViewById(R.id.ll_item).performClick();
        // Opening that type repeats the name, income and count; the second row of its tray list
        // must be tray P1000032.
        XianDetailActivity x = next();
        assertEquals("1210川字塑料托盘|40.5|2", text(x, R.id.tv_name) + "|" + text(x, R.id.tv_money) + "|" + text(x, R.id.tv_sum));
        assertEquals("P1000032", text(row(layout(x), R.id.rv_tray, 1), R.id.tv_code));
    }

    @Test
    public void j44_moveIncomeToBalance() throws Exception {
        // Reads income and balance first; the transfer below moves 10.5 from the first to the
        // second.
        double income = server.store.income("S0001"), balance = server.store.balance("S0001");
        XianKuangActivity a = start(XianKuangActivity.class, null);
        tap(a, R.id.tv_save);
        ZhuanYuEDialogFragment f = fragment(a, ZhuanYuEDialogFragment.class);
        View v = f.getDialog().getWindow().getDecorView();
        // The dialog arrives prefilled with the whole income as the amount.
        assertEquals(String.valueOf(income), text(v, R.id.et_money));
        type(v, R.id.et_money, "10.5");
        tap(v, R.id.ll_sure);
        // Both store values move by exactly 10.5 after r2, and the screen's total refreshes to the
        // new income.
        assertEquals(r2(income - 10.5), server.store.income("S0001"), 0);
        assertEquals(r2(balance + 10.5), server.store.balance("S0001"), 0);
        assertEquals(String.valueOf(r2(income - 10.5)), text(a, R.id.tv_amount));
        assertFalse(f.isAdded());
        tap(a, R.id.rl_recharge);
        YueActivity y = next();
        // The transfer list's first row shows 10.50 with two decimals, unlike the raw income
        // display.
        assertEquals("10.50", text(row(layout(y), R.id.rv_common, 0), R.id.tv_amount));
    }

    /** 转出不能超过当前收益（再次打开也按新的收益），收益为 0 时不能转；额度清空时点确定不转，对话框还在 */
    @Test
    public void j44_transferCappedByCurrentIncome() {
        double income = server.store.income("S0001");
        XianKuangActivity a = start(XianKuangActivity.class, null);
        tap(a, R.id.tv_save);
        ZhuanYuEDialogFragment f = fragment(a, ZhuanYuEDialogFragment.class);
        View v = f.getDialog().getWindow().getDecorView();
        // An empty amount transfers nothing, and the dialog stays open.
        type(v, R.id.et_money, "");
        tap(v, R.id.ll_sure);
        assertEquals(income, server.store.income("S0001"), 0);
        assertTrue(f.isAdded());
        // One cent above the income is refused with a toast, and the income is unchanged.
        type(v, R.id.et_money, String.valueOf(r2(income + 0.01)));
        tap(v, R.id.ll_sure);
        assertEquals("转出额度不能大于收益", toast());
        assertEquals(income, server.store.income("S0001"), 0);
        type(v, R.id.et_money, "1");
        tap(v, R.id.ll_sure);
        assertEquals(r2(income - 1), server.store.income("S0001"), 0);
        // Reopening the dialog prefills the reduced income, showing that the dialog reads the
        // current income rather than the value from its first opening.
        tap(a, R.id.tv_save);
        v = fragment(a, ZhuanYuEDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals(String.valueOf(r2(income - 1)), text(v, R.id.et_money));
        // income - 0.5 is below the original income but 0.5 above the current income - 1, so it is
        // refused.
        type(v, R.id.et_money, String.valueOf(r2(income - 0.5)));
        tap(v, R.id.ll_sure);
        assertEquals("转出额度不能大于收益", toast());
        assertEquals(r2(income - 1), server.store.income("S0001"), 0);

        // The second seeded user has zero income; the button shows a toast and opens no dialog.
        login("13900139000");
        XianKuangActivity none = start(XianKuangActivity.class, null);
        tap(none, R.id.tv_save);
        assertEquals("收益为0无法转余额", toast());
        assertEquals(null, fragment(none, ZhuanYuEDialogFragment.class));
    }

    /** 转入记录下一页请求失败后再滑到底，补上的仍是失败的那一页 */
    @Test
    public void j44_transfersNextPageAfterFailedLoad() {
        List<Map<String, Object>> extra = new ArrayList<>();
        // Ten zero-amount rows with cash_type 1 and trade_type 4 are added, so they count toward
        // the expected figure, which filters on trade_type 4.
        for (int i = 0; i < 10; i++) extra.add(server.store.add("benefit", m("shipment_code", "S0001", "amount", 0, "cash_type", 1, "trade_type", 4)));
        try {
            YueActivity y = start(YueActivity.class, null);
            nextPageFailsThenAgain(y, "api/logistics/benefit/list");
            // Expects every trade_type 4 row of S0001 plus one trailing item.
            assertEquals(server.store.where("benefit", "shipment_code", "S0001", "trade_type", 4).size() + 1, items(y.getWindow().getDecorView()));
        } finally {
            server.store.rows("benefit").removeAll(extra);
        }
    }

    /** 本月收益明细：下一页请求失败后再滑到底，补上的仍是失败的那一页 */
    @Test
    public void j43_monthNextPageAfterFailedLoad() {
        List<Map<String, Object>> extra = new ArrayList<>();
        // Ten zero-amount cash_type 0 rows are added. The expected count uses the month of the
        // first row's store-set create_time, so the list must open on that month.
        for (int i = 0; i < 10; i++) extra.add(server.store.add("benefit", m("shipment_code", "S0001", "amount", 0, "cash_type", 0)));
        try {
            XianKuangDetailActivity d = start(XianKuangDetailActivity.class, null);
            layout(d);
            XianKuangFragment list = fragment(d, XianKuangFragment.class);
            nextPageFailsThenAgain(list, "api/logistics/benefit/list");
            assertEquals(month(str(extra.get(0).get("create_time")).substring(0, 7)).size() + 1, items(list.getView()));
        } finally {
            server.store.rows("benefit").removeAll(extra);
        }
    }

    /** 按类型的收益：下一页请求失败后再滑到底，补上的仍是失败的那一页 */
    @Test
    public void j43_typesNextPageAfterFailedLoad() {
        List<Map<String, Object>> types = new ArrayList<>(), trays = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten new tray types, each with one tray owned by S0001, push the per-type list past
            // one page.
            types.add(server.store.add("trayType", m("code", "TX" + i, "name", "测试托盘" + i)));
            trays.add(server.store.add("tray", m("bar_code", "X100000" + i, "type_code", "TX" + i, "status", 0, "owner_code", "S0001", "lease_count", 0, "benefit", 0)));
        }
        try {
            int owned = 0;
            // Counts every type with at least one S0001 tray, seeded ones included; a type with
            // several trays counts once, matching one row per type.
            for (Map<String, Object> ty : server.store.rows("trayType")) {
                if (!server.store.where("tray", "owner_code", "S0001", "type_code", ty.get("code")).isEmpty()) owned++;
            }
            XianKuangDetailActivity d = start(XianKuangDetailActivity.class, null);
            layout(d);
            ShouYiFragment byType = fragment(d, ShouYiFragment.class);
            nextPageFailsThenAgain(byType, "api/logistics/tray/ownerType");
            // Expects the owned types plus one trailing item.
            assertEquals(owned + 1, items(byType.getView()));
        } finally {
            server.store.rows("trayType").removeAll(types);
            server.store.rows("tray").removeAll(trays);
        }
    }

    /** 列表的条目数（含末尾的加载更多） */
    private static int items(View root) {
        // Reads the adapter count, not the laid-out children, so rows beyond the screen are also
        // counted.
        return ((RecyclerView) root.findViewById(R.id.rv_common)).getAdapter().getItemCount();
    }
}
