/*
 * Home tab screen: each time it resumes it fetches the banner slides, the pushed notices and the
 * unpaid order counts for the signed-in user's shipment code, and it registers the scan callback,
 * then writes the results into the views that ButterKnife bound in onCreateView. Three child
 * fragments sit in a ViewPager through FragAdapter. The three tab labels and their underline views
 * are recoloured both from the page-change listener and from direct tab clicks. The other bound
 * tiles open further screens, start a scan, or search by the typed code, and the scan and the
 * search lead to the same detail screen.
 */
package com.gn.app.custom.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.gn.app.custom.model.BannerModel;
import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.model.NoticeListModel;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.helper.third.ScanManage;
import com.gn.app.custom.model.OrderCountModel;
import com.gn.app.custom.util.GsonUtil;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.view.app.CommonApplication;
import com.gn.app.custom.view.home.book.BookReturnListActivity;
import com.gn.app.custom.view.home.fragment.ChanPinFragment;
import com.gn.app.custom.view.home.fragment.NewFragment;
import com.gn.app.custom.view.home.fragment.ZiXunFragment;
import com.gn.app.custom.view.home.lease.ZhuanZuTestActivity;
import com.gn.app.custom.view.home.message.NoticeListActivity;
import com.gn.app.custom.view.home.piliang.ZhuiSuActivity;
import com.gn.app.custom.view.home.yuyue.YuYueRecordActivity;
import com.gn.app.custom.view.mine.AboutUsActivity;
import com.gn.app.custom.view.mine.LeasesNumberActivity;
import com.gn.app.custom.view.mine.record.LeaseRecordActivity;
import com.gn.app.custom.view.mine.record.ReturnRecordActivity;
import com.gn.app.custom.view.widget.ClearEditText;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNewFragment extends Fragment {


    @BindView(R.id.chanpin)
    TextView chanpin;
    @BindView(R.id.zhixiao)
    TextView zhixiao;
    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.viewpager)
    ConsecutiveViewPager vp;
    @BindView(R.id.chanpin_xian)
    View chanpin_xian;
    @BindView(R.id.zhixiao_xian)
    View zhixiao_xian;
    @BindView(R.id.news_xian)
    View news_xian;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    /**
     * Created in onCreateView around the three child fragments; the pager takes its page count and
     * pages from it.
     */
    private FragAdapter adapter;
    @BindView(R.id.nearby_flipper)
    ViewFlipper nearby_flipper;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.yu_count)
    TextView yu_count;
    @BindView(R.id.yu_yin)
    LinearLayout yu_yin;
    @BindView(R.id.zu_yin)
    LinearLayout zu_yin;
    @BindView(R.id.zu_count)
    TextView zu_count;
    @BindView(R.id.huan_count)
    TextView huan_count;
    @BindView(R.id.huan_yin)
    LinearLayout huan_yin;

    @BindView(R.id.ll_yincang)
    LinearLayout ll_yincang;

    @BindView(R.id.num)
    TextView num;
    /**
     * Holds the banner entries from the last successful slide request; it is cleared and refilled
     * on each success so that old slides do not pile up.
     */
    private ArrayList<BannerModel.BannerInfo> images1 = new ArrayList<>();
    /**
     * Image URLs handed to the Banner, one per entry in images1 and in the same order.
     * SearchBanner clears it before each request and the success callback refills it.
     */
    ArrayList<String> mListImage = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home, null);
        ButterKnife.bind(this, view);
        // The order of this list fixes the page positions: 0 is ChanPinFragment, 1 is
        // ZiXunFragment and 2 is NewFragment, which match the chanpin, zhixiao and news tabs in
        // onPageSelected and in onClick.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ChanPinFragment());
        fragments.add(new ZiXunFragment());
        fragments.add(new NewFragment());
        //创建适配器
        adapter = new FragAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so with three pages the middle
        // page keeps both of its neighbours.
        vp.setOffscreenPageLimit(1);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("测试代码", "onPageScrolled滑动中" + position);
            }

            /**
             * 此办法是页里跳转完后获得挪动后的页码，如果当前页里滑动了，则正在滑动中的时辰get到的是滑动前的页
             * @param position 新的页码
             */
            @Override
            public void onPageSelected(int position) {
                Log.d("测试代码", "onPageSelected选中了" + position);
                // Highlights the tab for the selected page in accent colour and resets the other
                // two to black text on a white underline. Any position other than 0 or 1 falls to
                // the news tab, and with three pages that is only position 2.
                if (position == 0) {
                    chanpin.setTextColor(getResources().getColor(R.color.colorAccent));
                    chanpin_xian.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    zhixiao_xian.setBackgroundColor(getResources().getColor(R.color.white));
                    zhixiao.setTextColor(getResources().getColor(R.color.black));
                    news_xian.setBackgroundColor(getResources().getColor(R.color.white));
                    news.setTextColor(getResources().getColor(R.color.black));
                } else if (position == 1) {
                    zhixiao.setTextColor(getResources().getColor(R.color.colorAccent));
                    zhixiao_xian.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    chanpin_xian.setBackgroundColor(getResources().getColor(R.color.white));
                    chanpin.setTextColor(getResources().getColor(R.color.black));
                    news_xian.setBackgroundColor(getResources().getColor(R.color.white));
                    news.setTextColor(getResources().getColor(R.color.black));
                } else {
                    news.setTextColor(getResources().getColor(R.color.colorAccent));
                    news_xian.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    chanpin_xian.setBackgroundColor(getResources().getColor(R.color.white));
                    chanpin.setTextColor(getResources().getColor(R.color.black));
                    zhixiao_xian.setBackgroundColor(getResources().getColor(R.color.white));
                    zhixiao.setTextColor(getResources().getColor(R.color.black));
                }
            }

            /**
             * 此时state有三个值(0,1,2) 1表示开始滑动，
             * 2表示自动沉降
             * 0表示滑动后静止
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 1) {
                    Log.d("测试代码", "onPageScrollStateChanged=======正在滑动SCROLL_STATE_DRAGGING");
                } else if (state == 2) {
                    Log.d("测试代码", "onPageScrollStateChanged=======自动沉降SCROLL_STATE_SETTLING");
                } else if (state == 0) {
                    Log.d("测试代码", "onPageScrollStateChanged=======空闲状态SCROLL_STATE_IDLE");
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The four requests run on every resume, not just the first, so coming back from a record
        // or notice screen refreshes the banner, the notices, the badges and the scan callback.
        SearchBanner();
        search();
        registerScan();
        Count();
    }

    //请求数量
    private void Count() {
        HashMap<String, String> params = new HashMap<>();
        // The count request and the notice request both send only the current user's shipment code
        // as their query parameter.
        params.put("shipmentCode", CommonHelper.user().getShipmentCode());
        OkgoUtils.get("http://api.example/api/logistics/shipments/count", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                OrderCountModel xb = GsonUtil.gsonIntance().gsonToBean(json, OrderCountModel.class);
                // When obj is missing, every badge keeps whatever it showed before.
                if (xb.obj != null) {
                    // Each of the three counts drives its own badge: a value above 0 shows the
                    // container and the number, while 0 or less hides it. For example,
                    // recover_nopay_count = 3 makes huan_yin visible with "3", and
                    // apply_nopay_count = 0 hides yu_yin.
                    if (xb.obj.recover_nopay_count > 0) {
                        huan_yin.setVisibility(View.VISIBLE);
                        huan_count.setText(xb.obj.recover_nopay_count + "");
                    } else {
                        huan_yin.setVisibility(View.GONE);
                    }
                    if (xb.obj.apply_nopay_count > 0) {
                        yu_yin.setVisibility(View.VISIBLE);
                        yu_count.setText(xb.obj.apply_nopay_count + "");
                    } else {
                        yu_yin.setVisibility(View.GONE);
                    }
                    if (xb.obj.lease_nopay_count > 0) {
                        zu_yin.setVisibility(View.VISIBLE);
                        zu_count.setText(xb.obj.lease_nopay_count + "");
                    } else {
                        zu_yin.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
                ll_yincang.setVisibility(View.GONE);
            }
        });
    }

    //页面请求
    private void search() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shipmentCode", CommonHelper.user().getShipmentCode());
        OkgoUtils.get("http://api.example/api/logistics/pushMessage/pageList", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                final NoticeListModel xb = GsonUtil.gsonIntance().gsonToBean(json, NoticeListModel.class);
                // An empty notice list skips everything below, so the flipper and the unread badge
                // keep their contents from the previous load.
                if (xb.getList().size() != 0) {
                    // The getObj() number drives the ll_yincang badge: above 0 it is shown with
                    // that number in num, otherwise it is hidden.
                    if (xb.getObj() > 0) {
                        ll_yincang.setVisibility(View.VISIBLE);
                        num.setText(xb.getObj() + "");
                    } else {
                        ll_yincang.setVisibility(View.GONE);
                    }
                    // 每次刷新前清掉上次加入的消息，避免重复
                    nearby_flipper.removeAllViews();
                    View views;
                    // Inflates one scroll row per notice, with its content as the text, and adds
                    // it to the flipper in list order.
                    for (int i = 0; i < xb.getList().size(); i++) {
                        views = LayoutInflater.from(nearby_flipper.getContext()).inflate(R.layout.cttour_around_scroll_tv, null);
                        TextView name = (TextView) views.findViewById(R.id.name);
                        //信息
                        name.setText(xb.getList().get(i).getContent());
                        // Each row's listener keeps a reference to this response's model, and a
                        // tap opens the notice list only when that response's getTotal() is above
                        // 0.
                        views.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (xb.getTotal() > 0) {
                                    NoticeListActivity.intent();
                                }

                            }
                        });
                        nearby_flipper.addView(views);//加到ViewFilpper里面展示
                    }
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ll_yincang.setVisibility(View.GONE);
            }
        });
    }

    //轮播图加载
    private void SearchBanner() {
        HashMap<String, String> params = new HashMap<>();
        // The URL list is emptied here, before the request, and refilled only inside the success
        // callback. After an error it stays empty, but the Banner keeps whatever images it was
        // last given.
        mListImage.clear();
        OkgoUtils.get("http://api.example/api/logistics/indexSlide/list", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                BannerModel bb = GsonUtil.gsonIntance().gsonToBean(json, BannerModel.class);
                // A null list leaves the banner untouched; a non-null list replaces images1
                // completely before the URLs are rebuilt from it.
                if (bb.getList() != null) {
                    images1.clear();
                    images1.addAll(bb.getList());
                    for (int i = 0; i < images1.size(); i++) {
                        mListImage.add(images1.get(i).getImage_url());
                    }
                    // Each successful load sets the loader and the image list again and restarts
                    // the carousel, with 3000 ms between slides.
                    banner.setImageLoader(new GlideImageLaoder());
                    banner.setImages(mListImage);
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(0);
                    banner.start();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });
    }

    public void registerScan() {
        // Installs the callback that turns a scanned code into the tray detail screen. The iv_scan
        // click only starts the scan, so this registration from onResume is what routes the
        // result.
        CommonHelper.scan().init(new ScanManage.Callback() {
            @Override
            public void onScanSucceed(String code) {
                TrayDetailActivity.intent(code);
            }
        });
    }

    /**
     * One handler serves every listed view ID and chooses its action from view.getId().
     */
    @OnClick({R.id.chanpin, R.id.ic_search, R.id.rl_lease_record, R.id.rl_book_return, R.id.rl_return_record, R.id.rl_book, R.id.rl_sublease, R.id.iv_message, R.id.rl_about, R.id.ll_zhixiao, R.id.iv_scan, R.id.zhixiao, R.id.zhuisu, R.id.news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                String title = "示例物流";
                ConsultSource source = new ConsultSource("https://8.163.com/", "示例物流", "custom information string");
                Unicorn.openServiceActivity(CommonApplication.appContext,title, source);
                break;
            case R.id.rl_about:
                AboutUsActivity.intent();
                break;
            case R.id.ll_zhixiao: //直销
                LeasesNumberActivity.intent();
                break;
            case R.id.iv_scan:
                /**
                 * 扫码之后打开的扫码界面
                 */
                CommonHelper.scan().startScan(getActivity());
                break;
            case R.id.zhuisu:
                Intent intent = new Intent(getActivity(), ZhuiSuActivity.class);//跳转到下一个页面
                startActivity(intent);
                break;
            case R.id.ic_search:
                /**
                 * 搜索框搜索
                 */
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    return;
                } else {
                    TrayDetailActivity.intent(etSearch.getText().toString());
                }
                break;
            case R.id.rl_sublease:
                Intent intent1 = new Intent(getActivity(), ZhuanZuTestActivity.class);//跳转到下一个页面
                startActivity(intent1);
                break;
            case R.id.rl_lease_record:
                LeaseRecordActivity.intent();
                break;
            case R.id.rl_return_record:
                ReturnRecordActivity.intent();
                break;
            case R.id.rl_book:
                YuYueRecordActivity.intent();
                break;

            case R.id.rl_book_return:
                BookReturnListActivity.intent();
                break;
            case R.id.chanpin:
                // Recolours the tabs at once, then moves the pager with animation. If the page
                // really changes, onPageSelected applies the same colours again, and tapping the
                // tab that is already shown still sets them here.
                chanpin.setTextColor(getResources().getColor(R.color.colorAccent));
                chanpin_xian.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                zhixiao_xian.setBackgroundColor(getResources().getColor(R.color.white));
                zhixiao.setTextColor(getResources().getColor(R.color.black));
                news_xian.setBackgroundColor(getResources().getColor(R.color.white));
                news.setTextColor(getResources().getColor(R.color.black));
                vp.setCurrentItem(0,true);
                break;
            case R.id.zhixiao:
                zhixiao.setTextColor(getResources().getColor(R.color.colorAccent));
                zhixiao_xian.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                chanpin_xian.setBackgroundColor(getResources().getColor(R.color.white));
                chanpin.setTextColor(getResources().getColor(R.color.black));
                news_xian.setBackgroundColor(getResources().getColor(R.color.white));
                news.setTextColor(getResources().getColor(R.color.black));
                vp.setCurrentItem(1,true);
                break;
            case R.id.news:
                news.setTextColor(getResources().getColor(R.color.colorAccent));
                news_xian.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                chanpin_xian.setBackgroundColor(getResources().getColor(R.color.white));
                chanpin.setTextColor(getResources().getColor(R.color.black));
                zhixiao_xian.setBackgroundColor(getResources().getColor(R.color.white));
                zhixiao.setTextColor(getResources().getColor(R.color.black));
                vp.setCurrentItem(2,true);
                break;
        }
    }
    /**
     * Serves the fixed, pre-built fragment list to the pager. getItem returns the stored instance
     * rather than creating a new one, and the count comes from the list size, which is three here.
     */
    public class FragAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    public class GlideImageLaoder extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner calls this for each entry in mListImage; Glide loads that path, here an image
            // URL string, into the ImageView that createImageView supplies.
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(context);
        }
    }
}
