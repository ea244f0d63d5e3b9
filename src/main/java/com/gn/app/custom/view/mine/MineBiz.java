/*
 * Drives the profile tab shown by MineFragment by feeding it the cached user's head image, name
 * and phone, and the order count fetched by shipment code. The picked head image goes up as a
 * multipart request. When the upload succeeds, save() sends the new image path with the unchanged
 * name and then updates the local user record. The loading dialog opened in uploadPic is closed in
 * only one of two places: uploadPic itself when the upload fails, or save() once its answer
 * arrives.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.db.model.UserDBModel;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.http.ImgHttp;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.ImgModel;
import com.gn.app.custom.model.OrderCountModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class MineBiz extends SKYBiz<MineFragment> {
    @Override
    protected void initBiz(Bundle extras) {
        super.initBiz(extras);

        // Fills the views from the stored user right away, so the screen has values before any
        // network call returns.
        loadUserInfo();
    }

    public void loadUserInfo() {
        UserDBModel userDBModel = CommonHelper.user().getUserDBModel();

        ui().loadHeadImg(userDBModel.getHeadImg());
        ui().setName(userDBModel.getName());
        ui().setPhone(userDBModel.getPhone());
    }

    @Background(BackgroundType.HTTP)
    public void getCount(){
        // The count is looked up by the current user's shipment code, not by the user code.
        Call<OrderCountModel> call = http(CommonHttp.class).getOrderCount(CommonHelper.user().getShipmentCode());

        OrderCountModel orderCountModel = httpBody(call);
        // A null body leaves the count text as it was.
        if(orderCountModel!=null){
            ui().showCount(orderCountModel.obj);
        }
    }

    @Background(BackgroundType.HTTP)
    public void uploadPic(String picPath){
        CommonHelper.display(IDialogDisplay.class).loading();

        File imgFile = new File(picPath);
        MultipartBody.Part img = MultipartBody.Part.createFormData("file", imgFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), imgFile));

        Call<ImgModel> call = http(ImgHttp.class).uploadImg(img);

        ImgModel imgModel = httpBody(call);
        // Any return code other than "SUCCESS" counts as a failure, as does a missing body. On
        // success the dialog stays up until save() has its answer.
        if (imgModel==null || !imgModel.returnCode.equals("SUCCESS")) {
            CommonHelper.display(IDialogDisplay.class).close();
            CommonHelper.toast().show("上传失败");
        } else {
            // Shows the uploaded path at once. If save() then fails, it reloads the head view to
            // drop this preview.
            ui().loadHeadImg(imgModel.path);
            save(imgModel.path);
        }
    }

    @Background(BackgroundType.HTTP)
    public void save(String headImg){
        // Sends the cached name unchanged along with the new head image, keyed by the user code.
        Call<BaseModel> call = http(UserHttp.class).updateUser(CommonHelper.user().getUserDBModel().getName(), headImg, CommonHelper.user().getUserCode());

        BaseModel baseModel = httpBody(call);

        CommonHelper.display(IDialogDisplay.class).close();

        if (baseModel==null || !baseModel.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("保存失败");
            ui().loadHeadImg("");
        } else {
            CommonHelper.toast().show("保存成功");
            // The local record changes only after the server reports SUCCESS, so the next
            // loadUserInfo shows the new image.
            UserDBModel userDBModel = CommonHelper.user().getUserDBModel();
            userDBModel.setHeadImg(headImg);
            CommonHelper.user().updateUser(userDBModel);
        }
    }
}
