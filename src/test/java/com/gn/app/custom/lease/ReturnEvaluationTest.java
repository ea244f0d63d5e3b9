/*
 * Robolectric tests for return records and their detail, the evaluation list and detail, and
 * adding evaluations from return and lease records. restore() deletes evaluation rows for R0001,
 * L0005 and X0001, the records the tests below evaluate or copy into, because an order can be
 * evaluated only once. Tests that add return or evaluation rows either remove them in finally or
 * key them to one of those records, so later tests see the seeded data.
 */
package com.gn.app.custom.lease;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ReturnModel;
import com.gn.app.custom.view.home.book.BookLeaseDetailActivity;
import com.gn.app.custom.view.mine.evaluation.AddEvaluationActivity;
import com.gn.app.custom.view.mine.evaluation.EvaluationActivity;
import com.gn.app.custom.view.mine.evaluation.EvaluationDetailActivity;
import com.gn.app.custom.view.mine.record.LeaseRecordActivity;
import com.gn.app.custom.view.mine.record.ReturnDetailActivity;
import com.gn.app.custom.view.mine.record.ReturnRecordActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.d;
import static server.Store.m;
import static server.Store.str;

/** J38 还筐记录和详情、J39 评价列表和详情、J40 添加评价 */
public class ReturnEvaluationTest extends LeaseBase {

    /** 测试加的评价删掉（每单只能评一次） */
    @After
    public void restore() {
        server.store.rows("appraise").removeAll(server.store.where("appraise", "record_code", "R0001"));
        server.store.rows("appraise").removeAll(server.store.where("appraise", "record_code", "L0005"));
        server.store.rows("appraise").removeAll(server.store.where("appraise", "record_code", "X0001"));
    }

    /** J38：未结算页 HK0002、已结算页 HK0001（可评价）；点行进还筐详情，产品和条码两页 */
    @Test
    public void returnRecordsAndDetail() throws Exception {
        login("U0001");
        ReturnRecordActivity a = start(ReturnRecordActivity.class, null);
        String done = texts(page(a, R.id.vp_common, 1));
        assertTrue(done, done.contains("HK0001|") && done.contains("评价") && !done.contains("HK0002"));
        View open = page(a, R.id.vp_common, 0);
        // Only the settled tab offers evaluation, so the open tab must not contain that text
        // anywhere.
        assertTrue(texts(open), texts(open).contains("HK0002|") && !texts(open).contains("HK0001") && !texts(open).contains("评价"));
        tap(inRow(open, "HK0002", R.id.ll_item));
        ReturnDetailActivity d = next();
        assertEquals("HK0002", text(d, R.id.tv_bianma));
        assertEquals("杭州西湖网点", text(d, R.id.tv_site));
        assertEquals("1", text(d, R.id.tv_count));
        assertTrue(texts(page(d, R.id.vp_common, 0)).contains("1111田字塑料托盘"));
        assertTrue(texts(page(d, R.id.vp_common, 1)).contains("P2000051"));
    }

    /** J38：未结算、已结算两页，下一页请求失败后再滑到底，补上的仍是失败的那一页 */
    @Test
    public void returnRecordsNextPageAfterFailedLoad() throws Exception {
        login("U0001");
        List<Map<String, Object>> extra = new ArrayList<>();
        // i % 2 alternates verification_status between 0 and 1, so each tab gets ten extra rows;
        // the tab index doubles as the filter value below.
        for (int i = 0; i < 20; i++) extra.add(server.store.add("recover", m("shipment_code", "S0001", "verification_status", i % 2, "status", 1)));
        try {
            ReturnRecordActivity a = start(ReturnRecordActivity.class, null);
            for (int tab = 0; tab < 2; tab++) {
                // Expected count is the server's rows for that status plus one for the trailing
                // load-more item.
                assertEquals(server.store.where("recover", "shipment_code", "S0001", "verification_status", tab).size() + 1, nextPageAfterFailedLoad(a, tab, "api/logistics/recover/list"));
            }
        } finally {
            // The added rows are removed even when an assertion fails.
            server.store.rows("recover").removeAll(extra);
        }
    }

    /** J38：BookLeaseDetailActivity 显示一张还筐单，明细行按托盘种类 */
    @Test
    public void bookLeaseDetailShowsReturn() throws Exception {
        login("U0001");
        Bundle b = new Bundle();
        Gson g = new Gson();
        // A Gson round trip turns the store's R0001 map into the ReturnModel.ReturnInfo the
        // activity reads under "data".
        b.putSerializable("data", g.fromJson(g.toJson(server.store.get("recover", "R0001")), ReturnModel.ReturnInfo.class));
        BookLeaseDetailActivity d = start(BookLeaseDetailActivity.class, b);
        assertEquals("杭州西湖网点", text(d, R.id.tv_site));
        assertEquals("2", text(d, R.id.tv_count));
        // Texts are joined with '|', so "|2|" means some text in that row, after an earlier one,
        // is exactly "2".
        assertTrue(texts(row(root(d), "1210川字塑料托盘")).contains("|2|"));
    }

    /** J39：评价列表，点一条进详情 */
    @Test
    public void evaluationsAndDetail() throws Exception {
        login("U0001");
        EvaluationActivity a = start(EvaluationActivity.class, null);
        tap(inRow(root(a), "提筐很快，服务周到", R.id.ll_item));
        EvaluationDetailActivity d = next();
        String s = texts(root(d));
        assertTrue(s, s.contains("评价单号ZL0003") && s.contains("订单类型: 预约租赁") && s.contains("提筐很快，服务周到"));
    }

    /** J39：评价的下一页加载失败，再滑到底：补上失败的那一页，不跳页 */
    @Test
    public void evaluationsFailedNextPageLoadsAgain() throws Exception {
        for (int n = 0; n < 10; n++) {
            // Each copy of E0001 drops id and code and points at X0001, so restore() removes it;
            // ten copies give the list more rows to page through.
            Map<String, Object> e = new HashMap<>(server.store.get("appraise", "E0001"));
            e.remove("id");
            e.remove("code");
            e.put("record_code", "X0001");
            server.store.add("appraise", e);
        }
        login("U0001");
        EvaluationActivity a = start(EvaluationActivity.class, null);
        nextPageFailsThenAgain(a, "api/logistics/shipAppraise/pageList");
        // Every S0001 evaluation must be listed once the retried page arrives; subtracting one
        // leaves out the trailing load-more item.
        assertEquals(server.store.where("appraise", "shipment_code", "S0001").size(),
                ((RecyclerView) a.findViewById(R.id.rv_common)).getAdapter().getItemCount() - 1);
    }

    /** J40：已结算还筐单上“评价”：四星、文字、一张图，保存后关页，评价列表里有它 */
    @Test
    public void addEvaluationFromReturn() throws Exception {
        // A tiny file starting with the PNG signature is written into the public Pictures folder
        // so the picker has an image to offer.
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        Files.write(new File(pics, "tray.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        login("U0001");
        ReturnRecordActivity r = start(ReturnRecordActivity.class, null);
        tap(inRow(page(r, R.id.vp_common, 1), "HK0001", R.id.tv_evaluate));
        AddEvaluationActivity e = next();

        View bar = e.findViewById(R.id.ratingbar);
        // Star size is the smaller of height and width / 5, and touching at 3.5 star sizes lands
        // in the fourth star. Example: 200 wide and 48 high gives 40, so x is 140, inside 120 to
        // 160, and 4 stars are asserted below.
        float star = Math.min(bar.getHeight(), bar.getWidth() / 5f);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, star * 3.5f, star / 2, 0));
        tap(e.findViewById(R.id.image_view));
        Activity m = next();
        GridView grid = null;
        // The last GridView in pre-order is the one clicked.
        for (View v : views(root(m))) if (v instanceof GridView) grid = (GridView) v;
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The picker's result code and intent are handed to e through receiveResult, then
        // awaitIdle lets e handle the chosen image.
        shadowOf(e).receiveResult(m.getIntent(), shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        awaitIdle(10000);
        ((TextView) e.findViewById(R.id.et_content)).setText("托盘干净");
        tap(e.findViewById(R.id.btn_save));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(e.isFinishing());

        // R0001 is the record behind HK0001 here; restore() deletes this row.
        Map<String, Object> a = server.store.find("appraise", "record_code", "R0001");
        assertEquals(4, d(a.get("star")), 0);
        assertEquals(1, a.get("order_type"));
        // The stored img URL, cut after "/files/", must be a key in the store's files, which shows
        // the picture was uploaded.
        assertTrue(str(a.get("img")), server.store.files.containsKey(str(a.get("img")).replaceAll(".*/files/", "")));
        assertTrue(texts(root(start(EvaluationActivity.class, null))).contains("托盘干净"));
    }

    /** 租赁单的评价走 lease：没写内容服务端拒绝、页面留着；写了就以默认五星保存 */
    @Test
    public void leaseEvaluationNeedsText() throws Exception {
        login("U0001");
        LeaseRecordActivity r = start(LeaseRecordActivity.class, null);
        tap(inRow(page(r, R.id.vp_common, 1), "ZL0005", R.id.tv_evaluate));
        AddEvaluationActivity e = next();
        tap(e.findViewById(R.id.btn_save));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        ((TextView) e.findViewById(R.id.et_content)).setText("准时");
        tap(e.findViewById(R.id.btn_save));
        Map<String, Object> a = server.store.find("appraise", "record_code", "L0005");
        // No rating was touched, so 5 is the default; this lease evaluation stores order_type 3,
        // while the return evaluation above stored 1.
        assertEquals(5, d(a.get("star")), 0);
        assertEquals(3, a.get("order_type"));
    }
}
