/*
 * Business side of the review screen. It keeps the order code and flag from the launch bundle plus
 * the server path of an uploaded photo. uploadImg sets str_image, and both save and save1 send it
 * with the stars and the text. A review saved before any upload succeeds is sent with str_image
 * still null. On a success reply either save method closes the screen.
 */
package com.gn.app.custom.view.mine.evaluation;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ImgHttp;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.ImgModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

/**
 * 添加评价
 */
public class AddEvaluationBiz extends SKYBiz<AddEvaluationActivity> {

    /**
     * The order code from the bundle's "data" key. It is sent as the target of the appraisal.
     */
    private String str_code_pass = null;
    private String str_flag = null;
    /**
     * Server path returned by the last successful upload. A failed upload leaves the previous
     * value in place.
     */
    private String str_image = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        str_code_pass = bundle.getString("data");
        str_flag = bundle.getString("flag");
        ui().setFlag(str_flag);
    }


    /**
     * 保存
     */
    @Background(BackgroundType.HTTP)
    public void save(String str_select, String comments) {
        CommonHelper.display(IDialogDisplay.class).loading();
        // This sends the same fields as save1. Only the first argument, "lease", differs.
        Call<BaseModel> call = http(UserHttp.class).addShipAppraise("lease", str_code_pass, str_select, comments, str_image);
        BaseModel baseModel = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        // A null body returns quietly, but only after the dialog has been closed, so the screen is
        // never left stuck on loading.
        if (baseModel == null) {
            return;
        }
        CommonHelper.toast().show(baseModel.message);
        // The server's message is always shown. The screen closes only when returnCode is
        // "SUCCESS", so after a failure the user can edit and try again.
        if (baseModel.returnCode.equals("SUCCESS")) {
            ui().close();
        }
    }

    /**
     * 保存
     */
    @Background(BackgroundType.HTTP)
    public void save1(String str_select, String comments) {
        CommonHelper.display(IDialogDisplay.class).loading();
        // Same call as save, but filed under "recover_apply".
        Call<BaseModel> call = http(UserHttp.class).addShipAppraise("recover_apply", str_code_pass, str_select, comments, str_image);
        BaseModel baseModel = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (baseModel == null) {
            return;
        }
        CommonHelper.toast().show(baseModel.message);
        if (baseModel.returnCode.equals("SUCCESS")) {
            ui().close();
        }
    }

    /**
     * 上传图片
     */
    @Background(BackgroundType.HTTP)
    public void uploadImg(String path) {
        // The preview is set before the request, using the local path.
        ui().setImgUrl(path);
        CommonHelper.display(IDialogDisplay.class).loading();

        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        Call<ImgModel> call = http(ImgHttp.class).uploadImg(part);


        ImgModel imgModel = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (imgModel != null) {
            if (imgModel.returnCode.equals("SUCCESS")) {
                // Only a success reply stores the path. Both failure cases show the same toast.
                str_image = imgModel.path;
            } else {
                CommonHelper.toast().show("上传失败");
            }
        } else {
            CommonHelper.toast().show("上传失败");
        }

    }
}
