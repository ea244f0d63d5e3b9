/*
 * Shows two image-and-text panels, one for the share content and one for the rent content, both
 * filled from a page entity by setFuWuPage. The text shown in each panel is also kept in a field,
 * so the click handler can pass it to FuWuDetailActivity later. Images load through Glide and fall
 * back to a default product image when a load fails.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.Bean.ShouXianBean;
import com.gn.app.custom.R;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class FuWuFragment extends SKYFragment<FuWuBiz> {
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.iv_rent)
    ImageView ivRent;
    @BindView(R.id.tv_rent_content)
    TextView tvRentContent;
    @BindView(R.id.ll_rent)
    LinearLayout llRent;

    /**
     * Empty until setFuWuPage runs, so a tap before then opens the detail screen with an empty
     * string.
     */
    private String shareStr = "";
    /**
     * Follows the same rule as shareStr and is set in the same call.
     */
    private String rentStr = "";

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(FuWuFragment.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.item_list_fuwu);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Needs the fragment attached, because getActivity() supplies the Glide context, and needs the
     * views already bound, because the image views and text views are written to directly.
     */
    public void setFuWuPage(final ShouXianBean.ObjBean.PageEntityBean datas) {
        RequestOptions options = new RequestOptions();
        // One options object serves both image loads, so both panels show the same fallback image
        // on error.
        options.error(R.mipmap.ic_bg_default_product_news);
        Glide.with(getActivity()).load(datas.getPageImg()).apply(options).into(iv1);
        shareStr = datas.getShare();
        tvContent.setText(shareStr);
        Glide.with(getActivity()).load(datas.getPageImg2()).apply(options).into(ivRent);
        rentStr = datas.getRent();
        tvRentContent.setText(rentStr);
    }

    /**
     * Each panel opens the detail screen with its own cached text.
     */
    @OnClick({R.id.ll_share, R.id.ll_rent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                FuWuDetailActivity.intent(shareStr);
                break;
            case R.id.ll_rent:
                FuWuDetailActivity.intent(rentStr);
                break;
            default:
                break;
        }
    }
}
