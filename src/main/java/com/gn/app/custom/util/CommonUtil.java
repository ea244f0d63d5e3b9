/*
 * Static helpers built on the application context from CommonHelper.getInstance: reading the
 * version name, opening the dialer for the customer service number, and uploading a picture or
 * video through the ImgHttp service. Each upload sends one multipart part named file and unwraps
 * the reply with CommonHelper.httpBody.
 */
package com.gn.app.custom.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ImgHttp;
import com.gn.app.custom.model.ImgModel;
import com.gn.app.custom.view.app.Config;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 通用方法
 */
public class CommonUtil {

    /**
     * 本地版本名；取不到时返回空串
     */
    public static String getLocalVersionName() {
        Context context = CommonHelper.getInstance();
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 拨打客服电话（打开拨号页，不直接呼出）
     */
    public static void telCustomerService() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Config.CUSTOMER_SERVICE_PHONE));
        // NEW_TASK is required because the start comes from an application context rather than an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonHelper.getInstance().startActivity(intent);
    }

    /**
     * 同步上传图片，须在后台线程调用；没有响应体时返回 null，网络错误抛 SKYHttpException
     */
    public static ImgModel uploadPic(String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return CommonHelper.httpBody(CommonHelper.http(ImgHttp.class).uploadImg(part));
    }

    /**
     * 同步上传视频，须在后台线程调用
     */
    public static ImgModel uploadVideo(String path) {
        File file = new File(path);
        // Besides the file part, the bare file name goes as a separate multipart/form-data text
        // part.
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), file.getName());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("video/*"), file));
        return CommonHelper.httpBody(CommonHelper.http(ImgHttp.class).uploadVideo(description, part));
    }
}
