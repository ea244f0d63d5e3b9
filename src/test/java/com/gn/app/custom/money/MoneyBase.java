/*
 * Shared helpers for the money tests. They log in through the app's user helper, click and type on
 * views, force a fixed layout so RecyclerViews create rows, and find rows and fragments. Each tap
 * calls awaitIdle(10000) after clicking, so assertions that follow see the click's effects; type
 * only sets the text.
 */
package com.gn.app.custom.money;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.UserModel;
import com.gn.app.custom.tools.AppTestBase;
import com.google.gson.Gson;


import java.util.Map;

/**
 * 入驻、收益、余额、支付设置作业的测试基类：以演示账号登录（同登录成功后保存的用户），点击、输入、读取控件
 */
public abstract class MoneyBase extends AppTestBase {

    /** 像登录成功那样保存用户（手机号对应的用户和它的客户编码） */
    static Map<String, Object> login(String phone) {
        Map<String, Object> u = server.store.userByPhone(phone);
        Gson gson = new Gson();
        // Converts the store's user map to JSON and back into UserInfo, so the app receives the
        // same object type a login would save.
        CommonHelper.user().login(gson.fromJson(gson.toJson(u), UserModel.UserInfo.class));
        // Returns the user's shipper map from the store. Tests that edit it change store state,
        // which is why they put old values back.
        return server.store.ship(String.valueOf(u.get("shipmentCode")));
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        awaitIdle(10000);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        awaitIdle(10000);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** 按屏幕大小量一次、排一次，列表按数据建出行 */
    static View layout(View root) {
        // Measures at exactly 1080 by 4000 pixels, a height that lets lists create more rows than
        // a phone screen would show.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    static View layout(Activity a) {
        return layout(a.getWindow().getDecorView());
    }

    /** 列表 rvId 的第 pos 行 */
    static View row(View root, int rvId, int pos) {
        layout(root);
        // findViewByPosition returns null for a position that was not laid out.
        return ((RecyclerView) root.findViewById(rvId)).getLayoutManager().findViewByPosition(pos);
    }

    /** 列表里控件 id 显示 value 的行 */
    static View rowWith(View root, int rvId, int id, String value) {
        RecyclerView rv = (RecyclerView) layout(root).findViewById(rvId);
        // Checks only children the RecyclerView has laid out; returns null when none shows the
        // value.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView && value.equals(((TextView) v).getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    static int rows(View root, int rvId) {
        layout(root);
        // Counts laid-out children, not adapter items, which is how it differs from
        // IncomeTest.items.
        return ((RecyclerView) root.findViewById(rvId)).getChildCount();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        // Returns the first fragment of the class, or null when none is attached; a test uses this
        // null to show that no dialog opened.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (F) f;
        return null;
    }
}
