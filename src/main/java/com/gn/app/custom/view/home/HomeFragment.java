/*
 * Shows the home screen: a banner carousel, a short news list, a recommended list and badges with
 * pending-payment counts, plus shortcuts to the booking, leasing, publishing, news and message
 * screens. build declares the layout and registers rv_recommend as the framework's managed list,
 * and initData then configures the banner, the title margin and both lists. onResume and
 * onHiddenChanged(false) ask HomeBiz to register the scanner and reload. HomeBiz answers through
 * showCount, setBanner, setNewsData and setRecommendData, which only replace view contents. Clicks
 * are routed by view id in one switch, and the notice panel llNotice is toggled by the message
 * icon and closed when any of its three entries is chosen.
 */
package com.gn.app.custom.view.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.BannerModel;
import com.gn.app.custom.model.GoodsModel;
import com.gn.app.custom.model.MyReleaseModel;
import com.gn.app.custom.model.NewsModel;
import com.gn.app.custom.model.OrderCountModel;
import com.gn.app.custom.util.DensityUtil;
import com.gn.app.custom.view.app.CommonApplication;
import com.gn.app.custom.view.decoration.DefaultItemDecoration;
import com.gn.app.custom.view.home.adapter.NewsAdapter;
import com.gn.app.custom.view.home.book.BookActivity;
import com.gn.app.custom.view.home.decoration.HomeRecommendDecoration;
import com.gn.app.custom.view.home.join.JoinActivity;
import com.gn.app.custom.view.home.lease.LeasePayActivity;
import com.gn.app.custom.view.home.lease.SubLeaseActivity;
import com.gn.app.custom.view.home.message.AdviceMessageActivity;
import com.gn.app.custom.view.home.message.NoticeListActivity;
import com.gn.app.custom.view.home.news.NewsActivity;
import com.gn.app.custom.view.mine.DirectInformation.DirectInformationActivity;
import com.gn.app.custom.view.mine.DirectInformation.InformationListActivity;
import com.gn.app.custom.view.mine.adapter.MycollectFragmentAdapter;
import com.gn.app.custom.view.mine.record.ReturnRecordActivity;
import com.gn.app.custom.view.widget.ClearEditText;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

/**
 * 首页的页面内容
 */
public class HomeFragment extends SKYFragment<HomeBiz> {

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_count_book_pay)
    TextView tvCountBookPay;
    @BindView(R.id.rl_count_book_pay)
    RelativeLayout rlCountBookPay;
    @BindView(R.id.tv_count_lease_pay)
    TextView tvCountLeasePay;
    @BindView(R.id.rl_count_lease_pay)
    RelativeLayout rlCountLeasePay;
    @BindView(R.id.rl_sublease)
    RelativeLayout rlSublease;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;

    /**
     * Created in initData, and setNewsData uses it directly, so news results must arrive only
     * after initData has run.
     */
    private NewsAdapter newsAdapter = null;//新闻信息适配器

    /**
     * Attaches an empty argument Bundle, so the fragment carries no startup parameters.
     */
    public static final HomeFragment getInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.fragment_home);
        builder.toolbarLayoutId(R.layout.layout_title_common_search);
        // The status bar tint is transparent and tintFitsSystem is false, so content may draw
        // under the status bar; fixTitleMargin offsets the title bar to make up for this.
        builder.tintIs(true);
        builder.tintColor(R.color.transparent);
        builder.layoutHttpErrorId(R.layout.layout_http_error);
        // rv_recommend becomes the framework's managed list. recyclerView() in initData and
        // adapter() in setRecommendData work on it and on its MycollectFragmentAdapter.
        builder.recyclerviewId(R.id.rv_recommend);
        builder.recyclerviewAdapter(new MycollectFragmentAdapter(this));
        builder.recyclerviewLinearManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        builder.tintFitsSystem(false);
        return builder;
    }

    @Override
    protected void initData(Bundle save) {
        //  配置ConvenientBanner
        cbBanner.setPageIndicator(new int[]{R.drawable.bg_indicator_n, R.drawable.bg_indicator_s})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Runs after the views are bound, because it replaces rlTitle's layout parameters.
        fixTitleMargin();

        //  配置RecyclerView
        recyclerView().addItemDecoration(new HomeRecommendDecoration(getContext(), 15));
        // With nested scrolling off, the list does not handle scroll gestures itself, and the
        // enclosing scroll container moves the whole page.
        recyclerView().setNestedScrollingEnabled(false);

        //  配置NewsRecyclrView
        newsAdapter = new NewsAdapter(this);
        rvNews.setNestedScrollingEnabled(false);
        rvNews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvNews.setAdapter(newsAdapter);
        rvNews.addItemDecoration(new DefaultItemDecoration());
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerScan runs on each resume so the scanner callback is in place before iv_scan can
        // start a scan.
        biz().registerScan();
        biz().loadData();
        // The recommended list is loaded only here, not in onHiddenChanged. Showing a hidden
        // fragment again therefore refreshes the banner, news and counts but keeps the old
        // recommendations.
        biz(HomeBiz.class).getRecomend();
    }

    /**
     * 显示预订代付等数据
     */
    public void showCount(OrderCountModel.OrderCountInfo info){
        // A row is shown only for a positive count: for apply_nopay_count 3 the book badge reads
        // "3", and for 0 its row is hidden. Appending "" turns the int into text, so setText does
        // not treat it as a string resource id.
        if (info.apply_nopay_count > 0){
            tvCountBookPay.setText(info.apply_nopay_count + "");
            rlCountBookPay.setVisibility(View.VISIBLE);
        }else {
            rlCountBookPay.setVisibility(View.GONE);
        }
        if (info.lease_nopay_count > 0){
            tvCountLeasePay.setText(info.lease_nopay_count + "");
            rlCountLeasePay.setVisibility(View.VISIBLE);
        }else {
            rlCountLeasePay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden does not get onResume, so the scanner and data
        // are refreshed here as well.
        if (!hidden) {
            biz().registerScan();
            biz().loadData();
        }
    }

    /**
     * 顶部广告加载
     */
    public void setBanner(List<BannerModel.BannerInfo> list) {
        // Each call replaces all banner pages with the new list, building one HomeBannerItemHolder
        // per page through the creator.
        cbBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new HomeBannerItemHolder();
            }
        }, list);
        // Pages advance automatically every 4000 milliseconds.
        cbBanner.startTurning(4000);
    }

    public void setRecommendData(List<MyReleaseModel.ListBean> list) {
        adapter().setItems(list);
    }

    public void setNewsData(List<NewsModel.NewsInfo> list) {
        newsAdapter.setItems(list);
    }

    @OnClick(R.id.rl_sublease)
    public void onViewClicked() {
    }

    @OnClick({R.id.rl_book, R.id.rl_goods_publish, R.id.rl_join, R.id.rl_lease_pay, R.id.rl_return_pay, R.id.rl_book_pay,
            R.id.rl_book_return, R.id.tv_more_recommend, R.id.tv_more_news, R.id.ic_search, R.id.rl_sublease, R.id.iv_scan,
    R.id.iv_message, R.id.tv_contact, R.id.tv_message, R.id.tv_advice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_book:
                // The same BookActivity serves booking and returning; only the type constant
                // differs, TYPE_LEASE here and TYPE_RETURN for rl_book_return.
                BookActivity.intent(BookActivity.TYPE_LEASE);
                break;
            case R.id.rl_goods_publish:
                // Opens the publish screen with a new, empty GoodsInfo and the string "add".
                PublishActivity.intent(new GoodsModel.GoodsInfo(), "add");
                break;
            case R.id.rl_join:
                JoinActivity.intent();
                break;
            case R.id.rl_lease_pay:
                LeasePayActivity.intent();
                break;
            case R.id.rl_return_pay:
                ReturnRecordActivity.intent();
                break;
            case R.id.rl_book_pay:
                DirectInformationActivity.intent();
                break;
            case R.id.rl_book_return:
                BookActivity.intent(BookActivity.TYPE_RETURN);
                break;
            case R.id.tv_more_recommend:
                InformationListActivity.intent();
                break;
            case R.id.tv_more_news:
                NewsActivity.intent();
                break;
            case R.id.rl_sublease:
                SubLeaseActivity.intent();
                break;
            case R.id.tv_contact:
                // Each entry of the notice panel closes the panel before leaving, so the panel is
                // hidden when the user comes back.
                llNotice.setVisibility(View.GONE);
                String title = "示例";//定制化消息面板title
                ConsultSource source = new ConsultSource("https://8.163.com/", "示例", "custom information string");
                // Unicorn opens its service screen with the fixed title and consult source, using
                // the application context rather than the fragment's activity.
                Unicorn.openServiceActivity(CommonApplication.appContext, title, source);
                break;
            case R.id.tv_message:
                llNotice.setVisibility(View.GONE);
                NoticeListActivity.intent();
                break;
            case R.id.tv_advice:
                llNotice.setVisibility(View.GONE);
                AdviceMessageActivity.intent();
                break;
            case R.id.ic_search:
                // Only non-empty input is searched, and the text is passed without trimming, so
                // input of spaces alone still counts. It goes to TrayDetailActivity just like a
                // scan result.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    TrayDetailActivity.intent(etSearch.getText().toString());
                }
                break;
            case R.id.iv_scan:
                // Only starts the scanner; the result arrives in the callback installed by
                // HomeBiz.registerScan.
                CommonHelper.scan().startScan(getActivity());
                break;
            case R.id.iv_message:
                // The message icon toggles the notice panel between shown and gone.
                if (llNotice.getVisibility() == View.GONE) {
                    llNotice.setVisibility(View.VISIBLE);
                } else {
                    llNotice.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void fixTitleMargin() {
        // The title bar is full width and 45 dp high. Its top margin equals the status bar height,
        // so with a 63-pixel status bar the title starts 63 pixels down.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 45));
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        rlTitle.setLayoutParams(layoutParams);
    }

    /**
     * bug: 标题浮在StatusBar之上
     * 解决：通过StatusBarHeight,为toolbar添加顶部margin
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status bar dimension by name. getIdentifier returns 0 when
        // it is missing, which leaves the result at 0 and the title with no top margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Banner item 适配器
     */
    public class HomeBannerItemHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerModel.BannerInfo> {

        /**
         * Set in createView and read in UpdateUI, so a page's view must be created before it is
         * updated. Each holder keeps the image view of one page.
         */
        ImageView imageView = null;

        @Override
        public View createView(Context context) {
            // Inflated without a parent and not attached; the holder returns the view for the
            // banner to place.
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_home_banner, null, false);
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner_item);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerModel.BannerInfo data) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.ic_bg_default_banner);
            // The default banner image shows both while loading and when image_url fails.
            // Glide.with(imageView) ties the request to that view, so loading another page into
            // the same view replaces the old request.
            options.placeholder(R.mipmap.ic_bg_default_banner);
            Glide.with(imageView).load(data.image_url).apply(options).into(imageView);
        }
    }
}
