/*
 * Shows one product's details. intent() packs the chosen item into the launch Bundle under "data".
 * ChanPinDetailBiz reads it back in initBiz() and calls setContent() to fill the image and text
 * views. The screen also has a back button and a rent button that opens BookActivity in lease
 * mode.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.Bean.ChanPinBean;
import com.gn.app.custom.R;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.view.home.book.BookActivity;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class ChanPinDetailActivity extends SKYActivity<ChanPinDetailBiz> {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_caizhi)
    TextView tv_caizhi;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.tv_dongzai)
    TextView tv_dongzai;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The model travels inside the Bundle as a Serializable. The key "data" has to match the one
     * ChanPinDetailBiz reads.
     */
    public static final void intent(ChanPinBean.ObjBean model) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",model);
        SKYHelper.display(SKYIDisplay.class).intent(ChanPinDetailActivity.class,bundle);
    }

    /**
     * Called by ChanPinDetailBiz once the model is unpacked. Each label is a fixed prefix plus the
     * field value, so a null field shows as the prefix followed by "null", for example "数量：null".
     */
    public void setContent(ChanPinBean.ObjBean model){
        GlideUtils.loadImageView(this,model.getImage(),R.mipmap.ic_logo_login,img);
        tv_name.setText("型号："+model.getName());
        tv_caizhi.setText("材质："+model.getMaterial());
        tv_guige.setText("规格："+model.getSpec());
        tv_dongzai.setText("动载："+model.getDynamic());
        tv_num.setText("数量："+model.getCount());
        tv_content.setText(model.getProduct_desc());

        // The main image URL is loaded into both img and img1. img1 and img2 are only loaded when
        // their URL is non-empty; otherwise they keep whatever the layout gives them.
        if (!TextUtils.isEmpty(model.getImage())){
            GlideUtils.loadImageView(this,model.getImage(),R.mipmap.bg_mine_head,img1);
        }

        if (!TextUtils.isEmpty(model.getImage_two())){
            GlideUtils.loadImageView(this,model.getImage_two(),R.mipmap.bg_mine_head,img2);
        }

    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.chanpin_detail);
        initialSKYBuilder.swipBackIsOpen(true);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("产品详情");
    }
    /**
     * There are two onViewClicked overloads: this no-argument one is bound to the back icon, and
     * the View one below to the rent button.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        close();
    }

    /**
     * Switches on the view id so more buttons can share this handler; only tv_zulin is bound to
     * it.
     */
    @OnClick({R.id.tv_zulin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zulin:
                BookActivity.intent(BookActivity.TYPE_LEASE);
                break;
        }
    }
}
