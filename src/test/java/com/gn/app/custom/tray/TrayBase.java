/*
 * Shared base for the tray tests: before each test it logs in the store's user U0001. Its static
 * helpers walk the visible view tree, pick controls out of list rows and dialogs, tap views, send
 * scanner broadcasts and switch pager tabs. tap, pda and page each call awaitIdle(10000) after
 * acting, so the checks that follow see what the action set off.
 */
package com.gn.app.custom.tray;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.UserModel;
import com.gn.app.custom.tools.AppTestBase;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 本包测试共用：以演示账号登录、找控件、点击、扫码 */
abstract class TrayBase extends AppTestBase {

    /** 像登录成功后那样保存演示用户 */
    @Before
    public void login() {
        // The store's record is written to JSON and read back as UserModel.UserInfo, the type
        // login takes.
        Gson g = new Gson();
        CommonHelper.user().login(g.fromJson(g.toJson(server.store.user("U0001")), UserModel.UserInfo.class));
    }

    /**
     * Builds a pre-order list of v and its descendants; a null or not-shown view is left out
     * together with its whole subtree.
     */
    static List<View> views(View v) {
        List<View> l = new ArrayList<>();
        if (v == null || !v.isShown()) return l;
        l.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) l.addAll(views(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /**
     * Joins the text of every shown TextView under v, each followed by '|', for example
     * 'name|code|'.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        for (View c : views(v)) if (c instanceof TextView) sb.append(((TextView) c).getText()).append('|');
        return sb.toString();
    }

    /** 含 text 的列表行里的 id 控件 */
    static View inRow(View root, String text, int id) {
        // A row is any view whose parent is a RecyclerView or AdapterView and whose texts contain
        // text. Rows are tried in tree order, and the first one holding a view with that id wins;
        // if none does, the error lists every visible text.
        for (View c : views(root)) {
            if ((c.getParent() instanceof android.support.v7.widget.RecyclerView || c.getParent() instanceof AdapterView) && texts(c).contains(text)) {
                for (View x : views(c)) if (x.getId() == id) return x;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(root));
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** 最上面显示着的对话框 */
    static View dialog() {
        // Searches from the end of the shown-dialog list and returns the first dialog still
        // showing.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).isShowing()) return all.get(i).getWindow().getDecorView();
        return null;
    }

    static void tap(View v) {
        v.performClick();
        awaitIdle(10000);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** PDA 扫描头的广播 */
    static void pda(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.receive_scan_action").putExtra("data", code));
        awaitIdle(10000);
    }

    /** 标签页 i 的界面 */
    static View page(Activity a, int i) {
        ViewPager vp = a.findViewById(com.gn.app.custom.R.id.vp_common);
        vp.setCurrentItem(i);
        awaitIdle(10000);
        Fragment f = ((FragmentPagerItemAdapter) vp.getAdapter()).getPage(i);
        return f.getView();
    }
}
