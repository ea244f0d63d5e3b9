/*
 * Company profile tab: a rotating image banner above the company name and description. Content
 * comes from CompanyInfoBiz, which calls setBanner and then show on success, or switches to the
 * error layout. The refresh tap repeats the request. The loading and error layouts are registered
 * in build.
 */
package com.gn.app.custom.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.model.BannerModel;
import com.gn.app.custom.model.CompanyModel;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

public class CompanyInfoFragment extends SKYFragment<CompanyInfoBiz> {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Factory that attaches an empty argument bundle; the about-us pager instead names this class
     * directly.
     */
    public static final CompanyInfoFragment getInstance() {
        CompanyInfoFragment companyinfofragment = new CompanyInfoFragment();
        Bundle bundle = new Bundle();
        companyinfofragment.setArguments(bundle);
        return companyinfofragment;
    }


    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.fragment_company_info);
        initialSKYBuilder.layoutLoadingId(R.layout.layout_loading);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Indicator dots use the two given drawables and are centred horizontally.
        cbBanner.setPageIndicator(new int[]{R.drawable.bg_indicator_n, R.drawable.bg_indicator_s})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Each call replaces the pages and restarts automatic turning every 4 seconds (4 * 1000 ms).
     */
    public void setBanner(List<BannerModel.BannerInfo> datas) {
        cbBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new HomeBannerItemHolder();
            }
        }, datas);


        cbBanner.startTurning(4 * 1000);
    }

    //内部类 实现Holder 接口 来设置数据回调
    public class HomeBannerItemHolder implements Holder<BannerModel.BannerInfo> {
        /**
         * Set in createView and reused by UpdateUI, which the banner calls with each page's data.
         */
        ImageView v = null;

        @Override
        public View createView(Context context) {
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_item_company_banner, null, false);
            v = layout.findViewById(R.id.iv_banner_item);

            return layout;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerModel.BannerInfo data) {
            // The default banner image is shown while loading and also when the image URL fails to
            // load.
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.ic_bg_default_banner);
            options.placeholder(R.mipmap.ic_bg_default_banner);
            Glide.with(v).load(data.image_url).apply(options).into(v);
        }
    }


    /**
     * showContent swaps the loading or error layout back to the content before the text is filled
     * in.
     */
    public void show(CompanyModel.CompanyInfo info) {
        showContent();
        tvCompanyName.setText(info.companyName);
        tvDesc.setText(info.introduce);
    }


    /**
     * Retries the company-info request; getData shows the loading layout again before fetching.
     */
    @OnClick(R.id.tv_refush)
    public void onViewClicked() {
        biz().getData();
    }
}
