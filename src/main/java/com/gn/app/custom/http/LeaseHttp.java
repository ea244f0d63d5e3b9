/*
 * Declares the lease, sublease, return and message endpoints as a Retrofit interface, so Retrofit
 * builds the implementation and each method only returns a Call that sends nothing until it is
 * executed or enqueued. GET methods copy their arguments into the query string in parameter order,
 * and Retrofit leaves out any query parameter whose value is null, which lets callers drop an
 * unused String filter by passing null. Form-encoded POST methods send their fields or the
 * caller's map as the request body, so the map keys must match the names the server expects. Many
 * methods share the api/logistics/leaseOrder/list path but differ in the filters they send and the
 * model they parse the reply into. The yidu call is a POST without form encoding, so its code goes
 * in the URL query.
 */
package com.gn.app.custom.http;

import com.gn.app.custom.Bean.TestZuLin;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.FreeModel;
import com.gn.app.custom.model.HuanModel;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.model.LeasesNumberModel;
import com.gn.app.custom.model.OnlineNumberModel;
import com.gn.app.custom.model.ReturnModel;
import com.gn.app.custom.model.YuYueLeaseModel;
import com.gn.app.custom.model.ZuLinBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * func:租赁相关接口请求
 **/

public interface LeaseHttp {

    /**
     * 添加租赁订单（现在发现的）
     */
    @FormUrlEncoded
    @POST("api/logistics/leaseOrder/leaseApplyCreate")
    Call<BaseModel> addBook(@FieldMap Map<String, String> params);


    /**
     * TMS预约租赁记录
     */
    @GET("api/logistics/leaseOrder/list")
    Call<TestZuLin> getYess(@Query("status") String status);

    /**
     * 托盘筐租赁
     */
    @FormUrlEncoded
    @POST("api/logistics/apply/add")
    Call<BaseModel> addJoin(@FieldMap Map<String, String> params);
    /**
     * 利用企业租用实物筐
     */
    @FormUrlEncoded
    @POST("api/logistics/apply/addFreeBasket")
    Call<BaseModel> addJoinNew(@FieldMap Map<String, String> params);
    /**
     * 删除租赁订单
     */
    @POST("api/logistics/leaseOrder/delete")
    @FormUrlEncoded
    Call<BaseModel> delete(@Field("code") String code);
    //删除矿方
    @FormUrlEncoded
    @POST("api/logistics/apply/delete")
    Call<BaseModel> delkuang(@Field("code") String code);
    /**
     * 预约租赁支付记录
     */
    @GET("api/logistics/leaseOrder/list")
    Call<LeaseModel> getbookPayRecordList(@Query("shipmentCode") String shipmentCode, @Query("status") String status,
                                          @Query("leaseChannel") int leaseChannel, @Query("page") int page, @Query("rows") int rows);


    /**
     * 实时租赁记录
     */
    @GET("api/logistics/leaseOrder/list")
    Call<LeaseModel> getRecordList(@Query("shipmentCode") String shipmentCode, @Query("status") String status,
                                   @Query("verificationStatus") String verificationStatus,@Query("discountStatus") String discountStatus,
                                   @Query("page") int page, @Query("rows") int rows,@Query("leaseChannel") String leaseChannel);

    /**
     * A shorter overload of the seven-argument getRecordList, and Java picks between them by
     * argument count. Because Retrofit skips null query values, calling the longer form with null
     * discountStatus and null leaseChannel builds the same request. For example,
     * getRecordList("S1", "1", "0", 1, 10) requests
     * api/logistics/leaseOrder/list?shipmentCode=S1&status=1&verificationStatus=0&page=1&rows=10.
     * The page and rows arguments are primitive ints, so they are always sent and cannot be left
     * out.
     */
    @GET("api/logistics/leaseOrder/list")
    Call<LeaseModel> getRecordList(@Query("shipmentCode") String shipmentCode, @Query("status") String status,
                                   @Query("verificationStatus") String verificationStatus,
                                   @Query("page") int page, @Query("rows") int rows);
    /**
     * Calls the same list endpoint as getRecordList, with the search_beginTime and search_endTime
     * range filters placed first. Passing null for both range values sends only the remaining
     * filters, the same ones as the seven-argument getRecordList, but with the query keys in this
     * method's order. For example, ("a", "b", "S1", null, null, null, 1, 10, "2") sends
     * search_beginTime=a&search_endTime=b&shipmentCode=S1&page=1&rows=10&leaseChannel=2. The reply
     * is parsed into the same LeaseModel.
     */
    @GET("api/logistics/leaseOrder/list")
    Call<LeaseModel> getRecordListTest(@Query("search_beginTime") String search_beginTime, @Query("search_endTime") String search_endTime, @Query("shipmentCode") String shipmentCode, @Query("status") String status,
                                       @Query("verificationStatus") String verificationStatus, @Query("discountStatus") String discountStatus,
                                       @Query("page") int page, @Query("rows") int rows,@Query("leaseChannel") String leaseChannel);



    /**
     * 获取流转详情
     */
    @GET("api/logistics/leaseOrder/detailList")
    Call<LeaseModel> getTiaoDetail(@Query("leaseCode") String leaseCode);


    /**
     * 托盘筐流转单
     */
    @GET("api/logistics/leaseOrder/detailList")
    Call<OnlineNumberModel> detailList(@Query("currentSite") String currentSite, @Query("notRecover") String notRecover,
                                       @Query("page") int page, @Query("rows") int rows,@Query("judge") String judge,
                                       @Query("typeCode") String typeCode,@Query("noTrayStatus") String noTrayStatus);


    /**
     * 托盘筐流转单
     */
    @GET("api/logistics/leaseOrder/detailTypeList")
    Call<LeasesNumberModel> detailTypeList(@Query("notRecover") String notRecover,
                                                   @Query("shipmentCode") String shipmentCode,@Query("currentSite") String site,
                                                   @Query("noTrayStatus") String noTrayStatus);


    /**
     * 转租订单
     */
    @FormUrlEncoded
    @POST("api/logistics/leaseOrder/shipmentCreate")
    Call<BaseModel> sublease(@FieldMap Map<String, String> param);

    /**
     * 查询转租订单
     */
    @GET("api/logistics/leaseOrder/subleaseList")
    Call<LeaseModel> subleaseList(@Query("userCode") String userCode, @Query("page") int page, @Query("rows") int rows);

    /**
     * 取消转租订单
     */
    @GET("api/logistics/leaseOrder/shipmentCreateCancel")
    Call<BaseModel> cancelSublease(@Query("userCode") String userCode, @Query("subleaseCode") String subleaseCode);


    /**
     * 查询缴费后提还单记录
     */
    @GET("api/logistics/leaseOrder/list")
    Call<LeaseModel> getbookLeaseRecordList(@Query("shipmentCode") String shipmentCode, @Query("leaseChannel") int leaseChannel,
                                            @Query("page") int page, @Query("rows") int rows);
    /**
     * 查询缴费后提还单记录
     */
    @GET("api/logistics/leaseOrder/list")
    Call<YuYueLeaseModel> getyuyueLeaseRecordList(@Query("shipmentCode") String shipmentCode,
                                                  @Query("status") String status,
                                                  @Query("leaseChannel") String leaseChannel,
                                 @Query("page") int page, @Query("rows") int rows);


    /**
     * 查询租赁详情
     */
    @GET("api/logistics/leaseOrder/detail")
    Call<ZuLinBean> getLeaseDetail(@Query("code") String code, @Query("leaseChannel") String leaseChannel);




    /**
     * 查看归还详情
     */
    @GET("api/logistics/recover/countRecoverFeeByTrayCode")
    Call<FreeModel> countRecoverFeeByTrayCode(@Query("trayCode") String trayCodes);

    /**
     * 提交归还
     */
    @FormUrlEncoded
    @POST("api/logistics/recoverApply/applyCreate")
    Call<BaseModel> addrReturnBook(@FieldMap Map<String, String> param);

    /**
     *  一键已读消息
     */
    @POST("api/logistics/pushMessage/readed")
    Call<BaseModel> yidu(@Query("code") String code);

    /**
     * 根据归还编号查询详细
     */
    @GET("api/logistics/recover/detail")
    Call<ReturnModel> getHuanDetail(@Query("code") String code);

    /**
     * 归还列表
     */
    @GET("api/logistics/recover/detailList")
    Call<HuanModel> getHuanTiaoDetail(@Query("recoverCode") String recoverCode);


}
