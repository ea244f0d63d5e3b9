package com.gn.app.custom.http;

import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.GoodsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * func:商品增删改查
 **/

public interface ProductHttp {

    /**
     * 新增商品信息
     */
    @POST("api/logistics/product/saveProduct")
    @FormUrlEncoded
    Call<BaseModel> add(@FieldMap Map<String, String> param);


    /**
     * 获取产品进度
     */
    @GET("api/logistics/product/productList")
    Call<GoodsModel> getList(@Query("classifyCode") String oneLevelClassifyCode, @Query("name") String key,
                             @Query("auditStatus") int status, @Query("page") int page, @Query("rows") int rows);


    /**
     * 获取推荐列表
     */
    @GET("api/logistics/product/productList")
    Call<GoodsModel> getRecommend(@Query("auditStatus") int status, @Query("page") int page, @Query("rows") int rows);

    /**
     * 产品进度
     */
    @GET("api/logistics/product/productList")
    Call<GoodsModel> getRecordList(@Query("userCode") String userCode, @Query("auditStatus") int status,
                                   @Query("page") int page, @Query("rows") int rows);

    /**
     * 删除商品
     */
    @POST("api/logistics/product/delete")
    @FormUrlEncoded
    Call<BaseModel> deleteGoods(@Field("code") String productCode);


}
