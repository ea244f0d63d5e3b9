package com.gn.app.custom.http;

import com.gn.app.custom.Bean.BiLiBean;
import com.gn.app.custom.Bean.ShouXianBean;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.CustomModel;
import com.gn.app.custom.model.DealModel;
import com.gn.app.custom.model.EvaluationModel;
import com.gn.app.custom.model.MyCollectModel;
import com.gn.app.custom.model.MyReleaseModel;
import com.gn.app.custom.model.NoticeListModel;
import com.gn.app.custom.model.RuDetailModel;
import com.gn.app.custom.model.RuzhuModel;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.model.UserModel;
import com.gn.app.custom.model.XianKuangModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * func:用户相关的接口请求
 **/

public interface UserHttp {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Call<UserModel> login(@Field("username") String username, @Field("password") String password, @Field("loginType") String loginType);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Call<BaseModel> register(@FieldMap Map<String, String> param);


    /**
     * 查询顺丰客户信息
     */
    @GET("api/logistics/shipments/findAllShipments")
    Call<CustomModel> findUser(@Query("userPhone") String userPhone);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/user/updatePwdByCode?")
    Call<BaseModel> modifyPassword(@Field("userCode") String userNo, @Field("newPwd") String newPwd,
                                   @Field("oldPwd") String oldPwd);

    /**
     * 入住详情
     */
    @GET("api/logistics/tray/list")
    Call<RuDetailModel> ruDetail(@Query("page") int page, @Query("rows") int rows,@Query("instorageCode") String instorageCode);

    /**
     * 查询入住记录
     */
    @GET("api/logistics/instorageRecord/ownerList")
    Call<RuzhuModel> ruzhu(@Query("page") int page, @Query("rows") int rows,@Query("ownerCode") String ownerCode,@Query("owner") String owner);

    /**
     * 查询转移列表
     */
    @GET("api/logistics/benefit/list")
    Call<XianKuangModel> zhuanYue(@Query("page") int page, @Query("rows") int rows,@Query("shipmentCode") String shipmentCode,@Query("tradeType") String tradeType);

    /**
     * 收益详情
     */
    @FormUrlEncoded
    @POST("api/logistics/benefit/incomeToBenefit")
    Call<BaseModel> incomeToBenefit(@Field("shipmentCode") String shipmentCode, @Field("userCode") String userCode,
                                      @Field("income") String income);

    /**
     * 提现申请
     */
    @FormUrlEncoded
    @POST("api/logistics/cashApply/applyCreate")
    Call<BaseModel> cashApply(@FieldMap Map<String, String> param);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/logistics/shipments/updatePwd")
    Call<BaseModel> modifyPassword(@FieldMap Map<String, String> param);
    /**
     * 修改无密支付金额
     */

    @FormUrlEncoded
    @POST("api/logistics/shipments/updatePayLimit")
    Call<BaseModel> modifyNoPwd(@FieldMap Map<String, String> param);
    /**
     * 修改支付密码
     */

    @FormUrlEncoded
    @POST("api/logistics/shipments/updatePayPassword")
    Call<BaseModel> modifyPayPassword(@FieldMap Map<String, String> param);
    /**
     * 查询用户详细信息
     */
    @GET("api/logistics/shipments/findShipmentsInfo")
    Call<UserDetailModel> getDetail(@Query("userCode") String code);

    /**
     * 查询用户详细信息
     */
    @GET("api/logistics/shipments/findShipmentsInfo")
    Call<UserDetailModel> findShipmentsInfo(@Query("userCode") String code);

    /**
     * 收益记录
     */
    @GET("api/logistics/balance/list")
    Call<DealModel> getBalanceList(@Query("shipmentCode") String shipmentCode, @Query("status") String status,
                                   @Query("page") int page, @Query("rows") int rows);


    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Call<BaseModel> updateUser(@FieldMap Map<String, String> param);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("api/user/updateSitesUser?")
    Call<BaseModel> updateUser(@Field("name") String name, @Field("headImg") String headImgCode,
                               @Field("userCode") String userCode);


    /**
     * 修改站点信息
     */
    @GET("api/logistics/sites/edit")
    Call<BaseModel> updateSiteInfo(@Query("code") String code, @Query("contactMan") String man, @Query("contactPhone") String phone,
                                   @Query("address") String address, @Query("name") String name);

    /**
     * 添加评价
     */
    @FormUrlEncoded
    @POST("api/logistics/shipAppraise/add")
    Call<BaseModel> addShipAppraise(@Field("type") String type, @Field("recordCode") String recordCode,
                                    @Field("star") String star, @Field("contant") String contant,
                                    @Field("img") String img);


    /**
     * 提交建议
     */
    @FormUrlEncoded
    @POST("api/logistics/shipSuggest/add")
    Call<BaseModel> addMessage(@Field("shipmentCode") String shipmentCode, @Field("contant") String content);

    /**
     * 评价列表
     */
    @GET("api/logistics/shipAppraise/pageList")
    Call<EvaluationModel> shipAppraise(@Query("page") int page, @Query("rows") int rows,
                                       @Query("shipmentCode") String shipmentCode);


    /**
     * 收藏列表
     */
    @GET("api/logistics/newsCollect/pageList")
    Call<MyCollectModel> newsCollect(@Query("shipmentCode") String shipmentCode,
                                     @Query("page") int page, @Query("rows") int rows);


    /**
     * 发动态
     */
    @FormUrlEncoded
    @POST("api/logistics/newsDirect/save")
    Call<BaseModel> newsDirect(@Field("shipmentCode") String shipmentCode, @Field("newsTitle") String newsTitle,
                               @Field("newsContent") String newsContent, @Field("newsImg") String newsImg);


    /**
     * 动态列表
     */
    @GET("api/logistics/newsDirect/pageList")
    Call<MyReleaseModel> newsDirectList(@Query("shipmentCode") String shipmentCode,
                                        @Query("page") int page, @Query("rows") int rows, @Query("auditStatus") String status);


    /**
     * 分享
     */
    @FormUrlEncoded
    @POST("api/logistics/newsDirect/share")
    Call<BaseModel> share(@Field("newsCode") String newsCode);

    /**
     * 获取收益详情
     */
    @GET("api/logistics/apply/findFree")
    Call<ShouXianBean> getXian(@Query("code") String code);

    /**
     * 获取收益权益详情
     */
    @GET("api/logistics/sites/findByCode")
    Call<BiLiBean> getBiLi(@Query("sitesCode") String code);

    /**
     * 获取推送消息
     */
    @GET("api/logistics/pushMessage/pageList")
    Call<NoticeListModel> pushMessage(@Query("shipmentCode") String shipmentCode,@Query("page") int page,
                                      @Query("rows") int rows);
}
