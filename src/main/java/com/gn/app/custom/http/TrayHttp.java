package com.gn.app.custom.http;

import com.gn.app.custom.model.TrayModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * func:托盘相关接口请求
 **/

public interface TrayHttp {


    /**
     * 查询当前站点托盘信息
     */
    @GET("api/logistics/tray/list")
    Call<TrayModel> getList(@Query("currentSite") String siteCode, @Query("barCode_like") String barCode,
                            @Query("status") int status, @Query("page") int page, @Query("rows") int rows);

}
