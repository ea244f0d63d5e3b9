/*
 * Site picker screen with a main list of sites and a filter panel for province, city and county.
 * The panel is rlFilter, holding rvArea. SiteSelectBiz loads data and calls back into the show*
 * and set* methods. Opening a level swaps rvArea's adapter and highlights that tab. The
 * ll_location row shows the nearest site from setLocation. Tapping that row passes the site to
 * whichever of BookBiz, SubLeaseBiz and CashBiz currently exist, then closes the screen.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.CityModel;
import com.gn.app.custom.model.CountyModel;
import com.gn.app.custom.model.ProvinceModel;
import com.gn.app.custom.model.SiteModel;
import com.gn.app.custom.view.dialog.adapter.SiteListAdapter;
import com.gn.app.custom.view.home.book.adapter.CityListAdapter;
import com.gn.app.custom.view.home.book.adapter.CountyListAdapter;
import com.gn.app.custom.view.home.book.adapter.ProvinceListAdapter;
import com.gn.app.custom.view.home.lease.SubLeaseBiz;
import com.gn.app.custom.view.mine.balance.CashBiz;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class SiteSelectActivity extends SKYActivity<SiteSelectBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    @BindView(R.id.tv_empty_reload)
    TextView tvEmptyReload;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvCounty;

    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;

    @BindView(R.id.line_province)
    View lineProvince;
    @BindView(R.id.line_city)
    View lineCity;
    @BindView(R.id.line_area)
    View lineCounty;

    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;

    @BindView(R.id.rl_province)
    RelativeLayout rlProvince;

    /**
     * Nearest site stored by setLocation; it stays null until the location lookup succeeds, and
     * the ll_location click passes it on as it is.
     */
    private SiteModel.SiteInfo model;


    /**
     * No extras are passed; the Biz starts loading sites and the location lookup by itself in
     * initBiz.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(SiteSelectActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.layoutId(R.layout.activity_site_select);
        // rv_common is the builder-managed list, filled by setList through adapter() with
        // SiteListAdapter rows.
        builder.recyclerviewId(R.id.rv_common);
        builder.recyclerviewAdapter(new SiteListAdapter(this));
        builder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // rvArea is not managed by the builder, so it needs its own layout manager here; its
        // adapter is swapped among the three area adapters.
        rvArea.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The three adapters are created once and reused; the show* methods only replace their
        // items. The null initializers at their declarations run during construction, before
        // initData, so they do not undo these assignments.
        provinceListAdapter = new ProvinceListAdapter(this);
        cityListAdapter = new CityListAdapter(this);
        countyListAdapter = new CountyListAdapter(this);

    }

    private ProvinceListAdapter provinceListAdapter = null;
    private CityListAdapter cityListAdapter = null;
    private CountyListAdapter countyListAdapter = null;

    /**
     * Called after a successful site request; it shows content, sets the title, fills the list and
     * hides the empty reload view.
     */
    public void setList(List<SiteModel.SiteInfo> datas) {
        showContent();
        tvTitle.setText("网点查询");
        adapter().setItems(datas);
        tvEmptyReload.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_location, R.id.rl_area, R.id.rl_city, R.id.iv_back, R.id.rl_province,
    R.id.tv_http_reload, R.id.rl_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping rlFilter hides the panel without changing any selection.
            case R.id.rl_filter:
                hideArea();
                break;
            // Reruns the site request with whatever province, city and county are currently
            // selected in the Biz.
            case R.id.tv_http_reload:
                showContent();
                biz().loadData();
                break;
            // Each of the three Biz classes that exists gets the site, so several can be notified.
            // If no location has arrived yet, model is still null and is passed as null.
            case R.id.ll_location:
                if (CommonHelper.isExist(BookBiz.class)) {
                    biz(BookBiz.class).onSiteSelect(model);
                }
                if (CommonHelper.isExist(SubLeaseBiz.class)) {
                    biz(SubLeaseBiz.class).onSiteSelect(model);
                }
                if (CommonHelper.isExist(CashBiz.class)) {
                    biz(CashBiz.class).onSiteSelect(model);
                }
                close();
                break;
            // The city and county cases can stop in the Biz with a toast when the parent level has
            // not been chosen.
            case R.id.rl_province:
                biz().loadProvince();
                break;
            case R.id.rl_city:
                biz().loadCity();
                break;
            case R.id.rl_area:
                biz().loadCounty();
                break;
            case R.id.iv_back:
                close();
                break;
        }
    }

    /**
     * The three show methods follow one pattern: the chosen tab is selected and its underline
     * shown, the other two are cleared, rlFilter is made visible and rvArea gets that level's
     * adapter. For example, tapping the city tab selects tvCity, shows lineCity, hides the others
     * and attaches cityListAdapter.
     */
    public void showProvince(List<ProvinceModel.ProvinceInfo> items) {
        tvProvince.setSelected(true);
        lineProvince.setVisibility(View.VISIBLE);
        tvCity.setSelected(false);
        lineCity.setVisibility(View.GONE);

        tvCounty.setSelected(false);
        lineCounty.setVisibility(View.GONE);

        rlFilter.setVisibility(View.VISIBLE);
        provinceListAdapter.setItems(items);
        rvArea.setAdapter(provinceListAdapter);
    }

    public void showCity(List<CityModel.CityInfo> items) {
        tvProvince.setSelected(false);
        lineProvince.setVisibility(View.GONE);
        tvCity.setSelected(true);
        lineCity.setVisibility(View.VISIBLE);
        tvCounty.setSelected(false);
        lineCounty.setVisibility(View.GONE);
        rlFilter.setVisibility(View.VISIBLE);
        cityListAdapter.setItems(items);
        rvArea.setAdapter(cityListAdapter);
    }

    public void showCounty(List<CountyModel.CountyInfo> items) {
        tvProvince.setSelected(false);
        lineProvince.setVisibility(View.GONE);
        tvCity.setSelected(false);
        lineCity.setVisibility(View.GONE);
        tvCounty.setSelected(true);
        lineCounty.setVisibility(View.VISIBLE);
        rlFilter.setVisibility(View.VISIBLE);
        countyListAdapter.setItems(items);
        rvArea.setAdapter(countyListAdapter);
    }

    /**
     * Clears all three tab highlights and hides the panel; rvArea keeps whichever adapter was last
     * attached.
     */
    public void hideArea() {
        tvProvince.setSelected(false);
        lineProvince.setVisibility(View.GONE);
        tvCity.setSelected(false);
        lineCity.setVisibility(View.GONE);
        tvCounty.setSelected(false);
        lineCounty.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
    }

    /**
     * The Biz also uses these name setters to reset the labels to placeholder text when a higher
     * level changes.
     */
    public void showProvinceName(String provinceName) {
        tvProvince.setText(provinceName);
    }

    public void showCityName(String cityName) {
        tvCity.setText(cityName);
    }

    public void showCountyName(String countyName) {
        tvCounty.setText(countyName);
    }

    /**
     * Keeps the model so the later ll_location click can forward the same object that is
     * displayed.
     */
    public void setLocation(SiteModel.SiteInfo model) {
        tvLocation.setText(model.name);
        this.model = model;
    }
}
