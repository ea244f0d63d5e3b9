package com.gn.app.custom.http;

import com.gn.app.custom.model.ImgModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * func:文件上传
 **/

public interface ImgHttp {

    //图片路径上传
    @Multipart
    @POST("api/imgUpload")
    Call<ImgModel> uploadImg(@Part MultipartBody.Part image);

    //视频路径上传
    @Multipart
    @POST("api/imgUpload")
    Call<ImgModel> uploadVideo(@Part("description") RequestBody description, @Part MultipartBody.Part image);


}
