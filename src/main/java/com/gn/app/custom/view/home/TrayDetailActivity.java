/*
 * Detail screen for one tray. It shows a header with image, name, time and bar code, a block of
 * attribute fields, a components list and a short path list. intent passes the tray code in the
 * "code" extra, and data arrives through the public show and set methods. The "more" link opens
 * PathListActivity, which reads its paths from the same TrayDetailBiz. The screen also registers
 * an HTTP-error layout with the framework builder.
 */
package com.gn.app.custom.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayDetailModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.adapter.ComponentsListAdapter;
import com.gn.app.custom.view.home.adapter.PathListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class TrayDetailActivity extends SKYActivity<TrayDetailBiz> {
    @BindView(R.id.tv_more_path)
    TextView tvMorePath;
    @BindView(R.id.rv_path)
    RecyclerView rvPath;
    @BindView(R.id.rv_components)
    RecyclerView rvComponents;
    @BindView(R.id.iv_tray)
    ImageView ivTray;
    @BindView(R.id.tray_name)
    TextView trayName;
    @BindView(R.id.tray_time)
    TextView trayTime;
    @BindView(R.id.tray_code)
    TextView trayCode;

    @BindView(R.id.tv_tray_state)
    TextView tvTrayState;
    @BindView(R.id.tv_producer)
    TextView tvProducer;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_structure)
    TextView tvStructure;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_static)
    TextView tvStatic;
    @BindView(R.id.tv_tray_type)
    TextView tvTrayType;
    @BindView(R.id.tv_material)
    TextView tvMaterial;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in initData, so the list setters must not be called before it runs.
     */
    private ComponentsListAdapter componentsListAdapter = null;
    private PathListAdapter pathListAdapter = null;

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_tray_detail);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        return initialSKYBuilder;
    }

    public static final void intent(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        SKYHelper.display(SKYIDisplay.class).intent(TrayDetailActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("详情");
        componentsListAdapter = new ComponentsListAdapter(this);
        // Both lists are wired by hand rather than through the builder's single recyclerview slot,
        // so each gets its own vertical layout manager and has nested scrolling turned off.
        rvComponents.setNestedScrollingEnabled(false);
        rvComponents.setAdapter(componentsListAdapter);
        rvComponents.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        pathListAdapter = new PathListAdapter(this);
        rvPath.setNestedScrollingEnabled(false);
        rvPath.setAdapter(pathListAdapter);
        rvPath.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    public void setComponentsList(List<TrayDetailModel.ComponentsInfo> datas) {
        componentsListAdapter.setItems(datas);
    }

    public void setPathList(List<TrayDetailModel.PathInfo> datas) {
        pathListAdapter.setItems(datas);
    }

    public void showTrayDetail(TrayDetailModel.TrayDetailBaseInfo info) {

        trayName.setText(info.type_name);
        trayTime.setText(info.create_time);

        // StringUtil turns the status code into display text; the type name fills both the header
        // name and the type field.
        tvTrayState.setText(StringUtil.getDisplayTrayStatus(info.status));
        tvProducer.setText(info.producer_name);
        tvStandard.setText(info.spec);
        tvStructure.setText(info.structure);
        tvDynamic.setText(info.dynamic);
        tvStatic.setText(info.quiescent);
        tvTrayType.setText(info.type_name);
        tvMaterial.setText(info.material);

        trayCode.setText(info.bar_code);

        RequestOptions options = new RequestOptions();
        // A failed image load falls back to the default banner.
        options.error(R.mipmap.ic_bg_default_banner);
        Glide.with(ivTray).load(info.image).apply(options).into(ivTray);



        // When trayStatus equals the expiry marker, the bar code gets a suffix and red text; the
        // color is only ever set here.
        if(info.trayStatus.equals("到期")){
            trayCode.setText(info.bar_code+"( 到期 )");
            trayCode.setTextColor(getResources().getColor(R.color.red));
        }




    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden link takes no space.
     */
    public void showOrHideMorePath(boolean isShow) {
        tvMorePath.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_more_path})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the full path list with no data passed; that screen reads it from
            // TrayDetailBiz.
            case R.id.tv_more_path:
                PathListActivity.intent();
                break;
            default:
                break;
        }
    }
}
