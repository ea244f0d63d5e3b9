/*
 * Detail screen for one tray, opened with its bar code under "code". RuZhuListBiz fetches the
 * detail, then calls showTrayDetail to fill the header labels and image. It next calls
 * setPathList, which fills the RecyclerView through RuZhuListAdapter. The back icon finishes the
 * activity.
 */
package com.gn.app.custom.view.mine.ruzhu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayDetailModel;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

/**
 * 入驻详情
 * */
public class RuZhuListActivity extends SKYActivity<RuZhuListBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tray)
    ImageView iv_tray;
    @BindView(R.id.tray_code)
    TextView tray_code;
    @BindView(R.id.tray_name)
    TextView tray_name;
    @BindView(R.id.tray_time)
    TextView tray_time;
    @BindView(R.id.tv_producer)
    TextView tv_producer;
    @BindView(R.id.tv_standard)
    TextView tv_standard;

    public static final void intent(String code){
        Bundle bundle = new Bundle();
        // The key "code" must match the key RuZhuListBiz.initBiz reads.
        bundle.putString("code",code);
        SKYHelper.display(SKYIDisplay.class).intent(RuZhuListActivity.class,bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_ruzhu_detail);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        // The swipe-back gesture is turned off for this screen.
        initialSKYBuilder.swipBackIsOpen(false);
        initialSKYBuilder.recyclerviewId(R.id.rv_path);
        initialSKYBuilder.recyclerviewAdapter(new RuZhuListAdapter(this));
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("入驻筐详情");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Unlike the list screens, which call close, this one ends the activity with finish.
        finish();
    }

    public void showTrayDetail(TrayDetailModel.TrayDetailBaseInfo trayDetail){
        tray_code.setText(trayDetail.getBar_code());
        tray_name.setText(trayDetail.getType_name());
        tray_time.setText(trayDetail.getTrayStatus());
        // The empty-string prefix converts both values to text, so setText always receives a
        // CharSequence whatever their type.
        tv_producer.setText(""+trayDetail.getLease_count());
        tv_standard.setText(""+trayDetail.getBenefit());
        RequestOptions options = new RequestOptions();
        // If the image fails to load, the default banner drawable is shown in its place.
        options.error(R.mipmap.ic_bg_default_banner);
        // Glide.with(iv_tray) ties the request to the lifecycle of the view's host, so the request
        // is dropped when that host goes away.
        Glide.with(iv_tray).load(trayDetail.getImage()).apply(options).into(iv_tray);
    }

    public void setPathList(List<TrayDetailModel.PathInfo> datas) {
        adapter().setItems(datas);
    }
}
