/*
 * Bottom-anchored list dialog, 500dp tall, showing the tray types for one site. getInstance puts
 * the site code in the arguments under "siteCode", the key TrayTypeListBiz reads in initBiz. build
 * registers the list, empty and HTTP-error layouts so the business object can switch between them.
 * The reload buttons in the empty and error layouts both rerun loadData.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.util.DensityUtil;
import com.gn.app.custom.view.dialog.adapter.TrayTypeListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class TrayTypeListDialogFragment extends SKYDialogFragment<TrayTypeListBiz> {

    public static final TrayTypeListDialogFragment getInstance(String siteCode) {
        TrayTypeListDialogFragment trayTypeListDialogFragment = new TrayTypeListDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("siteCode", siteCode);
        trayTypeListDialogFragment.setArguments(bundle);

        return trayTypeListDialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.dialog_common_list);
        // The empty and HTTP-error layouts back showEmpty and showHttpError, which TrayTypeListBiz
        // calls when a response is empty or fails.
        builder.layoutEmptyId(R.layout.layout_empty);
        builder.layoutHttpErrorId(R.layout.layout_http_error);
        builder.recyclerviewId(R.id.rv_common);
        builder.recyclerviewAdapter(new TrayTypeListAdapter(this));
        builder.recyclerviewLinearManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Shows the content view and replaces the adapter's items with the joined tray-type list.
     */
    public void setList(List<TrayTypeModel.TrayTypeInfo> datas) {
        showContent();
        adapter().setItems(datas);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setWindowAnimations(R.style.bottomDialogStyle);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height of 500dp, converted to pixels by DensityUtil, no matter how many items the
        // list holds.
        lp.height = DensityUtil.dip2px(500);

        win.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getSKYStyle() {
        return R.style.dialog_common;
    }


    /**
     * Both reload buttons share one branch, which repeats the full two-request load from the
     * start.
     */
    @OnClick({R.id.tv_http_reload, R.id.tv_empty_reload})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_empty_reload:
            case R.id.tv_http_reload:
                biz().loadData();
                break;
            default:
                break;
        }
    }
}
