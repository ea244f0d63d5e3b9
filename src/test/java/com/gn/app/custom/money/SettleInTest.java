/*
 * Drives the settle-in screens as a logged-in user against the stub server's store. It covers the
 * application form, the record list with its trays, and one tray's details and trace. It also
 * checks that the record and tray lists page correctly after a failed load. Expected values are
 * read from the store or seeded into it first. Tests that add rows take them out again in finally
 * blocks, because the store is shared by every test class run in the same JVM.
 */
package com.gn.app.custom.money;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.join.JoinActivity;
import com.gn.app.custom.view.mine.ruzhu.RuZhuDetailActivity;
import com.gn.app.custom.view.mine.ruzhu.RuZhuListActivity;
import com.gn.app.custom.view.mine.ruzhu.RuzhuActivity;

import org.junit.Before;
import org.junit.Test;

import server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J41 入驻申请，J42 入驻记录、托盘、托盘详情和轨迹 */
public class SettleInTest extends MoneyBase {

    @Before
    public void in() {
        // Runs before each test, so every screen opens with this account logged in; j41 expects
        // the contact phone field to be prefilled with the same number.
        login("13800138000");
    }

    @Test
    public void j41_applyToSettleIn() {
        JoinActivity a = start(JoinActivity.class, null);
        // The rules text must equal the store's page entry for this key, so the screen is shown
        // what the server returns.
        assertEquals(server.store.get("page", "04b7e539c77d4bdbb4fe4e87eaaf41em").get("introduce"), text(a, R.id.tv_guize));
        assertEquals("张三", text(a, R.id.et_contact_man));
        assertEquals("13800138000", text(a, R.id.et_contact_phone));
        type(a, R.id.et_count, "12");
        type(a, R.id.et_length, "120");
        type(a, R.id.et_width, "100");
        type(a, R.id.et_height, "15");
        type(a, R.id.et_color, "蓝色");
        // The size before saving marks where the new application lands: after the save, index
        // before of this same list is read, so the saved row is expected to be appended to it.
        List<Map<String, Object>> apply = server.store.rows("apply");
        int before = apply.size();
        tap(a, R.id.btn_save);
        assertEquals("申请已提交", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> row = apply.get(before);
        // Fields are joined with '|' so one assertion compares all seven; applyType and
        // shipment_code are not typed on the form.
        assertEquals("12|120|100|15|蓝色|1|S0001", row.get("count") + "|" + row.get("length") + "|" + row.get("width") + "|"
                + row.get("height") + "|" + row.get("colour") + "|" + row.get("applyType") + "|" + row.get("shipment_code"));
    }

    @Test
    public void j42_settleInRecordsTraysAndTrace() throws Exception {
        Map<String, Object> tray = server.store.tray("P1000031");
        // Seeds one trace entry only when the tray has none, so the trace list has a first row;
        // the last assertion expects that entry's text in row 0.
        if (Store.list(tray, "trace").isEmpty()) server.store.trace(tray, "入驻 杭州西湖网点", Store.now());
        RuzhuActivity a = start(RuzhuActivity.class, null);
        View r = row(layout(a), R.id.rv_common, 0);
        assertEquals("IN0001|杭州西湖网点|示例塑料制品厂|3|12|58.5|3", text(r, R.id.tv_code) + "|" + text(r, R.id.tv_site) + "|"
                + text(r, R.id.tv_name) + "|" + text(r, R.id.tv_count) + "|" + text(r, R.id.tv_cycle) + "|" + text(r, R.id.tv_benefit) + "|" + text(r, R.id.tv_years));
        // Clicking the record row starts the detail activity; next() builds it from the recorded
        // Intent, with whatever extras the list put in it.
        r.findViewById(R.id.ll_item).performClick();
        RuZhuDetailActivity d = next();
        View t = row(layout(d), R.id.rv_common, 0);
        assertEquals("P1000031|1210川字塑料托盘|5|25.5", text(t, R.id.tv_code) + "|" + text(t, R.id.tv_typle) + "|" + text(t, R.id.tv_cishu) + "|" + text(t, R.id.tv_sum));
        // Row 2 of the same detail list is read from the decor view, checking that a second tray
        // code is listed further down.
        assertEquals("P2000031", text(row(d.getWindow().getDecorView(), R.id.rv_common, 2), R.id.tv_code));
        t.findViewById(R.id.tv_detail).performClick();
        RuZhuListActivity l = next();
        assertEquals("P1000031|1210川字塑料托盘|在库|5|25.5", text(l, R.id.tray_code) + "|" + text(l, R.id.tray_name) + "|"
                + text(l, R.id.tray_time) + "|" + text(l, R.id.tv_producer) + "|" + text(l, R.id.tv_standard));
        assertEquals("入驻 杭州西湖网点", text(row(layout(l), R.id.rv_path, 0), R.id.tv_content));
    }

    /** 入驻记录下一页请求失败后再滑到底，补上的仍是失败的那一页 */
    @Test
    public void j42_recordsNextPageAfterFailedLoad() {
        List<Map<String, Object>> extra = new ArrayList<>();
        // Ten extra records for the same owner and site so the list has more than its first page
        // to load.
        for (int i = 0; i < 10; i++) extra.add(server.store.add("instorage", Store.m("owner", "S0001", "sites_code", "a4676234c4b24f8087118e9766d2facc")));
        try {
            RuzhuActivity a = start(RuzhuActivity.class, null);
            nextPageFailsThenAgain(a, "api/logistics/instorageRecord/ownerList");
            // Expected count is the owner's whole record count plus one load-more row; a retry
            // that skipped or repeated the failed page would give a different count.
            assertEquals(server.store.where("instorage", "owner", "S0001").size() + 1, items(a));
        } finally {
            // Removing exactly the added maps restores the shared table for later tests, even when
            // an assertion above fails.
            server.store.rows("instorage").removeAll(extra);
        }
    }

    /** 入驻托盘下一页请求失败后再滑到底，补上的仍是失败的那一页 */
    @Test
    public void j42_traysNextPageAfterFailedLoad() {
        List<Map<String, Object>> extra = new ArrayList<>();
        // Trays X1000000 to X1000009 are attached to record IN0001, the record the detail screen
        // is opened for through the data extra.
        for (int i = 0; i < 10; i++) extra.add(server.store.add("tray", Store.m("bar_code", "X100000" + i, "type_code", "T01", "status", 0, "instorage_code", "IN0001")));
        try {
            Bundle b = new Bundle();
            b.putString("data", "IN0001");
            RuZhuDetailActivity d = start(RuZhuDetailActivity.class, b);
            nextPageFailsThenAgain(d, "api/logistics/tray/list");
            assertEquals(server.store.where("tray", "instorage_code", "IN0001").size() + 1, items(d));
        } finally {
            server.store.rows("tray").removeAll(extra);
        }
    }

    /** 列表的条目数（含末尾的加载更多） */
    private static int items(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_common)).getAdapter().getItemCount();
    }
}
