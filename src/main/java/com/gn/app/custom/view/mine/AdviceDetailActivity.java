/*
 * Lists the user's message records in a vertical RecyclerView. build supplies the layout, the
 * recycler id, a linear manager and an AdviceListAdapter. The paired AdviceDetailBiz fetches the
 * records over HTTP and passes them back through setItems, which replaces the adapter's items.
 * initData only sets the title, and the back icon closes the screen.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.AdviceModel;
import com.gn.app.custom.view.mine.record.adapter.AdviceListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class AdviceDetailActivity extends SKYActivity<AdviceDetailBiz> {


    @BindView(R.id.tv_title)
    TextView tvTitle;


    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(AdviceDetailActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_tongyong);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.recyclerviewId(R.id.rv_tray);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initialSKYBuilder.recyclerviewAdapter(new AdviceListAdapter(this));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("留言记录");
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

    /**
     * Called from AdviceDetailBiz after a successful fetch; the items go to the adapter registered
     * in build.
     */
    public void setItems(List<AdviceModel.BannerInfo> items){
        adapter().setItems(items);
    }
}
