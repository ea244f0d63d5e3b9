/*
 * Robolectric tests of tray lookup screens. Each test opens a screen, drives it with the TrayBase
 * helpers, and compares what it shows with values read from server.store, so most expectations
 * follow the store's data. Screens that an action opens are taken with next(). Tests that change
 * the store or a route use the store's rows or Faults, and j27FailedNextPageLoadsAgain removes its
 * added rows in a finally block.
 */
package com.gn.app.custom.tray;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.MainActivity;
import com.gn.app.custom.view.home.PathListActivity;
import com.gn.app.custom.view.home.TrayDetailActivity;
import com.gn.app.custom.view.home.lease.KuangKActivity;
import com.gn.app.custom.view.home.piliang.PiLiangListActivity;
import com.gn.app.custom.view.home.piliang.ZhuiSuActivity;
import com.gn.app.custom.view.mine.LeasesNumberActivity;
import com.gn.app.custom.view.mine.LeasesNumberListActivity;
import com.gn.app.custom.view.mine.OnlineNumberListActivity;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Faults;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J25–J28：托盘详情和轨迹、扫码追溯、在租数量、网点托盘；托盘类型识别 */
public class TrayTest extends TrayBase {

    /** J25 搜索框、相机扫码、PDA 广播都打开托盘详情；“更多”看全部轨迹；未知条码显示错误页 */
    @Test
    public void j25ScanOrSearchOpensTrayDetail() throws Exception {
        Map<String, Object> tray = server.store.tray("P1000011");
        // Four extra trace entries give this tray more trace than the detail screen lists. That
        // screen is expected to show 3 rows, while the full path list must match every trace entry
        // in the store.
        for (int i = 1; i <= 4; i++) server.store.trace(tray, "检查" + i, "2020-01-0" + i + " 00:00:00");
        MainActivity main = start(MainActivity.class, null);
        type(main, R.id.et_search, "P1000011");
        tap(main, R.id.ic_search);
        TrayDetailActivity d = next();
        assertEquals("1210川字塑料托盘", text(d, R.id.tray_name));
        // The expected state text goes through the same StringUtil mapping as the store's status,
        // not a literal.
        assertEquals(StringUtil.getDisplayTrayStatus(Store.i(tray.get("status"))), text(d, R.id.tv_tray_state));
        assertEquals("示例塑料制品厂", text(d, R.id.tv_producer));
        assertTrue(texts(root(d)), texts(root(d)).contains("防滑垫"));
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_path)).getAdapter().getItemCount());
        tap(d, R.id.tv_more_path);
        PathListActivity p = next();
        assertEquals(Store.list(tray, "trace").size(), ((RecyclerView) p.findViewById(R.id.rv_common)).getAdapter().getItemCount());

        tap(main, R.id.iv_scan);
        CaptureActivity cap = next();
        // The capture screen's content holds a form whose first child is the code field and whose
        // second child is tapped to hand the code over, so the test types K1000011 instead of
        // scanning.
        ViewGroup form = (ViewGroup) ((ViewGroup) cap.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("K1000011");
        tap(form.getChildAt(1));
        d = next();
        assertEquals("600×400周转筐", text(d, R.id.tray_name));
        assertEquals("超期", text(d, R.id.tv_tray_state));
        // For this tray the "more" link is expected to be hidden.
        assertEquals(View.GONE, d.findViewById(R.id.tv_more_path).getVisibility());

        pda("P2000001");
        d = next();
        assertEquals("1111田字塑料托盘", text(d, R.id.tray_name));

        type(main, R.id.et_search, "X9999");
        tap(main, R.id.ic_search);
        d = next();
        // An unknown code still opens the detail screen, but with its reload view visible.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_http_reload).getVisibility());
    }

    /** J26 连续扫码按类型分组、重复的拒绝、费用估算弹窗、行进入单个托盘详情 */
    @Test
    public void j26BatchTrace() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.zhuisu);
        ZhuiSuActivity z = next();
        pda("P1000012");
        pda("K1000012");
        pda("P1000012");
        // Scanning P1000012 a second time is refused with a toast.
        assertEquals("条码已存在", ShadowToast.getTextOfLatestToast());
        pda("P1000013");
        pda("K1000001");
        pda("P1999999");
        // Five distinct codes were scanned, but the screen is expected to count only 4 of them.
        assertEquals("4", text(z, R.id.tv_num));
        ExpandableListView list = z.findViewById(R.id.expandableListView);
        // Accepted codes are expected in 2 type groups, and the first group holds 2 codes.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        tap(z, R.id.tv_detail);
        View pop = dialog();
        assertEquals("330", ((TextView) pop.findViewById(R.id.zhuanzu)).getText().toString());
        // Closes the estimate popup through ll_sure before the list underneath is touched.
        tap(pop.findViewById(R.id.ll_sure));
        // The detail control in the K1000012 row opens the single-tray screen.
        tap(inRow(root(z), "K1000012", R.id.ll_xiangqing));
        PiLiangListActivity one = next();
        assertEquals("600×400周转筐", text(one, R.id.tray_name));
        assertEquals("30.00", text(one, R.id.tv_yajin));
    }

    /** J27 在租数量、按类型的列表、单个托盘的费用由服务端算出 */
    @Test
    public void j27InLeaseCounts() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.ll_zhixiao);
        LeasesNumberActivity n = next();
        // The expected total comes from the store's held query for S0001 with an empty type
        // argument; the per-type list below uses the same query with T03.
        assertEquals(String.valueOf(server.store.held("S0001", "", "3").size()), text(n, R.id.tv_total_number));
        tap(n, R.id.tv_details);
        LeasesNumberListActivity types = next();
        tap(inRow(root(types), "600×400周转筐", R.id.ll_item));
        OnlineNumberListActivity trays = next();
        List<Map<String, Object>> held = server.store.held("S0001", "T03", "3");
        String bar = Store.str(held.get(0).get("bar_code"));
        // Tapping the fee control of the first held tray's row fills that row's return and delay
        // prices, which must equal the store's fees after getDisplayAmount formatting.
        tap(inRow(root(trays), bar, R.id.tv_fee));
        Map<String, Object> fees = server.store.fees(held.get(0));
        assertEquals(StringUtil.getDisplayAmount(Store.d(fees.get("return_fee"))), ((TextView) inRow(root(trays), bar, R.id.tv_return_price)).getText().toString());
        assertEquals(StringUtil.getDisplayAmount(Store.d(fees.get("delay_fee"))), ((TextView) inRow(root(trays), bar, R.id.tv_delay_price)).getText().toString());
    }

    /** J27 在租数量没有取到（应答体为空）时点“详情”：什么也不打开 */
    @Test
    public void j27DetailsBeforeCountsLoadedOpenNothing() throws Exception {
        // The next count request gets a null body, so the screen has no counts when details is
        // tapped.
        Faults.nullNext(server, "api/logistics/leaseOrder/detailTypeList");
        LeasesNumberActivity n = start(LeasesNumberActivity.class, null);
        tap(n, R.id.tv_details);
        // No activity is expected to start.
        assertNull(next());
    }

    /** J27 某类托盘的下一页加载失败，再滑到底：补上失败的那一页，不跳页 */
    @Test
    public void j27FailedNextPageLoadsAgain() throws Exception {
        List<Map<String, Object>> held = server.store.held("S0001", "T03", "3"), added = new ArrayList<>();
        // Pads the T03 held list to 11 by cloning the first tray and its lease row under new bar
        // codes K19000n. For example, 3 held trays give n = 3..10, so 8 pairs are added; with 11
        // or more held, nothing is added.
        for (int n = held.size(); n <= 10; n++) {
            Map<String, Object> t = new HashMap<>(server.store.tray(Store.str(held.get(0).get("bar_code")))), l = new HashMap<>(held.get(0));
            // id and code are dropped from the copies so they do not carry the first tray's
            // identity.
            t.remove("id");
            t.remove("code");
            t.put("bar_code", "K19000" + n);
            added.add(server.store.add("tray", t));
            l.remove("id");
            l.remove("code");
            // tray_code is read from t only after t was added to the store.
            l.put("tray_code", t.get("code"));
            l.put("bar_code", t.get("bar_code"));
            added.add(server.store.add("leaseTray", l));
        }
        try {
            Bundle b = new Bundle();
            b.putString("typeCode", "T03");
            OnlineNumberListActivity trays = start(OnlineNumberListActivity.class, b);
            nextPageFailsThenAgain(trays, "api/logistics/leaseOrder/detailList");
            // The adapter is expected to hold one item more than the held trays, with no page
            // missing or repeated.
            assertEquals(server.store.held("S0001", "T03", "3").size(), ((RecyclerView) trays.findViewById(R.id.rv_common)).getAdapter().getItemCount() - 1);
        } finally {
            // Both tables are cleaned with the same combined list, so each one loses only the rows
            // this test added to it.
            server.store.rows("tray").removeAll(added);
            server.store.rows("leaseTray").removeAll(added);
        }
    }

    /** J28 网点（客户处）的托盘 */
    @Test
    public void j28KuangKLoadsTraysAtSite() {
        KuangKActivity k = start(KuangKActivity.class, null);
        // The loaded list is read from the activity's private field list, so the count is checked
        // both before and after the adapter.
        List<?> got = ReflectionHelpers.getField(k, "list");
        assertEquals(server.store.where("tray", "current_site", "S0001").size(), got.size());
        assertEquals(got.size(), ((RecyclerView) k.findViewById(R.id.rv_common)).getAdapter().getItemCount());
    }

    /** 托盘类型识别：16 位条码按 uniqueCode，其它按 checkCode；过短、非字母数字、未知前缀不支持 */
    @Test
    public void trayTypeRecognition() {
        ZhuiSuActivity z = start(ZhuiSuActivity.class, null);
        // The first three checks follow the rule in the test's doc comment. P1U1000000000001 has
        // 16 characters and resolves to T01, while P2U9000000000001 has the same length and gives
        // null.
        assertEquals("T01", z.getTray("P1U1000000000001").getName());
        assertEquals("T02", z.getTray("P2000099").getName());
        assertNull(z.getTray("P2U9000000000001"));
        assertNull(z.getTray("Q9000001"));
        assertNull(z.getTray("P1"));
        assertNull(z.getTray("P1-0001"));
        // Only the toast from the last call, P1-0001, is checked here.
        assertEquals("不支持的条码", ShadowToast.getTextOfLatestToast());
    }
}
