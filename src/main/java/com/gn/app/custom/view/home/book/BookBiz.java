/*
 * Drives a booking form for either a lease or a return, picked by the integer "type" in the launch
 * bundle. It holds the selected tray rows, the chosen site and running totals. The activity adds
 * rows through onTrayTypeSelect and removes them through delete, and a new site clears them all;
 * delete and the site change then rerun calTotal to refresh the summary. On start it fetches the
 * user's shipment detail and a prepay rate in the background. save validates the form, flattens
 * the rows into a string map keyed by each tray code, and posts it to the lease or the return
 * endpoint depending on type.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.Bean.BiLiBean;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.SiteModel;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class BookBiz extends SKYBiz<BookActivity>{
    /**
     * Handed to the UI in initBiz. Every change made here is followed by notiDataChanged so the
     * list view redraws.
     */
    List<TrayTypeModel.TrayTypeInfo> typeList = null;
    private SiteModel.SiteInfo siteInfo = null;
    private int type =0;
    /**
     * totalAmount and totalCount are rebuilt by calTotal and reused by save. totalBi is the prepay
     * rate from getBili and stays 0 until that request succeeds.
     */
    private double totalAmount = 0;
    private int totalCount = 0;
    private double totalBi = 0;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);

        // getInt yields 0 when the key is absent. The value is compared against
        // BookActivity.TYPE_LEASE to choose lease or return behaviour everywhere below.
        type = bundle.getInt("type");
        typeList = new ArrayList<>();
        ui().setItems(typeList);

        // The list is still empty here, so the summary starts as "0", "0", "0".
        calTotal();
        biz(BookBiz.class).getDetail();
        // getDetail and getBili run independently. getBili only stores the rate and does not call
        // calTotal, so a prepay figure already on screen stays at its old value until the next
        // recalculation.
        biz(BookBiz.class).getBili();
    }

    /**
     * Stamps the row with this screen's type, then adds it only if no row with the same checkCode
     * exists. A repeated selection is dropped, even if its count differs. Totals are not
     * recalculated here.
     */
    public void onTrayTypeSelect(TrayTypeModel.TrayTypeInfo info) {
        info.type = type;
        if (findTrayType(info)==null) {

            typeList.add(info);
        }

        ui().notiDataChanged();
    }

    @Background(BackgroundType.HTTP)
    public void getBili() {
        CommonHelper.display(IDialogDisplay.class).loading();

        Call<BiLiBean> call = http(UserHttp.class).getBiLi("a4676234c4b24f8087118e9766d2facc");

        BiLiBean model = httpBody(call);

        CommonHelper.display(IDialogDisplay.class).close();

        // On any other return code the rate keeps its previous value, 0 on first load.
        if (model.getReturnCode().equals("SUCCESS")) {
            totalBi = model.getObj().getRentalPrepayRate();
        }
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {
        CommonHelper.display(IDialogDisplay.class).loading();

        Call<UserDetailModel> call = http(UserHttp.class).getDetail(CommonHelper.user().getUserCode());

        UserDetailModel model = httpBody(call);

        CommonHelper.display(IDialogDisplay.class).close();

        // Only a SUCCESS reply fills the detail section. Otherwise nothing is shown and no message
        // appears.
        if (model.returnCode.equals("SUCCESS")) {
            ui().showDetailInfo(model.obj.shipmentEntity);
        }

    }

    /**
     * Linear scan by checkCode using equals. Returns the first match, or null when the list is
     * empty or nothing matches.
     */
    private TrayTypeModel.TrayTypeInfo findTrayType(TrayTypeModel.TrayTypeInfo info) {
        if (typeList.size() > 0) {
            for (TrayTypeModel.TrayTypeInfo tt : typeList) {
                if (tt.checkCode.equals(info.checkCode))
                    return tt;
            }
        }
        return null;
    }

    /**
     * Resets both totals, then sums count and amount over all rows. The third value is amount
     * times rate. Example: rows with counts 3 and 2 and amounts 30 and 20, at rate 0.1, show "5",
     * 50 and 5, each amount formatted by getDisplayAmount.
     */
    public void calTotal() {
        totalAmount = 0;
        totalCount = 0;


        if (typeList.size() > 0) {

            for (TrayTypeModel.TrayTypeInfo trayTypeInfo : typeList) {
                totalCount = totalCount + trayTypeInfo.count;
                totalAmount = totalAmount + trayTypeInfo.amount;
            }

            ui().showTotalInfo("" + totalCount, StringUtil.getDisplayAmount(totalAmount), StringUtil.getDisplayAmount(totalAmount*totalBi));
        } else {
            ui().showTotalInfo("0", "0", "0");
        }
    }

    /**
     * Removes the first element equal to info, refreshes the list, then recomputes the summary.
     */
    public void delete(TrayTypeModel.TrayTypeInfo info) {
        typeList.remove(info);
        ui().notiDataChanged();
        calTotal();
    }

    /**
     * The type dialog is opened per site code in onAddClick, so rows picked under the previous
     * site are dropped and the totals return to zero.
     */
    public void onSiteSelect(SiteModel.SiteInfo item) {
        siteInfo = item;
        ui().showSite(item.name);

        typeList.clear();
        ui().notiDataChanged();

        calTotal();
    }

    public int getType() {
        return type;
    }

    /**
     * 提交
     */
    @Background(BackgroundType.HTTP)
    public void save() {
        //基础检查
        {
            // Checks run in order: company, contact, phone, site. The first missing one shows a
            // toast and returns before any request is made.
            if (TextUtils.isEmpty(ui().getCompany())) {
                CommonHelper.toast().show("请输入企业名称");
                return;
            }
            if (TextUtils.isEmpty(ui().getContact())) {
                CommonHelper.toast().show("联系人");
                return;
            }
            if (TextUtils.isEmpty(ui().getPhone())) {
                CommonHelper.toast().show("电话");
                return;
            }
            if (siteInfo == null) {
                CommonHelper.toast().show("请选择预约网点");
                return;
            }
            //区分业务,进行检查
            if (type==BookActivity.TYPE_LEASE) {
                if (TextUtils.isEmpty(ui().getTime())) {
                    CommonHelper.toast().show("请选择预约时间");
                    return;
                }
                if (ui().isDeliver()) {
                    if (TextUtils.isEmpty(ui().getAddress())) {
                        CommonHelper.toast().show("请输入配送地址");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(ui().getCarNo())) {
                        CommonHelper.toast().show("请输入车牌号");
                        return;
                    }
                    if (!isCarnumberNO(ui().getCarNo())) {
                        CommonHelper.toast().show("输入正确的车牌号");
                        return;
                    }
                }
            } else {
                if (TextUtils.isEmpty(ui().getTime())) {
                    CommonHelper.toast().show("请选择还筐时间");
                    return;
                }
                if (TextUtils.isEmpty(ui().getCarNo())) {
                    CommonHelper.toast().show("请输入车牌号");
                    return;
                }
                if (!isCarnumberNO(ui().getCarNo())) {
                    CommonHelper.toast().show("输入正确的车牌号");
                    return;
                }
            }
        }

        //托盘列表为空检查
        {
            // Rejects a submission that has no rows.
            if (typeList == null || typeList.size() == 0) {
                CommonHelper.toast().show("尚未添加产品");
                return;
            }
        }

        // Filled per row with keys suffixed by info.code, then with the order-wide fields below.
        Map<String, String> params = new HashMap<>();

        //数量0检查
        {
            double totalDeposit = 0;
            double totalUnloadFee = 0;
            double totalLoadFee = 0;
            double totalOutStockFee = 0;
            for (TrayTypeModel.TrayTypeInfo info : typeList) {
                // A single zero-count row aborts the whole submission, and the partly filled map
                // is discarded.
                if (info.count == 0) {
                    CommonHelper.toast().show(info.name + "数量不能为0");
                    return;
                }

                //计算总押金
                totalDeposit = totalDeposit + (info.count * info.price);
                // totalUnloadFee, totalOutStockFee and totalLoadFee are unload, prepay and load
                // fees. A row with count 10 and a load price of 2 adds 20 to totalLoadFee and sends
                // "20.0" under loadFee_ plus its code.
                totalUnloadFee = totalUnloadFee + info.priceInfo.unload_unit_price * info.count;
                totalOutStockFee = totalOutStockFee + info.priceInfo.prepay_unit_price * info.count;
                totalLoadFee = totalLoadFee + info.priceInfo.load_unit_price * info.count;

                // Lease rows carry load, prepay and delay pricing. Return rows carry only
                // unloadFee. count_, depositFee_ and sumFee_ are sent for both.
                if (type==BookActivity.TYPE_LEASE) {
                    params.put("loadFee_" + info.code, String.valueOf(info.priceInfo.load_unit_price * info.count));
                    params.put("outStockFee_" + info.code, String.valueOf(info.priceInfo.prepay_unit_price * info.count));
                    params.put("loadUnitPrice_" + info.code, String.valueOf(info.priceInfo.load_unit_price));
                    params.put("prepayUnitPrice_" + info.code, String.valueOf(info.priceInfo.prepay_unit_price));
                    params.put("delayUnitPrice_" + info.code, String.valueOf(info.priceInfo.delay_unit_price));
                    params.put("delayDay_" + info.code, String.valueOf(info.priceInfo.basic_day));
                }else {
                    params.put("unloadFee_" + info.code, String.valueOf(info.priceInfo.unload_unit_price * info.count));
                }
                params.put("count_" + info.code, String.valueOf(info.count));
                params.put("depositFee_" + info.code, String.valueOf(info.count * info.price));
                params.put("sumFee_" + info.code, String.valueOf(info.amount));
            }
            params.put("shipmentCode", CommonHelper.user().getShipmentCode());
            params.put("shipmentName", CommonHelper.user().getUserDBModel().getName());
            params.put("contactName", ui().getContact());
            params.put("contactPhone", ui().getPhone());
            // count and, for leases, sumFee and refundAmount come from the fields set by the last
            // calTotal, not from the loop above.
            params.put("count", String.valueOf(totalCount));
            params.put("depositFee", String.valueOf(totalDeposit));

            Call<BaseModel> call;


            // Lease and return use different key names for the site and time and different
            // endpoints; licenseNumber is sent for both.
            if (type==BookActivity.TYPE_LEASE) {
                params.put("sitesCode", siteInfo.code);
                params.put("deliveryType", ui().isDeliver() ? "1" : "0");
                params.put("sumFee", String.valueOf(totalAmount));
                params.put("outStockFee", String.valueOf(totalOutStockFee));
                params.put("loadFee", String.valueOf(totalLoadFee));
                params.put("licenseNumber", ui().getCarNo());
                params.put("address", ui().getAddress());
                params.put("booking_time", ui().getTime());
                call = http(LeaseHttp.class).addBook(params);

            }else {
                params.put("recoverSite", siteInfo.code);
                params.put("refundAmount", String.valueOf(totalAmount));
                params.put("unloadFee", String.valueOf(totalUnloadFee));
                params.put("licenseNumber", ui().getCarNo());
                params.put("recover_time", ui().getTime());

                call = http(LeaseHttp.class).addrReturnBook(params);

            }
            //提交
            CommonHelper.display(IDialogDisplay.class).loading();

            // The loading dialog is shown only for this final request, after all local checks have
            // passed.
            BaseModel model = httpBody(call);

            CommonHelper.display(IDialogDisplay.class).close();

            // SUCCESS shows an alert whose text depends on type. Any other code toasts the
            // server's message.
            if (model.returnCode.equals("SUCCESS")) {
                if (type==BookActivity.TYPE_LEASE) {
                    CommonHelper.display(IDialogDisplay.class).showAlert("预约成功，安安将在每天下午5点前进行审核确认，审核完成后再付款");
                }else {
                    CommonHelper.display(IDialogDisplay.class).showAlert("预约成功，请到仓库还筐");
                }
            } else {
                CommonHelper.toast().show(model.message);
            }
        }

    }

    public static boolean isCarnumberNO(String carnumber) {
        String carnumRegex = "[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";
        if (TextUtils.isEmpty(carnumber))
            return false;
        else
            return carnumber.matches(carnumRegex);
    }

    /**
     * Rows can only be added after a site is chosen, because the type dialog is loaded with that
     * site's code.
     */
    public void onAddClick() {
        if (siteInfo==null){
            CommonHelper.toast().show("请先选择预约网点");
            return;
        }

        ui().showTypeDialog(siteInfo.code);
    }

    public void onDismiss() {
        ui().close();
    }
}
