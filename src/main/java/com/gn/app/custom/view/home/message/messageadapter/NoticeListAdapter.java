/*
 * Shows a paged message list, one item_notice row each with title, content, time and a read label,
 * plus a load-more footer. The label is 已读 only when is_read equals the string "1"; null or any
 * other value shows 未读. Tapping a row opens NoticeDetailActivity with that row's item.
 */
package com.gn.app.custom.view.home.message.messageadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.NoticeListModel;
import com.gn.app.custom.view.home.message.NoticeDetailActivity;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 消息列表（分页），is_read 为 "1" 显示已读；点击进消息详情（详情页向服务器标记已读）
 */
public class NoticeListAdapter extends SKYRVAdapter<NoticeListModel.ListBean, SKYHolder> {

    public NoticeListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        // The footer holder comes from LoadMoreUtils, like the app's other paged lists.
        return holder;
    }

    public class ItemHolder extends SKYHolder<NoticeListModel.ListBean> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(NoticeListModel.ListBean model, int position) {
            tvTitle.setText(model.title);
            tvContent.setText(model.content);
            tvTime.setText(model.create_time);
            // Putting the literal first in equals makes a null is_read give false instead of
            // throwing.
            tvStatus.setText("1".equals(model.is_read) ? "已读" : "未读");
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            // Nothing here changes is_read, so the row's label changes only after the list data is
            // reloaded.
            NoticeDetailActivity.intent(getItem(getAdapterPosition()));
        }
    }
}
