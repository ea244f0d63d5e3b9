/*
 * Detail screen showing a name, an amount, a sum and a list of ShouDetailModel trays.
 * XiangDetailBiz fills it through the public setters, while initData sets only the title. The
 * screen opens through intent, which puts a code under "data" and a name under "datas" in the
 * launch bundle.
 */
package com.gn.app.custom.view.mine.xiankuang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ShouDetailModel;
import com.gn.app.custom.view.mine.record.adapter.ReturnXianListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class XianDetailActivity extends SKYActivity<XiangDetailBiz> {

    /**
     * The bundle keys "data" and "datas" must match whatever reads the launch bundle on the other
     * side.
     */
    public static final void intent(String code,String name){
        Bundle bundle=new Bundle();
        bundle.putString("data",code);
        bundle.putString("datas",name);
        SKYHelper.display(SKYIDisplay.class).intent(XianDetailActivity.class,bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_xiank_detail);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.recyclerviewId(R.id.rv_tray);
        builder.recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        builder.recyclerviewAdapter(new ReturnXianListAdapter(this));
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("闲筐收益");

    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_sum)
    TextView tv_sum;

    public void  showInfo(String name){
       tv_name.setText(name);
    }
    public void showMoney(String money){
        tv_money.setText(money);
    }


    public void showSum(String sum){
        tv_sum.setText(sum);
    }

    /**
     * Replaces the adapter's whole item list with the given trays.
     */
    public void setItems(List<ShouDetailModel.TraysBean> items){
        adapter().setItems(items);
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
