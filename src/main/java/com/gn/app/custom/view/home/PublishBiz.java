/*
 * Validates and submits the publish form and runs the image and video uploads for PublishActivity,
 * reading the form through the activity's getters and pushing results back to it. initBiz picks
 * add or edit mode from the "flag" extra. For edit, it seeds the category, video and item code so
 * a save can go out without reselecting them. Uploads and save are marked to run as HTTP
 * background work, and each wraps its network call in the loading dialog.
 */
package com.gn.app.custom.view.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ProductHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.CategoryModel;
import com.gn.app.custom.model.GoodsModel;
import com.gn.app.custom.model.ImgModel;
import com.gn.app.custom.util.CommonUtil;
import com.gn.app.custom.view.mine.record.PublishRecordBiz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class PublishBiz extends SKYBiz<PublishActivity> {

    /**
     * Holds the last successful video upload, or in edit mode a holder for the existing video
     * path; null means save sends an empty video.
     */
    private ImgModel img;
    private String str_flag;
    /**
     * Null until a category is picked or edit mode seeds it with only the item's classify code;
     * save refuses to proceed while it is null.
     */
    private CategoryModel.CategoryInfo categoryInfo = null;
    private List<String> imgs = null;
    private String str_code;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        GoodsModel.GoodsInfo model = (GoodsModel.GoodsInfo) bundle.getSerializable("data");
        str_flag=bundle.getString("flag");
        // Edit mode seeds img with the stored video path, so saving without a new upload keeps the
        // current video.
        if(str_flag.equals("edit")){
            img=new ImgModel();
            ui().setContent(model);
            ui().setImageFramDetail(model.image1,model.image2,model.image3);

            categoryInfo=new CategoryModel.CategoryInfo();
            categoryInfo.code=model.classify_code;

            ui().showVideoImgFromWeb(model.video);
            img.path=model.video;

            str_code=model.code;
        }

    }
    @Background(BackgroundType.HTTP)
    public void uploadImg(String pathStr) {
        CommonHelper.display(IDialogDisplay.class).loading();
        // The dialog is closed before the result is checked, so it goes away whether the upload
        // succeeded or returned null.
        ImgModel uploaded = CommonUtil.uploadPic(pathStr);
        CommonHelper.display(IDialogDisplay.class).close();
            if(uploaded!=null&&uploaded.returnCode.equals("SUCCESS")){
                ui().setImage(uploaded.path);
            }else {
                CommonHelper.toast().show("上传失败");
            }
    }
    public void onCategorySelect(CategoryModel.CategoryInfo item) {
        categoryInfo = item;
        ui().showCategory(item.name);
    }

    @Background(BackgroundType.HTTP)
    public void save(String image1,String image2,String image3) {
        // Checks run in form order and stop at the first empty field with a toast, before the
        // loading dialog is shown.
        if (TextUtils.isEmpty(ui().getProductName())) {
            CommonHelper.toast().show("请输入商品名称");
            return;
        }
        if (categoryInfo == null) {
            CommonHelper.toast().show("请选择分类");
            return;
        }
        if (TextUtils.isEmpty(ui().getPrice())) {
            CommonHelper.toast().show("请输入价格");
            return;
        }
        if (TextUtils.isEmpty(ui().getUnit())) {
            CommonHelper.toast().show("请输入单位");
            return;
        }
        if (TextUtils.isEmpty(ui().getAddress())) {
            CommonHelper.toast().show("请输入发货地址");
            return;
        }
        if (TextUtils.isEmpty(ui().getDesc())) {
            CommonHelper.toast().show("请输入商品描述");
            return;
        }
        Map<String, String> params = new HashMap<>();

        CommonHelper.display(IDialogDisplay.class).loading();
        params.put("image1",image1);
        params.put("image2",image2);
        params.put("image3",image3);
        params.put("price",ui().getPrice());
        params.put("name", ui().getProductName());
        params.put("price", ui().getPrice());
        params.put("descInfo", ui().getDesc());
        params.put("unit", ui().getUnit());
        params.put("address", ui().getAddress());
        params.put("userCode", CommonHelper.user().getUserCode());
        // judge tells the server whether this is an add or an edit; only edit sends the item code
        // captured in initBiz.
        if(str_flag.equals("edit")){
            params.put("judge","edit");
            params.put("code",str_code);
        }else {
            params.put("judge","add");
        }
        params.put("classifyCode", categoryInfo.code);
        if(img!=null){
            params.put("video", img.path);
        }else {
            params.put("video", "");
        }

        Call<BaseModel> call = http(ProductHttp.class).add(params);
        BaseModel mo = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        CommonHelper.toast().show(mo.message);
        // The server message is toasted in both outcomes. On success, an edit refreshes the
        // publish record list before the form closes.
        if (mo.returnCode.equals("SUCCESS")) {
            if(str_flag.equals("edit")){
                biz(PublishRecordBiz.class).reload();
            }
            ui().close();
        }
    }

    @Background(BackgroundType.HTTP)
    public void uploadVideo(String path) {
        CommonHelper.display(IDialogDisplay.class).loading();
        try {
            // img is replaced only by a successful upload result, so a later save sends the new
            // video path, and after a failed upload the earlier one.
            ImgModel video = CommonUtil.uploadVideo(path);
            CommonHelper.display(IDialogDisplay.class).close();
            if (video != null && video.returnCode.equals("SUCCESS")) {
                img = video;
                CommonHelper.toast().show(img.message);
                ui().showVideoImg(path);
            } else {
                CommonHelper.toast().show("视频上传失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonHelper.toast().show("视频上传失败");
            CommonHelper.display(IDialogDisplay.class).close();
        }
    }
}
