/*
 * Screen for rating an order and writing a review, with an optional photo. The star bar starts at
 * 5 and every change is kept as text in str_select. Tapping the image runs a permission check and
 * then the Matisse picker; the chosen file's path goes to AddEvaluationBiz.uploadImg. Save sends
 * the stars and the text to save or save1, depending on the flag that the biz reads from the
 * launch bundle and passes back through setFlag.
 */
package com.gn.app.custom.view.mine.evaluation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.GlideEngine;
import com.gn.app.custom.util.UriTofilePath;
import com.gn.app.custom.view.widget.ClearEditText;
import com.hedgehog.ratingbar.RatingBar;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

/**
 * 添加评价
 */
public class AddEvaluationActivity extends SKYActivity<AddEvaluationBiz> {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * The star rating kept as text, because the save methods take it as a String. For example, a
     * rating of 4 becomes "4.0".
     */
    private String str_select;
    /**
     * Filled in by AddEvaluationBiz.initBiz through setFlag. The value "recoverapply" sends Save
     * to save1.
     */
    private String str_flag = null;

    /**
     * Puts the order code under "data" and the flag under "flag". AddEvaluationBiz.initBiz reads
     * both keys back, so the key names must match on both sides.
     */
    public static final void intent(String str_code, String str_flag) {
        Bundle bundle = new Bundle();
        bundle.putString("data", str_code);
        bundle.putString("flag", str_flag);
        SKYHelper.display(SKYIDisplay.class).intent(AddEvaluationActivity.class, bundle);
    }

    /**
     * 构建布局
     */
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_addevaluation);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return initialSKYBuilder;
    }

    /**
     * Called from the biz during initBiz, which means onViewClicked depends on the biz having set
     * it from the bundle.
     */
    public void setFlag(String flag) {
        this.str_flag = flag;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("客户评价");
        // Kept in step with the star count set on the next line. If the user saves without
        // touching the bar, "5" is sent.
        str_select="5";
        ratingbar.setStar((float) 5);
        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Joining the float to a string gives text such as "3.0" or "3.5", and that text
                // is sent as-is.
                str_select = "" + RatingCount;

            }
        });

    }

    /**
     * Shows the picked file in the preview, with a placeholder if loading fails. uploadImg calls
     * this first, so the photo appears before the upload has finished.
     */
    public void setImgUrl(String fileUrl) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_img_head_default);
        Glide.with(imageView).load(fileUrl).apply(options).into(imageView);
    }

    @OnClick({R.id.iv_back, R.id.btn_save,R.id.image_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.image_view:
                selectImage();
                break;
            case R.id.btn_save:
                // "recoverapply" goes to save1, which files the review as "recover_apply". Any
                // other flag goes to save, which files it as "lease".
                if (str_flag.equals("recoverapply")) {
                    biz().save1(str_select, etContent.getText().toString());
                } else {
                    biz().save(str_select, etContent.getText().toString());
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // Camera and both storage permissions are requested in one call. The picker opens only
        // after all three are granted; otherwise a toast asks the user to grant them.
        SoulPermission
                .getInstance()
                .checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // Images only, one at most, and camera capture is allowed through
                                // the named file provider. Request code 222 must match the code
                                // checked in onActivityResult.
                                Matisse.from(AddEvaluationActivity.this)
                                        .choose(MimeType.ofImage(), false)
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(new CaptureStrategy(true, "com.gn.app.custom.fileprovider"))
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
                        }
                );
    }

    /**
     * 处理选择图片的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request 222 are handled. A cancelled pick or another request code is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 222) {
            // maxSelectable(1) means the first URI is the single chosen image.
            Uri imgUri = Matisse.obtainResult(data).get(0);
            if (imgUri != null) {
                // The content URI is turned into a file path, because uploadImg builds a File from
                // it.
                String path = UriTofilePath.getRealFilePath(this, imgUri);
                biz().uploadImg(path);
            } else {
                CommonHelper.toast().show("路径返回错误");
            }
        }
    }
}
