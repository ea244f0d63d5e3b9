/*
 * Lists products page by page with a load-more footer. Each row labels the product's model,
 * material, spec, dynamic load and count with fixed Chinese prefixes, and loads its image with the
 * login logo as placeholder. The detail button opens the product detail with the whole ObjBean.
 * The lease button opens the booking page in lease mode without passing the product.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.Bean.ChanPinBean;
import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.view.home.book.BookActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 产品列表（分页），行与 ChanPinFragment.ChanPinAdapter 相同：详情进产品详情，租赁进预约租赁
 */
public class ChanPinListAdapter extends SKYRVAdapter<ChanPinBean.ObjBean, SKYHolder> {

    public ChanPinListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the activity_chanpin_detail layout, which must contain every view bound
        // below, including tv_detail and tv_zulin.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chanpin_detail, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<ChanPinBean.ObjBean> {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_caizhi)
        TextView tvCaizhi;
        @BindView(R.id.tv_guige)
        TextView tvGuige;
        @BindView(R.id.tv_dongzai)
        TextView tvDongzai;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ChanPinBean.ObjBean model, int position) {
            // Each label is the prefix plus the getter's value. A null value is concatenated as
            // the text null, for example 材质：null.
            tvName.setText("型号：" + model.getName());
            tvCaizhi.setText("材质：" + model.getMaterial());
            tvGuige.setText("规格：" + model.getSpec());
            tvDongzai.setText("动载：" + model.getDynamic());
            tvNum.setText("数量：" + model.getCount());
            GlideUtils.loadImageView(img.getContext(), model.getImage(), R.mipmap.ic_logo_login, img);
        }

        @OnClick(R.id.tv_detail)
        public void onDetailClicked() {
            ChanPinDetailActivity.intent(getItem(getAdapterPosition()));
        }

        @OnClick(R.id.tv_zulin)
        public void onZulinClicked() {
            // The item is not read here, so every row's lease button opens the same lease booking
            // page.
            BookActivity.intent(BookActivity.TYPE_LEASE);
        }
    }
}
