/*
 * Binds news rows for two screens from one layout. The host activity decides, once at
 * construction, whether the audit status and share button are shown. Item rows are inflated from
 * item_my_release, and the paging footer comes from LoadMoreUtils. A tap on the row opens the
 * detail screen with the tapped item's code, while a tap on share hands the host activity to
 * MyReleaseBiz.show.
 */
package com.gn.app.custom.view.mine.adapter;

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
import com.gn.app.custom.model.MyReleaseModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.view.mine.DirectInformation.InformationDetailActivity;
import com.gn.app.custom.view.mine.DirectInformation.MyReleaseActivity;
import com.gn.app.custom.view.mine.DirectInformation.MyReleaseBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 直销资讯列表(InformationListActivity)和我的发布(MyReleaseActivity)。
 * 我的发布里另显示审核状态和分享按钮
 */
public class MyReleaseAdapter extends SKYRVAdapter<MyReleaseModel.ListBean, SKYHolder> {

    /**
     * Fixed at construction and read by every bindData call, so the same adapter instance can't
     * switch between the two screen modes later.
     */
    private boolean isMine;

    public MyReleaseAdapter(SKYActivity activity) {
        super(activity);
        // True only when the host is MyReleaseActivity or a subclass of it; any other SKYActivity,
        // such as the information list, gets false.
        isMine = activity instanceof MyReleaseActivity;
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_release, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        // The paging footer comes from the shared LoadMoreUtils helper, as in the other paged list
        // adapters.
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<MyReleaseModel.ListBean> {

        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.tv_title_my)
        TextView tvTitleMy;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_share)
        TextView tvShare;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both ids are handled by one method and told apart by view id. The item is looked up from
         * the holder's position at click time, not captured at bind time, so it matches the row as
         * it stands when tapped.
         */
        @OnClick({R.id.ll_item, R.id.tv_share})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_item:
                    InformationDetailActivity.intent(getItem(getAdapterPosition()).code);
                    break;
                case R.id.tv_share:
                    // The share action passes only the host activity, not the clicked item.
                    biz(MyReleaseBiz.class).show(activity());
                    break;
            }
        }

        @Override
        public void bindData(MyReleaseModel.ListBean model, int position) {
            tvTitleMy.setText(model.news_title);
            tvContent.setText(model.news_content);
            tvTime.setText(model.create_time);
            tvStatus.setText(model.audit_name);
            // Loads news_img into the row image through GlideUtils, passing the app logo mipmap
            // along with the URL.
            GlideUtils.loadImageView(imageView.getContext(), model.news_img, R.mipmap.ic_logo_login, imageView);
            // 审核状态和分享只在我的发布里显示
            tvStatus.setVisibility(isMine ? View.VISIBLE : View.GONE);
            // Since isMine never changes for this adapter, every row gets the same visibility;
            // GONE removes the views from layout instead of leaving blank space.
            tvShare.setVisibility(isMine ? View.VISIBLE : View.GONE);
        }
    }
}
