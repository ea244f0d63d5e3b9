/*
 * Drives the site picker: it keeps the chosen province, city and county, and builds the site-list
 * query from them. Choosing a level clears every level below it and reloads the list. initBiz
 * starts the site request and a Baidu location request together. The location callback leads to
 * location(), which stops the location client and asks the server for the nearest site to show in
 * the picker's location row.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.helper.third.BaiduManage;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.CityModel;
import com.gn.app.custom.model.CountyModel;
import com.gn.app.custom.model.LocationModel;
import com.gn.app.custom.model.ProvinceModel;
import com.gn.app.custom.model.SiteModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class SiteSelectBiz extends SKYBiz<SiteSelectActivity> {

    /**
     * These form a chain: a non-null city is only set after a province, and a county after a city,
     * because each onXSelect clears the levels below.
     */
    private ProvinceModel.ProvinceInfo provinceInfo = null;
    private CityModel.CityInfo cityInfo = null;
    private CountyModel.CountyInfo countyInfo = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        biz(SiteSelectBiz.class).loadData();
        // Every callback calls location(), and location() stops the client at its start, so
        // normally only one nearest-site lookup runs.
        CommonHelper.baidu().start(new BaiduManage.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                super.onReceiveLocation(location);
                // Longitude is passed first to match the (lng, lat) order of location() and
                // findNextSite.
                biz(SiteSelectBiz.class).location(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
        });
    }

    @Background(BackgroundType.HTTP)
    public void location(String lng, String lat) {
        CommonHelper.baidu().stop();
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<LocationModel> call = http(CommonHttp.class).findNextSite(lng, lat);
        LocationModel mo = httpBody(call);
        // The loading dialog is closed before returnCode is checked, so it is dismissed on both
        // SUCCESS and other codes.
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")) {
            // Only code and name are copied into a SiteInfo, the type the activity stores and
            // forwards on the ll_location click.
            SiteModel.SiteInfo model = new SiteModel.SiteInfo();
            model.code = mo.obj.code;
            model.name = mo.obj.name;
            ui().setLocation(model);
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        CommonHelper.display(IDialogDisplay.class).loading();
        // Keys are added only for chosen levels. With a province and city chosen but no county,
        // params is {province, city}; with none chosen, the request carries no filter keys.
        Map<String, String> params = new HashMap<>();
        if (provinceInfo != null) {
            params.put("province", provinceInfo.provinceCode);
        }
        if (cityInfo != null) {
            params.put("city", cityInfo.cityCode);
        }
        if (countyInfo != null) {
            params.put("county", countyInfo.countyCode);
        }
        Call<SiteModel> call = http(CommonHttp.class).getSiteList(params);
        SiteModel mo = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")) {
            ui().setList(mo.list);
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadCounty() {
        // The county list is requested by city code, so it cannot be fetched before a city is
        // chosen; the toast asks for one.
        if (cityInfo == null) {
            CommonHelper.toast().show("请先选择市");
            return;
        }
        Call<CountyModel> call = http(CommonHttp.class).getCounty(cityInfo.cityCode);
        CountyModel mo = httpBody(call);
        if (mo.returnCode.equals("SUCCESS")) {
            ui().showCounty(mo.obj);
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadCity() {
        // The city list needs the province code; without a province the method shows a toast and
        // returns.
        if (provinceInfo == null) {
            CommonHelper.toast().show("请先选择省");
            return;
        }
        Call<CityModel> call = http(CommonHttp.class).getCity(provinceInfo.provinceCode);
        CityModel mo = httpBody(call);
        if (mo.returnCode.equals("SUCCESS")) {
            ui().showCity(mo.obj);
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadProvince() {
        Call<ProvinceModel> call = http(CommonHttp.class).getProvince();
        ProvinceModel mo = httpBody(call);
        if (mo.returnCode.equals("SUCCESS")) {
            ui().showProvince(mo.obj);
        }
    }

    /**
     * Clearing city and county keeps stale child codes out of the next request. The labels reset
     * to placeholders, the panel closes and the list reloads with only the province filter.
     */
    public void onProvinceSelect(ProvinceModel.ProvinceInfo item) {
        provinceInfo = item;
        cityInfo = null;
        countyInfo = null;
        ui().showProvinceName(item.provinceName);
        ui().showCityName("市");
        ui().showCountyName("区");
        ui().hideArea();
        biz(SiteSelectBiz.class).loadData();
    }

    /**
     * Clears only the county, keeps the province, then reloads filtered by province and city.
     */
    public void onCitySelect(CityModel.CityInfo item) {
        cityInfo = item;
        countyInfo = null;
        ui().showCityName(item.cityName);
        ui().showCountyName("区");
        ui().hideArea();
        biz(SiteSelectBiz.class).loadData();
    }

    /**
     * The lowest level, so nothing below it is cleared; the reload uses all three codes.
     */
    public void onCountySelect(CountyModel.CountyInfo item) {
        countyInfo = item;
        ui().showCountyName(item.countyName);
        ui().hideArea();
        biz(SiteSelectBiz.class).loadData();
    }


}
