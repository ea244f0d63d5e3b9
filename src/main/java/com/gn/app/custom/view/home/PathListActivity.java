/*
 * Shows a tray's full path list in a vertical RecyclerView under a title bar with a back button.
 * build registers the layout, toolbar, list and PathListAdapter with the framework builder.
 * PathListBiz fills the list through setPathList when it starts, using path data already held by
 * TrayDetailBiz, so the activity takes no extras.
 */
package com.gn.app.custom.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayDetailModel;
import com.gn.app.custom.view.home.adapter.PathListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

/**
 * 类描述：流转轨迹列表
 */
public class PathListActivity extends SKYActivity<PathListBiz> {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Starts the screen with no bundle, since its data comes from TrayDetailBiz rather than from
     * the intent.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(PathListActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_pathlist);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(false);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.recyclerviewAdapter(new PathListAdapter(this));
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("流转轨迹");
    }

    /**
     * Replaces the adapter's items with the given list.
     */
    public void setPathList(List<TrayDetailModel.PathInfo> datas) {
        adapter().setItems(datas);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
