/*
 * Read-only detail view of one evaluation. EvaluationDetailBiz reads the item from the launch
 * bundle and passes it to setText, which fills the record number, order type, time, content, stars
 * and image. The star bar is switched off, so the rating cannot be changed here.
 */
package com.gn.app.custom.view.mine.evaluation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.model.EvaluationModel;
import com.hedgehog.ratingbar.RatingBar;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class EvaluationDetailActivity extends SKYActivity<EvaluationDetailBiz> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * The whole list item is passed as a Serializable under "data", which EvaluationDetailBiz
     * casts back to a ListBean.
     */
    public static final void intent(EvaluationModel.ListBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        SKYHelper.display(SKYIDisplay.class).intent(EvaluationDetailActivity.class, bundle);
    }

    /**
     * 构建布局
     */
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_evaluationdetail);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("评价详情");
    }

    public void setText(EvaluationModel.ListBean model) {
        // The label is joined directly to record_num with no separator.
        tvOrderNo.setText("评价单号" + model.record_num);
        tvContent.setText(model.contant);
        // Codes 0 to 3 each map to a fixed label. Any other value shows the label with no type
        // after it.
        switch (model.order_type) {
            case 0:
                tvType.setText("订单类型: 预约租赁");
                break;
            case 1:
                tvType.setText("订单类型: 预约还筐");
                break;
            case 2:
                tvType.setText("订单类型: 转租交易");
                break;
            case 3:
                tvType.setText("订单类型: 网点直租");
                break;
            default:
                tvType.setText("订单类型:");
                break;
        }
        tvTime.setText(model.create_time);
        ratingbar.setStar((float) model.star);
        // Disabling the bar after setting the stars keeps the rating as display only.
        ratingbar.setEnabled(false);

        RequestOptions options = new RequestOptions();
        // If the image URL is missing or fails to load, a default placeholder image is shown.
        options.error(R.mipmap.ic_bg_default_product_news);
        Glide.with(imageView).load(model.img).apply(options).into(imageView);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
