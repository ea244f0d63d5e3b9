/*
 * Lists the user's evaluations with paging, one item_evaluation row each with site name, time,
 * text and star rating. Tapping a row opens EvaluationDetailActivity with that item. The rating
 * bar is display-only, and a load-more footer from LoadMoreUtils ends the list.
 */
package com.gn.app.custom.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.EvaluationModel;
import com.gn.app.custom.view.mine.evaluation.EvaluationDetailActivity;
import com.hedgehog.ratingbar.RatingBar;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 评价列表,点击条目进入评价详情
 */
public class EvaluationAdapter extends SKYRVAdapter<EvaluationModel.ListBean, SKYHolder> {

    public EvaluationAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        // The footer holder for paging comes from the shared LoadMoreUtils.
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<EvaluationModel.ListBean> {

        @BindView(R.id.tv_site)
        TextView tvSite;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ll_item)
        public void onViewClicked() {
            // The item is read by current adapter position at tap time, so recycled rows open the
            // evaluation they show.
            EvaluationDetailActivity.intent(getItem(getAdapterPosition()));
        }

        @Override
        public void bindData(EvaluationModel.ListBean model, int position) {
            tvSite.setText(model.sites_name);
            tvTime.setText(model.create_time);
            tvContent.setText(model.contant);
            // star is cast to float because setStar takes a float.
            ratingbar.setStar((float) model.star);
            // Disabled on each bind, so the stars show the stored score and touch cannot change
            // them.
            ratingbar.setEnabled(false);
        }
    }
}
