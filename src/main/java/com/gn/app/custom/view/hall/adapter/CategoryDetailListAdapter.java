/*
 * Builds the right-hand pane of the category page as a list of letter rows. Each letter row holds
 * its own nested three-column grid of subcategories and owns a ChildAdapter. Child clicks call
 * back into the outer adapter's onChildSelect, which reads the int extra "type" from the host
 * activity's intent to decide where the choice goes, then closes the host. The inner classes are
 * non-static so they can reach host and onChildSelect.
 */
package com.gn.app.custom.view.hall.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.CategoryModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.view.hall.GoodsCategoryActivity;
import com.gn.app.custom.view.hall.GoodsHallBiz;
import com.gn.app.custom.view.home.PublishBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 分类页右侧：每行一个字母，下面是该字母的二级分类网格。点中的分类按页面的 "type" 交给
 * 货源大厅（TYPE_HALL）或发布页（TYPE_PUBLISH），然后关闭分类页
 */
public class CategoryDetailListAdapter extends SKYRVAdapter<CategoryModel.Letter, SKYHolder> {

    /**
     * The activity that owns the list. Its intent supplies the routing type, and it is closed
     * after a selection.
     */
    private SKYActivity host;

    public CategoryDetailListAdapter(SKYActivity activity) {
        super(activity);
        host = activity;
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_letter, parent, false);
        return new ItemHolder(v);
    }

    void onChildSelect(CategoryModel.CategoryInfo child) {
        // When the intent carries no "type" extra, the default TYPE_HALL applies, so the goods
        // hall receives the choice.
        int type = host.getIntent().getIntExtra("type", GoodsCategoryActivity.TYPE_HALL);
        // Any type other than TYPE_HALL falls through to the publish page. The hall gets only the
        // code, while the publish page gets the whole CategoryInfo.
        if (type == GoodsCategoryActivity.TYPE_HALL) {
            biz(GoodsHallBiz.class).onCategorySelect(child.code);
        } else {
            biz(PublishBiz.class).onCategorySelect(child);
        }
        host.close();
    }

    public class ItemHolder extends SKYHolder<CategoryModel.Letter> {

        @BindView(R.id.tv_letter)
        TextView tvLetter;
        @BindView(R.id.rv_child)
        RecyclerView rvChild;

        /**
         * Created once per holder. A recycled row keeps its grid adapter and only swaps the items
         * in bindData.
         */
        ChildAdapter childAdapter = new ChildAdapter(host);

        public ItemHolder(View itemView) {
            super(itemView);
            rvChild.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // Nested scrolling is disabled, so the inner grid does not take part in nested
            // scrolling with the outer list.
            rvChild.setNestedScrollingEnabled(false);
            rvChild.setAdapter(childAdapter);
        }

        @Override
        public void bindData(CategoryModel.Letter model, int position) {
            tvLetter.setText(model.letter);
            // Replacing the items on each bind makes the grid show the current letter's children
            // when the holder is reused.
            childAdapter.setItems(model.childList);
        }
    }

    /**
     * 一个字母下的二级分类
     */
    public class ChildAdapter extends SKYRVAdapter<CategoryModel.CategoryInfo, SKYHolder> {

        public ChildAdapter(SKYActivity activity) {
            super(activity);
        }

        @Override
        public ChildHolder newViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_child, parent, false);
            return new ChildHolder(v);
        }

        public class ChildHolder extends SKYHolder<CategoryModel.CategoryInfo> {

            @BindView(R.id.iv_img)
            ImageView ivImg;
            @BindView(R.id.tv_name)
            TextView tvName;

            public ChildHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindData(CategoryModel.CategoryInfo model, int position) {
                GlideUtils.loadImageView(ivImg.getContext(), model.img, R.mipmap.ic_bg_default_product, ivImg);
                tvName.setText(model.name);
            }

            @OnClick(R.id.ll_item)
            public void onItemClicked() {
                // The child is resolved by this grid's adapter position, and routing is delegated
                // to the outer adapter.
                onChildSelect(getItem(getAdapterPosition()));
            }
        }
    }
}
