package com.gn.app.custom.view.home.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.NewsModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.view.home.news.NewsDetailActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 新闻列表（分页），点击进新闻详情
 */
public class NewsListAdapter extends SKYRVAdapter<NewsModel.NewsInfo, SKYHolder> {

    public NewsListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_list, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<NewsModel.NewsInfo> {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(NewsModel.NewsInfo model, int position) {
            GlideUtils.loadImageView(ivImg.getContext(), model.news_img, R.mipmap.ic_bg_default_product_news, ivImg);
            tvTitle.setText(model.news_title);
            tvTime.setText(model.create_time);
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            NewsDetailActivity.intent(getItem(getAdapterPosition()));
        }
    }
}
