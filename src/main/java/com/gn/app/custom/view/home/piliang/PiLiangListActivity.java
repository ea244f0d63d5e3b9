/*
 * Shows the trace details of one scanned tray. A static entry point passes the tray code in a
 * Bundle. The paired PiLiangListBiz loads the record, then calls setDetail for the header fields
 * and setItems for the trace list. The screen's layout, toolbar, and RecyclerView with its adapter
 * are declared in build, and setItems relies on that adapter. A details row opens the fee rules
 * page in a WebViewActivity.
 */
package com.gn.app.custom.view.home.piliang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.model.PiLiangDetailModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.WebViewActivity;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class PiLiangListActivity extends SKYActivity<PiLiangListBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tray)
    ImageView ivTray;
    @BindView(R.id.tray_code)
    TextView tray_code;
    @BindView(R.id.tray_name)
    TextView trayName;
    @BindView(R.id.tv_tuifei)
    TextView tv_tuifei;
    @BindView(R.id.tv_yajin)
    TextView tv_yajin;
    @BindView(R.id.tv_chaoqi)
    TextView tv_chaoqi;
    @BindView(R.id.tv_kuang)
    TextView tv_kuang;
    @BindView(R.id.tv_shiyong)
    TextView tv_shiyong;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.xiangqing)
    LinearLayout xiangqing;
    /**
     * The code is stored under the key "datas", which PiLiangListBiz.initBiz reads back, so both
     * sides must use the same key.
     */
    public static final void intent(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("datas", code);
        SKYHelper.display(SKYIDisplay.class).intent(PiLiangListActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_piliang_detail);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.swipBackIsOpen(false);
        // The RecyclerView id and adapter set here are what adapter() returns later in setItems.
        builder.recyclerviewId(R.id.rv_path);
        builder.recyclerviewAdapter(new PiLiangListAdapter(this));
        builder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("扫码追溯");
        // Tapping the details row opens WebViewActivity, passing the page address and the screen
        // title through the "url" and "title" extras.
        xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PiLiangListActivity.this,
                        WebViewActivity.class);
                intent.putExtra("url", "http://www.tray-service.example/front/page/rule");
                intent.putExtra("title", "租赁费规则");
                startActivity(intent);
            }
        });
    }

    /**
     * Each fee is formatted with StringUtil.getDisplayAmount before display, while the status text
     * is shown exactly as received.
     */
    public void setDetail(PiLiangDetailModel.ObjBean.TrayDetailBean datas){
        tray_code.setText(datas.getBar_code());
        trayName.setText(datas.getType_name());
        tv_tuifei.setText(StringUtil.getDisplayAmount(datas.getRecoverSumFee()));
        tv_yajin.setText(StringUtil.getDisplayAmount(datas.getDepositFee()));
        tv_chaoqi.setText(StringUtil.getDisplayAmount(datas.getDelayFee()));
        tv_kuang.setText(StringUtil.getDisplayAmount(datas.getElseFee()));
        tv_shiyong.setText(StringUtil.getDisplayAmount(datas.getUseFee()));
        tv_status.setText(datas.getStatus());
        // When the status contains either of the two overdue keywords, a suffix is added to the
        // bar code and both the code and the status turn red. These colours are only set here and
        // never reset.
        if(datas.getStatus().contains("超期") || datas.getStatus().contains("到期") ){
            tray_code.setText( datas.getBar_code()+"( 到期 )");
            tray_code.setTextColor(getResources().getColor(R.color.red));
            tv_status.setTextColor(getResources().getColor(R.color.red));
        }
        // If the image fails to load, Glide shows the default banner drawable instead.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_bg_default_banner);
        Glide.with(ivTray)
                .load(datas.getImage())
                .apply(options)
                .into(ivTray);
    }

    /**
     * Replaces the trace list in the adapter created in build.
     */
    public void setItems(List<PiLiangDetailModel.ObjBean.TraceListBean> items){
        adapter().setItems(items);
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
