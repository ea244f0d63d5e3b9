/*
 * Robolectric tests drive the goods screens the way a user would: they type into fields, click
 * views, then check toasts, finishing activities and the product rows kept in the test server's
 * store. The static helpers (login, click, row, list, picture, product, set, indexOf, findGrid)
 * are shared, and InfraTest imports several of them. Most tests log in, start a screen, pick up
 * each screen it launches with next(), and then read back what the server saved. Every click is
 * followed by awaitIdle, so work the click starts can settle before the next assertion. Some tests
 * add product rows to the store, and one removes its own rows in a finally block.
 */
package com.gn.app.custom.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.common.dialog.LoadingDialogFragment;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.GoodsModel;
import com.gn.app.custom.tools.AppTestBase;
import com.gn.app.custom.view.hall.GoodsCategoryActivity;
import com.gn.app.custom.view.hall.GoodsDetailActivity;
import com.gn.app.custom.view.hall.GoodsHallFragment;
import com.gn.app.custom.view.home.PublishActivity;
import com.gn.app.custom.view.mine.LoginActivity;
import com.gn.app.custom.view.mine.record.PublishRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import server.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.m;
import static server.Store.str;

/** J50–J52：发布/编辑商品、我的发布与删除、商品大厅和详情 */
public class GoodsTest extends AppTestBase {

    /** 像用户那样在登录页登录，丢掉登录后打开的主页 */
    static void login(String phone) {
        // Starts the login screen with no extras and signs in with the given phone and the fixed
        // password 123456.
        LoginActivity login = start(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.et_username)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        // This check runs right after the click, so it relies on click having waited for the login
        // to finish.
        assertTrue(CommonHelper.user().isLogin());
        // Drops the main page that login launched, so later checks of the next started activity
        // don't pick it up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** 像手指点一下，等它做完（ButterKnife 的点击在一帧内只认一次） */
    static void click(View v) {
        v.performClick();
        // Waiting after each press also keeps two quick clicks in a row counted as two separate
        // presses.
        awaitIdle(10000);
    }

    /** 列表第 i 行里 id 为 id 的控件 */
    static View row(RecyclerView rv, int i, int id) {
        // Measures and lays out the list at an exact 1080x20000 size so that rows get bound. A row
        // must fit inside that tall area, or the view-holder lookup returns null and the itemView
        // access throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** 图片文件夹里放一张图，Matisse 替身从那里列图 */
    static File picture(String folder, String name) throws Exception {
        // Writes an 8x8 PNG into the named public storage folder, creating the folder first. A
        // file with the same name is overwritten.
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static Map<String, Object> product(String name) {
        // Returns the first product row whose name matches, or null if there is none. The name
        // must not be null.
        for (Map<String, Object> p : server.store.rows("product")) if (name.equals(p.get("name"))) return p;
        return null;
    }

    /**
     * The id must belong to a TextView on this activity, otherwise the cast or the call fails.
     */
    static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** J50 发布：名称、分类页选分类、价格单位地址描述、选图上传、保存；J51 列表里编辑它 */
    @Test
    public void publishThenEdit() throws Exception {
        login("13800138000");
        picture(Environment.DIRECTORY_PICTURES, "goods.png");
        // An empty GoodsInfo with the "add" flag opens a blank form, and next() returns the
        // launched activity.
        PublishActivity.intent(new GoodsModel.GoodsInfo(), "add"); // 首页“发布”那样
        PublishActivity publish = next();
        set(publish, R.id.et_name, "J50塑料周转筐");
        // The counter shows the typed length over a cap of 50: "J50" plus five characters makes 8.
        assertEquals("8/50", text(publish.getWindow().getDecorView(), R.id.tv_name_count));
        click(publish.findViewById(R.id.rl_category));
        GoodsCategoryActivity category = next();
        // Opened from the form, the category page hides its "all" row. Opened from the hall, the
        // row is visible.
        assertEquals(View.GONE, category.findViewById(R.id.rl_category_all).getVisibility());
        assertEquals("包装材料", text(category.getWindow().getDecorView(), R.id.tv_category_name));
        // Clicking left-hand row 1 switches the right panel to the second top-level category.
        click(row(list(category, R.id.rv_category_l), 1, R.id.tv_name));
        assertEquals("物流设备", text(category.getWindow().getDecorView(), R.id.tv_category_name));
        // Right-hand row 0 holds a nested list of sub-categories. Clicking its first item picks
        // that item, closes the page and fills in the form.
        RecyclerView child = (RecyclerView) row(list(category, R.id.rv_category_r), 0, R.id.rv_child);
        click(row(child, 0, R.id.ll_item));
        assertTrue(category.isFinishing());
        assertEquals("叉车", text(publish.getWindow().getDecorView(), R.id.tv_category_name));

        click(publish.findViewById(R.id.image_view1));
        // The picker is started for a result. The test builds that activity from the intent's
        // component class, taps grid item 0, and then hands the result back by hand with
        // receiveResult.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick).setup().get();
        GridView grid = findGrid(picker.getWindow().getDecorView());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits so the returned image is fully handled before the other fields are filled and the
        // form is saved.
        awaitIdle(10000);
        set(publish, R.id.et_price, "12.5");
        set(publish, R.id.et_unit, "个");
        set(publish, R.id.et_address, "杭州");
        set(publish, R.id.et_desc, "全新");
        click(publish.findViewById(R.id.btn_save));
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        Map<String, Object> p = product("J50塑料周转筐");
        // C0201 is the code stored for the sub-category picked above, and U0001 is the account
        // that phone 13800138000 signs in as.
        assertEquals("C0201", p.get("classify_code"));
        assertEquals("U0001", p.get("create_code"));
        assertEquals(12.5, (Double) p.get("price"), 0.001);
        String img = str(p.get("image1"));
        // image1 holds a path, and its last segment must be a key in the store's uploaded files.
        // The message shows the path if the check fails.
        assertTrue(img, server.store.files.containsKey(img.substring(img.lastIndexOf('/') + 1)));

        // J51 里点编辑：表单带着原值，改价保存，列表重新加载
        PublishRecordActivity record = start(PublishRecordActivity.class, null);
        RecyclerView rv = list(record, R.id.rv_common);
        // The row is looked up by name because the store also holds seeded products.
        int i = indexOf(rv, "J50塑料周转筐");
        click(row(rv, i, R.id.tv_edit));
        PublishActivity edit = next();
        assertEquals("J50塑料周转筐", text(edit.getWindow().getDecorView(), R.id.et_name));
        assertEquals("叉车", text(edit.getWindow().getDecorView(), R.id.tv_category_name));
        set(edit, R.id.et_price, "15");
        click(edit.findViewById(R.id.btn_save));
        assertTrue(edit.isFinishing());
        assertEquals(15.0, (Double) product("J50塑料周转筐").get("price"), 0.001);
        // Changing only the price leaves the stored image path as it was.
        assertEquals(img, product("J50塑料周转筐").get("image1"));
        // The list under the record screen has reloaded, and it formats the price with two
        // decimals plus the unit: 15 becomes "15.00元/个".
        assertEquals("15.00元/个", text(row(rv, indexOf(rv, "J50塑料周转筐"), R.id.ll_item), R.id.tv_price));
    }

    static int indexOf(RecyclerView rv, String name) {
        // Scans the adapter's items for a GoodsInfo with this name, skipping null entries and a
        // null list.
        List<?> items = ((sky.core.SKYRVAdapter<?, ?>) rv.getAdapter()).getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            Object o = items.get(i);
            if (o != null && name.equals(((GoodsModel.GoodsInfo) o).name)) return i;
        }
        // Failing with the row name makes a missing row fail the test rather than return -1.
        throw new AssertionError("no row " + name);
    }

    static GridView findGrid(View v) {
        // Depth-first pre-order search that returns the first GridView found, or null if there is
        // none.
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    /** J51 我的发布：两个审核页签，删除先确认，确认后删掉并重载 */
    @Test
    public void myProductsByTabAndDelete() throws Exception {
        login("13800138000");
        // An unaudited product (audit_status 0) owned by the logged-in user, so it shows in that
        // user's list.
        server.store.add("product", m("code", "GJ51", "name", "J51待删货架", "price", 1, "unit", "个", "image1", "", "classify_code", "C0202",
                "classify2_name", "货架", "create_code", "U0001", "audit_status", 0));
        PublishRecordActivity record = start(PublishRecordActivity.class, null);
        RecyclerView rv = list(record, R.id.rv_common);
        int i = indexOf(rv, "J51待删货架");
        assertEquals(View.VISIBLE, row(rv, i, R.id.tv_edit).getVisibility());
        click(row(rv, i, R.id.tv_delete));
        // The delete click shows a confirmation dialog first. Nothing is removed until confirm is
        // pressed.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定删除商品信息?", text(dialog, R.id.tv_msg));
        click(dialog.findViewById(R.id.tv_confirm));
        assertNull(server.store.get("product", "GJ51"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The adapter's items must no longer hold the deleted name, which shows the list was
        // reloaded.
        for (Object o : ((sky.core.SKYRVAdapter<?, ?>) rv.getAdapter()).getItems()) {
            assertFalse(o != null && "J51待删货架".equals(((GoodsModel.GoodsInfo) o).name));
        }
        // 已审核页签：只有审核过的
        ((android.support.v4.view.ViewPager) record.findViewById(R.id.vp_common)).setCurrentItem(1);
        awaitIdle(10000);
        // Assumes the pager's child at index 1 is the second tab's page.
        RecyclerView audited = (RecyclerView) ((android.support.v4.view.ViewPager) record.findViewById(R.id.vp_common)).getChildAt(1).findViewById(R.id.rv_common);
        // indexOf throws when the row is absent, so this line is the check that the audited tab
        // lists that seeded product.
        indexOf(audited, "电动叉车出租");
    }

    /** J52 商品大厅（放在一个界面里，像主页那样）：搜索、分页、分类、全部、详情 */
    @Test
    public void goodsHallSearchPageCategoryDetail() throws Exception {
        for (int n = 0; n < 12; n++) {
            // Twelve audited products (audit_status 1) named J52大厅托盘0 to J52大厅托盘11.
            server.store.add("product", m("code", "GH" + n, "name", "J52大厅托盘" + n, "price", 10 + n, "unit", "片", "image1", "",
                    "address", "宁波", "classify_code", "C0101", "classify2_name", "塑料托盘", "create_code", "U0002", "audit_status", 1));
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodsHallFragment hall = GoodsHallFragment.getInstance();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        awaitIdle(10000);
        RecyclerView rv = (RecyclerView) hall.getView().findViewById(R.id.rv_common);
        // A first page of ten products plus one extra row gives 11.
        assertEquals(11, rv.getAdapter().getItemCount());
        ((TextView) hall.getView().findViewById(R.id.et_search)).setText("J52大厅托盘1");
        click(hall.getView().findViewById(R.id.iv_search));
        // The search for "J52大厅托盘1" matches names ending in 1, 10 and 11, plus the extra row,
        // giving 4.
        assertEquals(4, rv.getAdapter().getItemCount()); // 1、10、11 和加载更多行
        ((TextView) hall.getView().findViewById(R.id.et_search)).setText("J52大厅");
        click(hall.getView().findViewById(R.id.iv_search));
        assertEquals(11, rv.getAdapter().getItemCount());
        // A 300-pixel-high layout makes the list shorter than its content, so scrolling by 20000
        // reaches the end and triggers the next page. After that the count is the 12 products plus
        // the extra row, which is 13.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        rv.scrollBy(0, 20000); // 像手指滑到底
        awaitIdle(10000);
        assertEquals(13, rv.getAdapter().getItemCount());

        ((TextView) hall.getView().findViewById(R.id.et_search)).setText("");
        click(hall.getView().findViewById(R.id.rl_category));
        GoodsCategoryActivity category = next();
        assertEquals(View.VISIBLE, category.findViewById(R.id.rl_category_all).getVisibility());
        click(row(list(category, R.id.rv_category_l), 1, R.id.tv_name));
        RecyclerView child = (RecyclerView) row(list(category, R.id.rv_category_r), 0, R.id.rv_child);
        click(row(child, 0, R.id.ll_item));
        // After the category is picked, the hall reloads on its own with only that category's
        // rows, and the seeded 电动叉车出租 comes first.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("电动叉车出租", text(row(rv, 0, R.id.ll_item), R.id.tv_name));

        click(row(rv, 0, R.id.ll_item));
        GoodsDetailActivity detail = next();
        // The detail page loads the product's web page into its WebView, keyed by the product
        // code.
        assertEquals("https://www.shop.example//product?code=G0002",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_common_my)).getLastLoadedUrl());
    }

    /** 发布表单按顺序逐项检查，缺一项只提示那一项、不发请求 */
    @Test
    public void publishChecksFieldsInOrder() throws Exception {
        login("13800138000");
        Bundle b = new Bundle();
        b.putString("flag", "add");
        PublishActivity publish = start(PublishActivity.class, b);
        int before = server.store.rows("product").size();
        // Each pair holds the toast expected after saving and the field filled in just before that
        // save. That field is the one the previous step reported missing, so the failures are met
        // in order. et_desc is never filled, so every save is refused.
        String[][] steps = {{"请输入商品名称", null}, {"请选择分类", "et_name"}, {"请输入价格", "category"}, {"请输入单位", "et_price"},
                {"请输入发货地址", "et_unit"}, {"请输入商品描述", "et_address"}};
        for (String[] step : steps) {
            if ("category".equals(step[1])) {
                click(publish.findViewById(R.id.rl_category));
                GoodsCategoryActivity category = next();
                click(row((RecyclerView) row(list(category, R.id.rv_category_r), 0, R.id.rv_child), 0, R.id.ll_item));
            } else if (step[1] != null) {
                set(publish, publish.getResources().getIdentifier(step[1], "id", publish.getPackageName()), "1");
            }
            click(publish.findViewById(R.id.btn_save));
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            assertFalse(publish.isFinishing());
        }
        // No save reached the server, so the product count is unchanged.
        assertEquals(before, server.store.rows("product").size());
    }

    /** 大厅第 2 页加载失败后再滑到底，仍加载第 2 页，不跳页 */
    @Test
    public void goodsHallNextPageAgainAfterFailure() throws Exception {
        for (int n = 0; n < 25; n++) {
            // Twenty-five matching products, enough for a page 3.
            server.store.add("product", m("code", "GF" + n, "name", "大厅翻页托盘" + n, "price", 10, "unit", "片", "image1", "",
                    "address", "宁波", "classify_code", "C0101", "classify2_name", "塑料托盘", "create_code", "U0002", "audit_status", 1));
        }
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            GoodsHallFragment hall = GoodsHallFragment.getInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
            awaitIdle(10000);
            ((TextView) hall.getView().findViewById(R.id.et_search)).setText("大厅翻页");
            click(hall.getView().findViewById(R.id.iv_search));
            RecyclerView rv = (RecyclerView) hall.getView().findViewById(R.id.rv_common);
            // The next productList request is set to fail, which makes the page-2 load triggered
            // by the scroll below fail.
            Faults.failNext(server, "api/logistics/product/productList");
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 300);
            rv.scrollBy(0, 20000);
            awaitIdle(10000);
            assertEquals("加载更多失败", ShadowToast.getTextOfLatestToast());
            // Calls the bottom-reached handler directly, as if the user scrolled down again.
            hall.onScrolledToBottom(); // 再滑到底
            awaitIdle(10000);
            // 21 means pages 1 and 2 of ten rows each plus the extra row. Skipping to page 3 would
            // give 10 + 5 + 1 = 16.
            assertEquals(21, rv.getAdapter().getItemCount());
        } finally {
            // Removes this test's rows from the store, including when an assertion fails.
            server.store.rows("product").removeIf(p -> str(p.get("name")).startsWith("大厅翻页"));
        }
    }

    /** 保存被服务器拒绝：显示它的话，关掉加载框，留在表单上 */
    @Test
    public void publishRefusedClosesLoading() throws Exception {
        login("13800138000");
        Bundle b = new Bundle();
        b.putString("flag", "add");
        PublishActivity publish = start(PublishActivity.class, b);
        click(publish.findViewById(R.id.rl_category));
        GoodsCategoryActivity category = next();
        click(row((RecyclerView) row(list(category, R.id.rv_category_r), 0, R.id.rv_child), 0, R.id.ll_item));
        for (int id : new int[]{R.id.et_name, R.id.et_price, R.id.et_unit, R.id.et_address, R.id.et_desc}) set(publish, id, "1");
        // Only the next saveProduct request is refused, after the form has passed all its field
        // checks.
        Faults.failNext(server, "api/logistics/product/saveProduct");
        click(publish.findViewById(R.id.btn_save));
        assertEquals("服务暂不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // The loading dialog fragment must be gone even though the save failed.
        assertNull(publish.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.class.getName()));
    }

    /** 大厅：搜不到时显示空页，重载按钮按新条件重新加载；“全部”去掉分类 */
    @Test
    public void goodsHallEmptyAndAll() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodsHallFragment hall = GoodsHallFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        awaitIdle(10000);
        View root = hall.getView();
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.rv_common);
        ((TextView) root.findViewById(R.id.et_search)).setText("没有这种商品");
        click(root.findViewById(R.id.iv_search));
        // A search with no match shows the empty page.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_empty).getVisibility());
        ((TextView) root.findViewById(R.id.et_search)).setText("叉车");
        // The reload button uses the current search text, so "叉车" is what gets loaded.
        click(root.findViewById(R.id.tv_empty_reload));
        assertEquals(View.GONE, root.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());

        ((TextView) root.findViewById(R.id.et_search)).setText("");
        click(root.findViewById(R.id.rl_category));
        GoodsCategoryActivity category = next();
        click(row((RecyclerView) row(list(category, R.id.rv_category_r), 0, R.id.rv_child), 0, R.id.ll_item));
        // Row count with one sub-category selected, used as the baseline for the "all" check.
        int one = rv.getAdapter().getItemCount();
        click(root.findViewById(R.id.rl_category));
        // Picking "all" on a new category page clears the category filter, so more rows load.
        click(next().findViewById(R.id.rl_category_all));
        assertTrue(rv.getAdapter().getItemCount() > one);
    }
}
