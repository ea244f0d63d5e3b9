/*
 * Form screen for publishing a new goods item or editing an existing one, with three single-image
 * slots, a video thumbnail and text fields. Tapping a slot records its number in str_choose and
 * opens a one-image picker. The returned file goes to PublishBiz.uploadImg, and a successful
 * upload comes back through setImage, which draws it into the recorded slot. The three uploaded
 * URLs are kept in the url_image fields and passed to the biz on save, while the biz reads the
 * text fields through the getters. In edit mode the biz pre-fills everything through setContent,
 * setImageFramDetail and showVideoImgFromWeb.
 */
package com.gn.app.custom.view.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.GoodsModel;
import com.gn.app.custom.util.GlideEngine;
import com.gn.app.custom.util.UriTofilePath;
import com.gn.app.custom.view.hall.GoodsCategoryActivity;
import com.gn.app.custom.view.home.adapter.PublishImgAdapter;
import com.gn.app.custom.view.widget.ClearEditText;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.Map;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

/**
 * 类描述：发布商品
 */
public class PublishActivity extends SKYActivity<PublishBiz> {
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_name_count)
    TextView tvNameCount;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.et_price)
    ClearEditText etPrice;
    @BindView(R.id.et_unit)
    ClearEditText etUnit;
    @BindView(R.id.et_address)
    ClearEditText etAddress;
    @BindView(R.id.et_desc)
    ClearEditText etDesc;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_view1)
    ImageView imageView1;
    @BindView(R.id.image_view2)
    ImageView imageView2;
    @BindView(R.id.image_view3)
    ImageView imageView3;


    @BindView(R.id.tv_delete_image1)
    TextView tvDeleteImage1;
    @BindView(R.id.tv_delete_image2)
    TextView tvDeleteImage2;
    @BindView(R.id.tv_delete_image3)
    TextView tvDeleteImage3;
    /**
     * Holds the slot ("1", "2" or "3") that the pending picker result belongs to. It is set before
     * selectImage and read by setImage when the upload finishes, so it must be set before any
     * upload result arrives.
     */
    private String str_choose;
    private static final int REQUEST_CODE_VIDEO = 1002;
    @BindView(R.id.iv_video)
    ImageView ivVideo;

    /**
     * URLs of the uploaded images for the three slots, sent unchanged by save. An empty string
     * means the slot has no image; that is the start value and the value a delete resets to.
     */
    private String url_image1="";
    private String url_image2="";
    private String url_image3="";



    /**
     * Opens the form with the goods item under "data" and a mode under "flag". PublishBiz treats
     * "edit" as editing that item and any other value as adding a new one.
     */
    public static final void intent(GoodsModel.GoodsInfo model, String str_flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        bundle.putString("flag", str_flag);
        SKYHelper.display(SKYIDisplay.class).intent(PublishActivity.class, bundle);
    }

    /**
     * Copies the item's text fields into the form; price is joined with an empty string to turn
     * the value into text.
     */
    public void setContent(GoodsModel.GoodsInfo model) {
        etName.setText(model.name);
        etAddress.setText(model.address);
        etPrice.setText(model.price + "");
        etUnit.setText(model.unit);
        etDesc.setText(model.desc_info);
        tvCategoryName.setText(model.classify2_name);


    }

    /**
     * Registers the layout, the back-button toolbar, and a horizontal image list with its adapter;
     * swipe-back is on here.
     */
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_publish);
        initialSKYBuilder.swipBackIsOpen(true);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.recyclerviewId(R.id.rv_img);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        initialSKYBuilder.recyclerviewAdapter(new PublishImgAdapter(this));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("商品发布");


    }

    /**
     * Keeps the character counter in step with the name field after each edit, so 12 characters
     * show "12/50".
     */
    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNameChanged(Editable s) {
        tvNameCount.setText(s.length() + "/50");
    }

    /**
     * postion is an adapter position; a row scrolled out of view has no view to map.
     */
    public void setPostion(int postion) {
        // Each call replaces the exit callback, so only the last position set is mapped. The view
        // lookup happens when the transition runs, not when this method is called.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                View item = recyclerView().getLayoutManager().findViewByPosition(postion);
                // findViewByPosition returns null for a row that is not laid out; then no shared
                // element is added and the transition runs without one.
                if (item != null) {
                    sharedElements.put("avator", item.findViewById(R.id.iv_img));
                }
            }
        });
    }

    public void setItems(List<String> list) {
        adapter().setItems(list);
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.rl_category, R.id.iv_video, R.id.tv_delete_image1, R.id.tv_delete_image2, R.id.tv_delete_image3, R.id.image_view1, R.id.image_view2, R.id.image_view3})
    public void onViewClicked(View view) {
        // The three image views all go through selectImage and differ only in the slot number
        // stored first.
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.btn_save:
                // Passes the current slot URLs; the biz validates the text fields itself.
                biz().save(url_image1,url_image2,url_image3);
                break;


            case R.id.rl_category:
                GoodsCategoryActivity.intent(GoodsCategoryActivity.TYPE_PUBLISH);
                break;

            case R.id.image_view1:
                str_choose="1";
                selectImage();
                break;
            case R.id.image_view2:
                str_choose="2";
                selectImage();
                break;
            case R.id.image_view3:
                str_choose="3";
                selectImage();
                break;


            // Deleting a slot clears its URL, so save sends an empty string for it. The view is
            // then reloaded with an empty request that has no error placeholder.
            case R.id.tv_delete_image1:
                url_image1="";
                RequestOptions options1 = new RequestOptions();
                Glide.with(imageView1).load("").apply(options1).into(imageView1);
                break;
            case R.id.tv_delete_image2:
                url_image2="";
                RequestOptions options2 = new RequestOptions();
                Glide.with(imageView2).load("").apply(options2).into(imageView2);
                break;
            case R.id.tv_delete_image3:
                url_image3="";
                RequestOptions options3 = new RequestOptions();
                Glide.with(imageView3).load("").apply(options3).into(imageView3);
                break;

            default:
                break;
        }
    }

    //选择图片
    private void selectImage() {
        // Camera and both storage permissions are requested together. The picker opens only if all
        // are granted; otherwise a toast asks the user to enable them.
        SoulPermission.getInstance().checkAndRequestPermissions(
                //多个权限一起申请
                Permissions.build(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // The picker allows a single image, with camera capture stored through the
                        // app's file provider; request code 222 is what onActivityResult matches.
                        Matisse.from(PublishActivity.this)
                                .choose(MimeType.ofImage(), false)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.gn.app.custom.fileprovider"))
                                .maxSelectable(1)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .showSingleMediaType(true)
                                .forResult(222);

                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        CommonHelper.toast().show("没有获取到相机或存储权限，请打开此权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 222 is handled, so a cancelled pick leaves the
        // slot and str_choose as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 222) {
                // get(0) is the only item because the picker caps selection at one. The URI is
                // converted to a file path before upload.
                Uri uri = Matisse.obtainResult(data).get(0);
                if (uri != null) {
                    biz().uploadImg(UriTofilePath.getRealFilePath(this, uri));
                } else {
                    CommonHelper.toast().show("路径返回错误");
                }
            }
        }

    }

    public void showCategory(String name) {
        tvCategoryName.setText(name);
    }

    /**
     * These getters return the raw field text without trimming, so the biz's empty checks treat a
     * field of only spaces as filled.
     */
    public String getProductName() {
        return etName.getText().toString();
    }

    public String getPrice() {
        return etPrice.getText().toString();
    }

    public String getUnit() {
        return etUnit.getText().toString();
    }

    public String getDesc() {
        return etDesc.getText().toString();
    }

    public String getAddress() {
        return etAddress.getText().toString();
    }

    /**
     * Shows a thumbnail from a local file path; the biz calls this after a video upload succeeds.
     */
    public void showVideoImg(String path) {
        Glide.with(this)
                .load(Uri.fromFile(new File(path)))
                .into(ivVideo);
    }

    /**
     * Used for the existing video when editing. An empty or null path shows a bundled placeholder
     * drawable; otherwise the path is loaded as given.
     */
    public void showVideoImgFromWeb(String path) {
        if (TextUtils.isEmpty(path)) {
            Glide.with(this)
                    .load(R.drawable.vivo)
                    .into(ivVideo);
        } else {
            Glide.with(this)
                    .load(path)
                    .into(ivVideo);
        }

    }


    //设置图片控件
    public void setImageFramDetail(String str_image1,String str_image2,String str_image3){
        // Stores the three URLs first so that an unchanged edit saves them back, then loads each
        // into its slot with default options and no error placeholder.
        RequestOptions options = new RequestOptions();
         url_image1=str_image1;
         url_image2=str_image2;
         url_image3=str_image3;
        Glide.with(imageView1).load(str_image1).apply(options).into(imageView1);
        Glide.with(imageView2).load(str_image2).apply(options).into(imageView2);
        Glide.with(imageView3).load(str_image3).apply(options).into(imageView3);
    }


    //赋值给图片
    public void setImage(String imgUrl) {
        // Only the slot matching str_choose is updated. Its URL is replaced so save sends the new
        // upload, and a failed load shows the default head image.
        if(str_choose.equals("1")){
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.ic_img_head_default);
            Glide.with(imageView1).load(imgUrl).apply(options).into(imageView1);
            url_image1=imgUrl;
        }

        if(str_choose.equals("2")){
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.ic_img_head_default);
            Glide.with(imageView2).load(imgUrl).apply(options).into(imageView2);
            url_image2=imgUrl;
        }

        if(str_choose.equals("3")){
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.ic_img_head_default);
            Glide.with(imageView3).load(imgUrl).apply(options).into(imageView3);
            url_image3=imgUrl;
        }



    }

}
