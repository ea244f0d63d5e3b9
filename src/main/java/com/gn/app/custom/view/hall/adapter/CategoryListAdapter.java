/*
 * Lists first-level categories on the left of the category page. Each row's selected look comes
 * from the item's isSelect flag. A click only forwards the item to GoodsCategoryBiz.onItemClick,
 * so any change of selection has to be made there and the list rebound to show it.
 */
package com.gn.app.custom.view.hall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.CategoryModel;
import com.gn.app.custom.view.hall.GoodsCategoryBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 分类页左侧的一级分类，选中状态取 isSelect（由 GoodsCategoryBiz 维护）
 */
public class CategoryListAdapter extends SKYRVAdapter<CategoryModel.CategoryInfo, SKYHolder> {

    public CategoryListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<CategoryModel.CategoryInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CategoryModel.CategoryInfo model, int position) {
            tvName.setText(model.name);
            // Set on every bind, so a recycled row takes the selected state of the item it now
            // shows.
            tvName.setSelected(model.isSelect);
        }

        @OnClick(R.id.tv_name)
        public void onItemClicked() {
            biz(GoodsCategoryBiz.class).onItemClick(getItem(getAdapterPosition()));
        }
    }
}
