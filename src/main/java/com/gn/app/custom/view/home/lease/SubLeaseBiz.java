/*
 * Drives the sublease screen: it collects a target customer account, an optional helper site and a
 * list of trays, then submits them in one sublease request. Trays arrive either one at a time from
 * the barcode scanner, looked up through the tray helper, or in batches from the tray selection
 * screen through onTraySelect, and both paths skip barcodes already in the list. The trays list is
 * created once in initBiz and handed to the UI, so the screen and this class share one list object
 * and the UI only needs to be told to refresh. findUser fills customInfo in the background, and
 * save refuses to submit until it is set.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.helper.third.ScanManage;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.CustomModel;
import com.gn.app.custom.model.SiteModel;
import com.gn.app.custom.model.TrayModel;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class SubLeaseBiz extends SKYBiz<SubLeaseActivity> {
    //站点信息
    private SiteModel.SiteInfo siteInfo=null;
    //添加的周转筐
    private List<TrayModel.TrayInfo> trays=null;
    //转入账户
    private CustomModel.CustomInfo customInfo=null;
    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
        // The list must exist before setItems so the adapter and this class hold the same
        // instance; later additions only need notiTrays, not another setItems.
        trays=new ArrayList<>();
        ui().setItems(trays);
        ui().showTime(StringUtil.getFormateDatetime(Calendar.getInstance().getTime()));

        //初始化扫描插件
        CommonHelper.scan().init(new ScanManage.Callback() {
            @Override
            public void onScanSucceed(String code) {
                // getTray returns null for barcodes it cannot map to a tray, and those scans are
                // dropped here without touching the list.
                TrayModel.TrayInfo mo=CommonHelper.tray().getTray(code);
                if(mo==null){
                    return;
                }
                // Duplicates are found by barcode, so scanning the same code twice adds it once
                // and shows a toast the second time.
                if(findTray(code)==null){
                    trays.add(mo);
                    ui().notiTrays();
                }
                else{
                    CommonHelper.toast().show("条码已存在");
                }
            }
        });

        // Invoked through biz(...) rather than directly so the framework's @Background(HTTP)
        // handling applies to the call.
        biz(SubLeaseBiz.class).loadTrayTypes();
    }

    @Background(BackgroundType.HTTP)
    public void loadTrayTypes(){
        try{
            CommonHelper.display(IDialogDisplay.class).loading();
            // The returned list is not kept here; it is only checked, because the screen cannot
            // work without tray types and an empty or failed load closes it.
            List<TrayTypeModel.TrayTypeInfo> list=CommonHelper.tray().loadTypes();
            CommonHelper.display(IDialogDisplay.class).close();
            if(list==null||list.size()==0){
                CommonHelper.toast().show("获取周转筐类型失败");
                ui().close();
            }
        }
        catch (Exception e){
            CommonHelper.toast().show("获取周转筐类型失败");
            ui().close();
        }
    }

    /**
     * 通过条码返回周转筐信息
     * @param code
     * @return
     */
    public TrayModel.TrayInfo findTray(String code){
        // A linear scan for an exact barcode match returns the first match, or null when nothing
        // matches or the list is empty.
        if(trays.size()>0){
            for(TrayModel.TrayInfo mo:trays){
                if(mo.bar_code.equals(code)){
                    return mo;
                }
            }
        }
        return null;
    }

    /**
     * 协助站点选择完毕
     * @param item
     */
    public void onSiteSelect(SiteModel.SiteInfo item) {
        this.siteInfo=item;
        ui().showSite(item.name);
    }

    /**
     * 通过手机号码查找用户
     * @param account
     */
    @Background(BackgroundType.HTTP)
    public void findUser(String account) {
        // An empty entry, one that is not 11 characters long, or the logged-in user's own phone
        // clears customInfo without any request, so save later rejects it; for example, a 10-digit
        // entry never reaches the server.
        if(TextUtils.isEmpty(account)||account.length()!=11
                ||account.equals(CommonHelper.user().getUserDBModel().getPhone())){
            customInfo=null;
            return;
        }
        // A new number drops the earlier account until it is found itself.
        customInfo=null;
        Call<CustomModel> call=http(UserHttp.class).findUser(account);
        CustomModel mo=httpBody(call);
        // Only a SUCCESS response with at least one match sets customInfo, and only the first
        // entry is used; any other outcome leaves it null and shows nothing.
        if(mo.returnCode.equals("SUCCESS")){
            if(mo.list!=null&&mo.list.size()>0){
                //接受账户
                customInfo=mo.list.get(0);
                ui().showCustom(customInfo.userName);
                return;
            }
        }
    }

    /**
     * 保存数据
     */
    @Background(BackgroundType.HTTP)
    public void save(boolean isSiteHelp){

        // The checks run in order and each stops with its own toast: account text present, account
        // resolved, site chosen in site-help mode, and at least one tray in warehouse mode.
        if(TextUtils.isEmpty(ui().getAccount())){
            CommonHelper.toast().show("请输入转入客户账号");return;
        }

        if(customInfo==null){
            CommonHelper.toast().show("请输入正确的转入客户账号");return;
        }

        if(isSiteHelp&&siteInfo==null){
            CommonHelper.toast().show("请选择协助网点");return;
        }

        if(!isSiteHelp&&trays.size()==0){
            CommonHelper.toast().show("尚未添加周转筐");return;
        }

        CommonHelper.display(IDialogDisplay.class).loading();

        Map<String,String> params=new HashMap<>();

        params.put("userCode", CommonHelper.user().getUserCode());
        params.put("buyerShipmentCode", customInfo.code);
        // tradeMode "1" means site help and "0" means warehouse, and exactly one of helpSitesCode
        // or trayNumbers is sent to match it.
        params.put("tradeMode",isSiteHelp?"1":"0");

        if(isSiteHelp){
            //site transform
            params.put("helpSitesCode",siteInfo.code);
        }
        else{
            //warehouse transform
            StringBuilder sb=new StringBuilder();
            // Barcodes are joined with commas and no trailing separator; for example, trays A1, B2
            // and C3 give "A1,B2,C3".
            for(TrayModel.TrayInfo model:trays){
                if(sb.length()==0){
                    sb.append(model.bar_code);
                }
                else{
                    sb.append(",");
                    sb.append(model.bar_code);
                }
            }
            params.put("trayNumbers", sb.toString());
        }


        Call<BaseModel> call=http(LeaseHttp.class).sublease(params);
        BaseModel mo=httpBody(call);

        CommonHelper.display(IDialogDisplay.class).close();

        // The server message is shown whatever the outcome, but only SUCCESS closes the screen, so
        // after a failed submit the entered data stays for another try.
        CommonHelper.toast().show(mo.message);

        if(mo.returnCode.equals("SUCCESS")){
            ui().close();
        }
    }

    /**
     * 按仓库转租的时候
     * 选择筐完毕
     * @param temp
     */
    public void onTraySelect(List<TrayModel.TrayInfo> temp) {
        // Only barcodes not already present are appended, in the order of temp, so picking the
        // same trays again adds nothing.
        for(TrayModel.TrayInfo info:temp){
            if(findTray(info.bar_code)==null){
                trays.add(info);
            }
        }
        ui().notiTrays();

        // showNum receives the size of the whole merged list, not the count just selected.
        ui().showNum(trays.size());
    }
}
