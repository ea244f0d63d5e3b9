/*
 * Shows recommended news in a fragment as image, title and summary rows inflated from
 * item_my_direct_news, and opens the detail screen for the tapped item. Unlike the release list,
 * it does not override newLoadMoreHolder. The click listener is attached once per holder in the
 * constructor rather than through annotations.
 */
package com.gn.app.custom.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.MyReleaseModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.view.mine.DirectInformation.InformationDetailActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 首页推荐(直销资讯),点击条目进入资讯详情
 */
public class MycollectFragmentAdapter extends SKYRVAdapter<MyReleaseModel.ListBean, SKYHolder> {

    public MycollectFragmentAdapter(SKYFragment fragment) {
        // The fragment form of the base constructor is used, so this adapter needs a SKYFragment
        // host.
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_direct_news, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<MyReleaseModel.ListBean> {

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
                    // Looks up the item by the holder's current adapter position and passes its
                    // code, so a recycled holder opens the item it shows at click time.
                    InformationDetailActivity.intent(getItem(getAdapterPosition()).code);
                }
            });
        }

        @Override
        public void bindData(MyReleaseModel.ListBean model, int position) {
            tvTitleMy.setText(model.news_title);
            tvContent.setText(model.news_content);
            // Same GlideUtils call and logo resource as the release list, so both lists load
            // images alike.
            GlideUtils.loadImageView(imageView.getContext(), model.news_img, R.mipmap.ic_logo_login, imageView);
        }
    }
}
