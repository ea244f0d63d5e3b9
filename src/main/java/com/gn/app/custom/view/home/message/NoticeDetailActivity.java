/*
 * Shows one notice's time, title and content, handed over as a serialized ListBean under the key
 * "data". NoticeDetailBiz reads that bundle and calls setText to fill the fields. It then asks the
 * server to mark the notice read and calls setStatus only if that succeeds, so the status label
 * changes only after a successful request.
 */
package com.gn.app.custom.view.home.message;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.NoticeListModel;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class NoticeDetailActivity extends SKYActivity<NoticeDetailBiz> {

    /**
     * The key "data" must match the key that NoticeDetailBiz.initBiz reads, and putSerializable
     * requires the bean to be Serializable.
     */
    public static final void intent(NoticeListModel.ListBean model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        SKYHelper.display(SKYIDisplay.class).intent(NoticeDetailActivity.class, bundle);
    }

    @BindView(R.id.tv_title_my)
    TextView tvTitleMy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_noticedetail);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    /**
     * Called from the biz before markRead, and copies the model's fields into the views unchanged.
     */
    public void setText(NoticeListModel.ListBean model) {
        tvTime.setText(model.create_time);
        tvTitleMy.setText(model.title);
        tvContent.setText(model.content);
    }

    public void setStatus() {
        tv_status.setText("已读");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("消息详情");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

}
