/*
 * Shared helpers for the lease tests: log in a seeded user, walk the shown view tree to find text
 * and controls, open a ViewPager tab and read its fragment's view, and drive a tab's list through
 * a failed next-page load. views() is the base for texts(), view() and row(), so every lookup sees
 * only shown views, in depth-first order. tap(), scan() and page() each call awaitIdle(10000)
 * after acting, so callers assert right after them.
 */
package com.gn.app.custom.lease;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.UserModel;
import com.gn.app.custom.tools.AppTestBase;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import sky.core.interfaces.SKYRefreshListener;

import static org.junit.Assert.assertEquals;

/** 本包测试共用：以种子用户登录、按文字找控件、取标签页、标签页列表翻页；屏幕够高，列表各行都排得下 */
@Config(qualifiers = "h1500dp")
abstract class LeaseBase extends AppTestBase {

    /** 像登录成功后那样保存用户（code、手机、shipmentCode 取自服务端） */
    static void login(String userCode) {
        // Serializing the store's user row and parsing it back turns the server's map into a
        // UserModel.UserInfo; Gson ignores fields that class does not declare.
        Gson g = new Gson();
        CommonHelper.user().login(g.fromJson(g.toJson(server.store.user(userCode)), UserModel.UserInfo.class));
    }

    /** 界面上显示着的全部文字 */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Each text is followed by '|', so a check such as contains("ZL0004|") needs a text ending
        // in ZL0004, and a longer number like ZL00041 does not pass.
        for (View c : views(v)) if (c instanceof TextView) sb.append(((TextView) c).getText()).append('|');
        return sb.toString();
    }

    static List<View> views(View v) {
        List<View> l = new ArrayList<>();
        // A view that is not shown gives an empty list, which drops its whole subtree; each parent
        // is added before its children.
        if (v == null || !v.isShown()) return l;
        l.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) l.addAll(views(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** 第 n 个（从 0 数）显示着的 id 控件 */
    static View view(View root, int id, int n) {
        // n is post-decremented only on matches: with n = 1 the first match turns it to 0 and the
        // second match is returned.
        for (View c : views(root)) if (c.getId() == id && n-- == 0) return c;
        throw new AssertionError("no view " + id);
    }

    /** 含 text 的那一行（列表项）里 id 控件 */
    static View inRow(View root, String text, int id) {
        return view(row(root, text), id, 0);
    }

    static View row(View root, String text) {
        for (View c : views(root)) {
            // A row is a shown view whose direct parent is a RecyclerView; the first one in
            // pre-order whose texts contain text is returned.
            if (c.getParent() instanceof android.support.v7.widget.RecyclerView && texts(c).contains(text)) return c;
        }
        throw new AssertionError("no row " + text + " in " + texts(root));
    }

    /** 在扫码页（替身：输入框和按钮）输入条码 */
    static void scan(Activity a, int scanId, String code) throws Exception {
        tap(a.findViewById(scanId));
        Activity c = next();
        // Both loops walk the next activity's views, and every EditText is filled before any
        // Button is clicked.
        for (View v : views(root(c))) if (v instanceof android.widget.EditText) ((TextView) v).setText(code);
        for (View v : views(root(c))) if (v instanceof android.widget.Button) v.performClick();
        awaitIdle(10000);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** 点击并等后台做完 */
    static void tap(View v) {
        v.performClick();
        awaitIdle(10000);
    }

    /** 标签页 i 的界面 */
    static View page(Activity a, int vpId, int i) {
        ViewPager vp = a.findViewById(vpId);
        vp.setCurrentItem(i);
        awaitIdle(10000);
        // awaitIdle before getPage gives the pager time to create fragment i after switching tabs.
        Fragment f = ((FragmentPagerItemAdapter) vp.getAdapter()).getPage(i);
        return f.getView();
    }

    /** 标签页 tab 的列表：下一页请求（route）失败、提示“加载更多失败”后再滑到底；返回条目数（含末尾的加载更多） */
    static int nextPageAfterFailedLoad(Activity a, int tab, String route) {
        // page() is called first so the tab's fragment exists; that same fragment is then cast to
        // SKYRefreshListener.
        View list = page(a, R.id.vp_common, tab);
        SKYRefreshListener f = (SKYRefreshListener) ((FragmentPagerItemAdapter) ((ViewPager) a.findViewById(R.id.vp_common)).getAdapter()).getPage(tab);
        nextPageFailsThenAgain(f, route);
        return ((RecyclerView) list.findViewById(R.id.rv_common)).getAdapter().getItemCount();
    }
}
