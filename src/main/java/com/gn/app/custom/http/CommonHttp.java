package com.gn.app.custom.http;

import com.gn.app.custom.Bean.ChanPinBean;
import com.gn.app.custom.Bean.ShouXianBean;
import com.gn.app.custom.model.BannerModel;
import com.gn.app.custom.model.CategoryModel;
import com.gn.app.custom.model.CityModel;
import com.gn.app.custom.model.CodeModel;
import com.gn.app.custom.model.CompanyModel;
import com.gn.app.custom.model.CountyModel;
import com.gn.app.custom.model.CustomerModel;
import com.gn.app.custom.model.LocationModel;
import com.gn.app.custom.model.NewsModel;
import com.gn.app.custom.model.OrderCountModel;
import com.gn.app.custom.model.PriceModel;
import com.gn.app.custom.model.ProvinceModel;
import com.gn.app.custom.model.SiteModel;
import com.gn.app.custom.model.TrayDetailModel;
import com.gn.app.custom.model.TrayTypeModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * func:公共数据的获取
 **/

public interface CommonHttp {

    /**
     * 获取公司信息
     */
    @GET("api/logistics/partner/list")
    Call<CompanyModel> getCompanyInfo();


    /**
     * 获取商品类目
     */
    @GET("api/logistics/productClassify/queryAllLevel")
    Call<CategoryModel> getClassfyList();


    /**
     * 获取banner
     */
    @GET("api/logistics/indexSlide/list")
    Call<BannerModel> getBannerList();


    /**
     * 查询附近站点
     */
    @GET("api/logistics/sites/findNextSite")
    Call<LocationModel> findNextSite(@Query("lng") String lng, @Query("lat") String lat);


    /**
     * 查询站点列表
     */
    @GET("api/logistics/sites/list")
    Call<SiteModel> getSiteList();


    /**
     * 查询站点列表
     */
    @GET("api/logistics/sites/list")
    Call<SiteModel> getSiteList(@QueryMap Map<String, String> params);


    /**
     * 获取省份列表
     */
    @GET("api/logistics/sites/province")
    Call<ProvinceModel> getProvince();


    /**
     * 获取城市列表
     */
    @GET("api/logistics/sites/city")
    Call<CityModel> getCity(@Query("provinceCode") String provinceCode);


    /**
     * 获取县信息
     */
    @GET("api/logistics/sites/county")
    Call<CountyModel> getCounty(@Query("cityCode") String cityCode);


    /**
     * 获取托盘类型列表
     */
    @GET("api/logistics/trayType/findAll")
    Call<TrayTypeModel> getTrayTypeList();

    /**
     * 获取产品列表
     */
    @GET("api/logistics/trayType/findAll")
    Call<ChanPinBean> getChanPinList(@Query("page") int page, @Query("rows") int rows);


    /**
     * 获取客户列表
     */
    @GET("api/logistics/shipments/findAllShipments")
    Call<CustomerModel> getCustomerList();

    /**
     * 新闻列表
     */
    @GET("api/logistics/news/getNewsList")
    Call<NewsModel> getNews(@Query("newsType") String newsType, @Query("page") int page, @Query("rows") int rows);

    /**
     * 价格列表
     */
    @GET("api/logistics/leasePriceSys/list")
    Call<PriceModel> getPriceList(@Query("sitesCode") String sitesCode, @Query("months") String months);


    /**
     * 查询详细租赁信息
     */
    @GET("api/logistics/tray/trayDetail")
    Call<TrayDetailModel> getTrayDetail(@Query("barCode") String barCode);


    /**
     * 获取记录数量
     */
    @GET("api/logistics/shipments/count")
    Call<OrderCountModel> getOrderCount(@Query("shipmentCode") String shipmentCode);

    /**
     * 发送短验
     */
    @GET("api/v1/sms/verifyCode")
    Call<CodeModel> sendCode(@Query("phone") String phone, @Query("from") String from);

    /**
     * 顺丰服务位置
     */
    @GET("api/logistics/apply/findFree")
    Call<ShouXianBean> getfuwu(@Query("code") String code,@Query("page")int page,@Query("rows")int rows);
}
