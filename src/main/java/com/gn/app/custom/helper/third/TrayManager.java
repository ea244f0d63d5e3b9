/*
 * Caches the list of tray types fetched from the server and builds tray records from scanned bar
 * codes. loadTypes has to succeed first. getTray then derives a type code from the bar code, finds
 * the type with that checkCode in the cached list, and fills a TrayInfo with its code and name. An
 * unsupported or unknown code shows a toast and yields null.
 */
package com.gn.app.custom.helper.third;

import android.text.TextUtils;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.TrayModel;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.util.StringUtil;

import java.util.List;

import retrofit2.Call;

public class TrayManager {

    private List<TrayTypeModel.TrayTypeInfo> trayTypes = null;

    public void TrayManager(){

    }

    public List<TrayTypeModel.TrayTypeInfo> loadTypes() {
        Call<TrayTypeModel> call = CommonHelper.http(CommonHttp.class)
                .getTrayTypeList();

        TrayTypeModel mo = CommonHelper.httpBody(call);
        // A returnCode other than SUCCESS keeps the previous list, which is then returned (null
        // before any success).
        if (mo.returnCode.equals("SUCCESS")) {
            trayTypes = mo.obj;
        }
        return trayTypes;
    }

    /**
     * For example, if StringUtil.getTrayType returns a code that no loaded type has as checkCode,
     * getTrayType returns null and the toast is shown.
     */
    public TrayModel.TrayInfo getTray(String code){
        String type = StringUtil.getTrayType(code);
        if(TextUtils.isEmpty(type)) {
            CommonHelper.toast().show("不支持的条码");
            return null;
        }
        TrayTypeModel.TrayTypeInfo info = getTrayType(type);
        if(info == null){
            CommonHelper.toast().show("不支持的条码");
            return null;
        }
        TrayModel.TrayInfo tray = new TrayModel.TrayInfo();
        tray.type_code = info.checkCode;
        tray.type_name = info.name;
        tray.bar_code = code;
        return tray;
    }

    /**
     * Linear search by checkCode; returns null before a successful load or when nothing matches.
     */
    public TrayTypeModel.TrayTypeInfo getTrayType(String typeCode){
        if (trayTypes == null) return null;
        for (TrayTypeModel.TrayTypeInfo info: trayTypes) {
            if(info.checkCode.equals(typeCode)){
                return info;
            }
        }
        return null;
    }
}
