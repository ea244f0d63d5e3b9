package com.gn.app.custom.http;

import com.gn.app.custom.Bean.ShouXianBean;
import com.gn.app.custom.model.AdviceModel;
import com.gn.app.custom.model.BookModel;
import com.gn.app.custom.model.PiLiangDetailModel;
import com.gn.app.custom.model.ReturnBean;
import com.gn.app.custom.model.ReturnModel;
import com.gn.app.custom.model.TrayDetailModel;
import com.gn.app.custom.model.ShouDetailModel;
import com.gn.app.custom.model.ShouYiModel;
import com.gn.app.custom.model.XianModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * func:归还单相关接口请求
 **/

public interface ReturnHttp {

    /**
     * 归还单记录
     */
    @GET("api/logistics/recover/list")
    Call<ReturnBean> getRecordList(@Query("shipmentCode") String shipmentCode, @Query("verificationStatus") String verificationStatus,
                                   @Query("page") int page, @Query("rows") int rows);

    /**
     * 提醒反馈
     */
    @GET("api/logistics/shipSuggest/pageList")
    Call<AdviceModel> getAdvice(@Query("shipmentCode") String shipmentCode);
    /**
     * 查询归还详情
     */
    @GET("api/logistics/recover/detail")
    Call<ReturnModel> getRecordDetail(@Query("code") String code);

    /**
     * 入住详情
     */
    @GET("api/logistics/tray/trayDetail")
    Call<TrayDetailModel> getRuZhuDetail(@Query("barCode") String barCode);
    /**
     * 明细表
     */
    @GET("api/logistics/benefit/list")
    Call<XianModel> getxiankuangList(@Query("shipmentCode")String code,@Query("month_time") String month_time,
                                     @Query("cashType")String cashType, @Query("page") int page, @Query("rows") int rows);
    /**
     * 查询共享租赁详情
     */
    @GET("api/logistics/tray/ownerTypeTray")
    Call<ShouDetailModel> getXianDetail(@Query("trayTypeCode")String trayTypeCode,@Query("ownerCode") String ownerCode);

    /**
     * 查看归还单详情
     */
    @GET("api/logistics/recoverApply/listDetail")
    Call<BookModel> getBookDetail(@Query("code") String code);

    /**
     * 归还单记录
     */
    @GET("api/logistics/recoverApply/list")
    Call<BookModel> getBookList(@Query("shipmentCode") String shipmentCode,
                                @Query("page") int page, @Query("rows") int rows);

    /**
     * 获取受益列表 收益表
     */
    @GET("api/logistics/tray/ownerType")
    Call<ShouYiModel> getshouyiList(@Query("ownerCode") String ownerCode,@Query("page") int page,
                                   @Query("rows") int rows);

    /**
     * 获取批量详情
     */
    @GET("api/logistics/tray/trayScanDetail")
    Call<PiLiangDetailModel> getPiDetail(@Query("barCode") String barCode);

    /**
     * 顺丰服务位置
     */
    @GET("api/logistics/apply/findFree")
    Call<ShouXianBean> getfuwu(@Query("code") String code);
}
