package com.gn.app.custom.http;

import com.gn.app.custom.model.BookModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * func:预约租赁相关接口请求
 **/

public interface BookHttp {


    /**
     * 预约租赁记录
     */
    @GET("api/logistics/apply/list")
    Call<BookModel> getRecordList(@Query("shipmentCode") String shipmentCode, @Query("status") String status,
                                  @Query("page") int page, @Query("rows") int rows);
}
