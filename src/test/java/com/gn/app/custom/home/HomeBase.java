/*
 * Base class for the home and content UI tests. Before each test it signs in the seeded demo user:
 * the store's record goes through Gson into the app's UserModel.UserInfo. Its static helpers drive
 * the screens step by step. tap and pick each end with awaitIdle, so callers see the results. rows
 * forces a fixed-size layout so a RecyclerView has children to read, and frag searches nested
 * fragment managers. A test that needs another customer calls login in its body, which runs after
 * the @Before sign-in.
 */
package com.gn.app.custom.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.UserModel;
import com.gn.app.custom.tools.AppTestBase;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** 首页和内容作业的测试基类：演示账号已登录（同登录成功后保存的用户），点击、读取控件和列表行 */
public abstract class HomeBase extends AppTestBase {

    @Before
    public void signIn() {
        // Serialising the server-side record and parsing it back turns it into the client's
        // UserInfo type without copying fields by hand.
        Gson gson = new Gson();
        CommonHelper.user().login(gson.fromJson(gson.toJson(server.store.userByPhone("13800138000")), UserModel.UserInfo.class));
    }

    /** 像登录成功那样保存用户，客户为 shipmentCode */
    static void login(String shipmentCode) {
        // Only code and shipmentCode are set; every other field keeps its default.
        UserModel.UserInfo u = new UserModel.UserInfo();
        u.code = "U0001";
        u.shipmentCode = shipmentCode;
        CommonHelper.user().login(u);
    }

    /**
     * performClick runs the click listener at once; awaitIdle, with a 10000 limit, then lets
     * queued work such as server replies finish before the caller asserts.
     */
    static void tap(View v) {
        v.performClick();
        awaitIdle(10000);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** 排版列表，返回显示着的行（不含加载更多的尾行） */
    static List<View> rows(RecyclerView rv) {
        // With no measure and layout pass the RecyclerView binds no children. An exact 1080 by
        // 8000 size binds every row that fits in that height, and rows below it are not returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            // A child is kept only when its view type matches position 0's, which drops the
            // load-more footer as long as position 0 is a normal row. With no children the loop
            // never asks for position 0.
            if (rv.getAdapter().getItemViewType(rv.getChildAdapterPosition(c)) == rv.getAdapter().getItemViewType(0)) l.add(c);
        }
        return l;
    }

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** 选图：图片文件夹里放一张图，在 a 刚打开的 Matisse 替身里点它，结果交回 a */
    static void pick(Activity a) throws Exception {
        // The file is written into the public Pictures directory so the picker has exactly one
        // image to offer; mkdirs covers a fresh emulated storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "info.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The activity under test must already have started the picker for a result, for example
        // by tapping an image cell first.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker is built from the class named in that intent and given the same intent, so it
        // runs as if the system had launched it.
        Activity picker = Robolectric.buildActivity(Class.forName(pick.intent.getComponent().getClassName())
                .asSubclass(Activity.class), pick.intent).setup().get();
        // The grid is found by position: the second child of the first view under the content
        // root. This ties the helper to the picker's layout.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The picker's result code and data are handed back to a under the original request
        // intent.
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        awaitIdle(10000);
    }

    /** 界面里（含子界面）这一类的第一个 Fragment 的视图 */
    static View frag(FragmentActivity a, Class<? extends Fragment> cls) {
        // If no fragment of cls is found, find returns null and getView throws
        // NullPointerException.
        return find(a.getSupportFragmentManager().getFragments(), cls).getView();
    }

    private static Fragment find(List<Fragment> all, Class<? extends Fragment> cls) {
        for (Fragment f : all) {
            if (cls.isInstance(f)) return f;
            // The search is depth-first. Each fragment is checked before its children, and only
            // added fragments are searched further, in their child managers.
            Fragment c = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (c != null) return c;
        }
        return null;
    }
}
