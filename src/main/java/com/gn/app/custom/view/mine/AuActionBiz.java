/*
 * Background work for AuActionActivity. On start it loads the user's profile and shows the stored
 * ID data. uploadImg sends one cropped card photo and either passes the returned URL back or
 * toasts a failure. Both requests show a loading dialog and close it as soon as the call returns,
 * before the result is checked.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.ImgModel;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.util.CommonUtil;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class AuActionBiz extends SKYBiz<AuActionActivity> {

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        biz(AuActionBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail(){
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<UserDetailModel> call=http(UserHttp.class).getDetail(CommonHelper.user().getUserCode());
        UserDetailModel mo=httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")){
            ui().showDetailInfo(mo.obj.shipmentEntity);
        }
    }

    @Background(BackgroundType.HTTP)
    public void uploadImg(String pathStr){
        CommonHelper.display(IDialogDisplay.class).loading();
        final ImgModel model = CommonUtil.uploadPic(pathStr);
        CommonHelper.display(IDialogDisplay.class).close();
        // A null model from uploadPic counts as a failure, just like a non-SUCCESS code.
        if (model !=null && model.returnCode.equals("SUCCESS")){
            ui().setImgUrl(model.path);
        }else {
            CommonHelper.toast().show("上传失败");
        }
    }
}
