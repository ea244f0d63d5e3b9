/*
 * Full-width bottom dialog that lists sites. build sets up the shared list layout, the
 * RecyclerView and a SiteListAdapter, and SiteSelectBiz loads the data and calls setList.
 * onActivityCreated anchors the window to the bottom-left with no padding, full width and
 * wrap-content height, and a tap outside dismisses it.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.gn.app.custom.R;
import com.gn.app.custom.model.SiteModel;
import com.gn.app.custom.view.dialog.adapter.SiteListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class SiteSelectDialogFragment extends SKYDialogFragment<SiteSelectBiz> {

    /**
     * Takes no arguments, but an empty bundle is attached.
     */
    public static final SiteSelectDialogFragment getInstance() {
        SiteSelectDialogFragment siteSelectDialogFragment = new SiteSelectDialogFragment();

        Bundle bundle = new Bundle();
        siteSelectDialogFragment.setArguments(bundle);

        return siteSelectDialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.dialog_common_list);
        builder.recyclerviewId(R.id.rv_common);
        builder.recyclerviewAdapter(new SiteListAdapter(this));
        builder.recyclerviewLinearManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Leaves the loading state for the content view, then hands the list to the adapter.
     */
    public void setList(List<SiteModel.SiteInfo> datas) {
        showContent();
        adapter().setItems(datas);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Uses the same window animation style as the other dialogs in this package.
        win.setWindowAnimations(R.style.bottomDialogStyle);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getSKYStyle() {
        return R.style.dialog_common;
    }

}
