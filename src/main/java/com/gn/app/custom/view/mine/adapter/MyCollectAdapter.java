/*
 * Lists saved news items with paging, one item_my_direct_news row each with title, content and an
 * image loaded through GlideUtils. Tapping a row opens InformationDetailActivity with the item's
 * code. Unlike the other adapters here, the click listener is set on the whole row view in the
 * holder's constructor rather than through a ButterKnife annotation.
 */
package com.gn.app.custom.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.MyCollectModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.view.mine.DirectInformation.InformationDetailActivity;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 我的收藏(直销资讯),点击条目进入资讯详情
 */
public class MyCollectAdapter extends SKYRVAdapter<MyCollectModel.ListBean, SKYHolder> {

    public MyCollectAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_direct_news, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        // The load-more footer comes from LoadMoreUtils, as in the other paged lists.
        return holder;
    }

    public class ItemHolder extends SKYHolder<MyCollectModel.ListBean> {

        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.tv_title_my)
        TextView tvTitleMy;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ItemHolder(View itemView) {
            super(itemView);
            // 整个条目可点击,位置在点击时读取
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so the code belongs to the item
                    // the row currently shows.
                    InformationDetailActivity.intent(getItem(getAdapterPosition()).code);
                }
            });
        }

        @Override
        public void bindData(MyCollectModel.ListBean model, int position) {
            tvTitleMy.setText(model.news_title);
            tvContent.setText(model.news_content);
            // Each bind requests this item's image into the recycled ImageView, together with the
            // logo mipmap resource.
            GlideUtils.loadImageView(imageView.getContext(), model.news_img, R.mipmap.ic_logo_login, imageView);
        }
    }
}
