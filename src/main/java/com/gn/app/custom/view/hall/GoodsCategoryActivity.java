/*
 * Two-pane category picker. The left list uses the adapter set up in build and is filled by
 * GoodsCategoryBiz. The right list shows the chosen category's child groups through a second
 * adapter created in initData. The biz drives the screen through setLeftItems, notiLeft,
 * setRightItems and showSelectCategory. intent opens it with a type; for TYPE_HALL an "all" row is
 * shown, which clears the goods hall's category through GoodsHallBiz and closes the page.
 */
package com.gn.app.custom.view.hall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.CategoryModel;
import com.gn.app.custom.view.hall.adapter.CategoryDetailListAdapter;
import com.gn.app.custom.view.hall.adapter.CategoryListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class GoodsCategoryActivity extends SKYActivity<GoodsCategoryBiz> {

    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.rl_category_all)
    RelativeLayout rlCategoryAll;
    @BindView(R.id.rv_category_r)
    RecyclerView rvCategoryR;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initData; setRightItems writes into it, so it must exist by the time the biz
     * pushes child groups.
     */
    private CategoryDetailListAdapter categoryDetailListAdapter = null;
    public static final int TYPE_HALL = 0;
    public static final int TYPE_PUBLISH = 1;

    /**
     * The no-argument form opens the TYPE_HALL variant, where the "all" row is visible.
     */
    public static final void intent() {

        intent(TYPE_HALL);
    }

    public static final void intent(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SKYHelper.display(SKYIDisplay.class).intent(GoodsCategoryActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {

        builder.layoutId(R.layout.activity_goods_category);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.recyclerviewId(R.id.rv_category_l);
        builder.layoutLoadingId(R.layout.layout_loading);
        builder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        builder.recyclerviewAdapter(new CategoryListAdapter(this));

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Expects the "type" key put by intent(int). A missing key reads as 0, which equals
        // TYPE_HALL and so shows the "all" row.
        int type = savedInstanceState.getInt("type");
        tvTitle.setText("分类");
        if (type == TYPE_HALL) {
            rlCategoryAll.setVisibility(View.VISIBLE);
        } else {
            rlCategoryAll.setVisibility(View.GONE);
        }

        categoryDetailListAdapter = new CategoryDetailListAdapter(this);
        rvCategoryR.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCategoryR.setAdapter(categoryDetailListAdapter);
    }

    /**
     * Redraws the left list in place after the biz has flipped isSelect flags on items it already
     * holds.
     */
    public void notiLeft() {

        adapter().notifyDataSetChanged();
    }

    public void setLeftItems(List<CategoryModel.CategoryInfo> infos) {

        adapter().setItems(infos);
    }

    public void setRightItems(List<CategoryModel.Letter> letters) {

        categoryDetailListAdapter.setItems(letters);
    }

    public void showSelectCategory(String name) {

        tvCategoryName.setText(name);
    }

    @OnClick({R.id.iv_back, R.id.rl_category_all})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:

                close();
                break;
            case R.id.rl_category_all:

               // Sets the hall's category id to an empty string, which triggers the hall's load,
               // and then closes this page.
               biz(GoodsHallBiz.class).onCategorySelect("");
               close();
                break;
        }
    }
}
