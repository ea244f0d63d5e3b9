/*
 * Real-name verification screen: the user enters an ID card number and supplies photos of the
 * card's front and back. Each photo is picked or shot, cropped to 3:2 and uploaded, then the
 * number and both URLs are sent to the server. The static status set by intent picks the mode: 1
 * is view-only, 2 asks for confirmation before submitting, and any other value submits at once.
 * AuActionBiz fills the form from the stored profile and uploads each cropped photo. The front
 * flag, set when an image is tapped, tells every later step which side is being replaced.
 */
package com.gn.app.custom.view.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.util.GlideEngine;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.util.MyStringTestback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.util.UriTofilePath;
import com.gn.app.custom.util.Validation;
import com.gn.app.custom.view.widget.ClearEditText;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 实名认证
 */
public class AuActionActivity extends SKYActivity<AuActionBiz> {


    @BindView(R.id.btn_renzheng)
    Button btn_renzheng;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    ClearEditText et_content;
    /**
     * Server URLs of the two card photos, filled from the profile or from an upload; both must be
     * non-empty before a submit is accepted.
     */
    private String frontUrl="";
    private String reverseUrl="";
    LinearLayout ll_quxiao, ll_sure;
    private AlertDialog sexAlertDialog;
    /**
     * True while the front side is being replaced, false for the back. It is read again when the
     * crop result and the upload URL come back, so it must not change in between.
     */
    private boolean front = true;
    /**
     * Request code that identifies the image picker's result in onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE = 23;
    /**
     * Static so that intent can set it before the activity exists; initData and the click handlers
     * read it afterwards.
     */
    public static int status;//1查看 2修改

    public static final void intent(int new_status) {
        status = new_status;
        SKYHelper.display(SKYIDisplay.class).intent(AuActionActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_photo);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("实名认证");
        // In view mode the field gets hintDelete, the submit button is removed and the field
        // cannot take focus, so the number cannot be edited. Image taps are also ignored in
        // onClick.
        if (status == 1) {
            et_content.hintDelete();
            btn_renzheng.setVisibility(View.GONE);
            et_content.setFocusable(false);
            et_content.setFocusableInTouchMode(false);
        }
    }

    /**
     * Called by AuActionBiz with the stored profile. It also keeps both photo URLs, so a resubmit
     * passes the non-empty check even if only one side is replaced.
     */
    public void showDetailInfo(UserDetailModel.UserDetailInfo userinfo){
        et_content.setText(userinfo.idCardNo);
        GlideUtils.loadImageView(AuActionActivity.this,userinfo.idCardFront,R.mipmap.zheng,img);
        GlideUtils.loadImageView(AuActionActivity.this,userinfo.idCardAfter,R.mipmap.fan,img2);
        frontUrl=userinfo.idCardFront;
        reverseUrl=userinfo.idCardAfter;
    }
    /**
     * Receives an uploaded photo's URL; the front flag decides which URL field and which ImageView
     * it replaces.
     */
    public void setImgUrl(String url){
        if (front){
            frontUrl=url;
            GlideUtils.loadImageView(AuActionActivity.this,url,R.mipmap.zheng,img);
        }else {
            reverseUrl=url;
            GlideUtils.loadImageView(AuActionActivity.this,url,R.mipmap.fan,img2);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_renzheng, R.id.img2, R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.img:
                //此处说明是查看状态
                if (status == 1) {
                    return;
                }
                front = true;
                selectImage();
                break;
            case R.id.img2:
                if (status == 1) {
                    return;
                }
                front = false;
                selectImage();
                break;
            case R.id.btn_renzheng:
                // Submit checks run in order: both photos present, then a valid number per
                // Validation.isIdCard, then mode 2 asks for confirmation while other modes save
                // straight away. For example, with only the front uploaded the user gets a
                // pick-image toast and nothing is sent.
                if (TextUtils.isEmpty(frontUrl) || TextUtils.isEmpty(reverseUrl)) {
                    CommonHelper.toast().show("请选择图片");
                } else {
                    if (Validation.isIdCard(et_content.getText().toString())){
                        if (status == 2) {
                            showPopupspWindow();
                        } else {
                            String SelfCode = et_content.getText().toString();
                            save(SelfCode);
                        }
                    }else {
                        CommonHelper.toast().show("请输入正确的身份证号码");
                    }

                }
                break;
        }

    }

    /**
     * Builds a confirmation dialog from activity_renzheng. Confirming dismisses it and saves the
     * current number; cancelling only dismisses it.
     */
    private void showPopupspWindow() {
        sexAlertDialog = new AlertDialog.Builder(this)
                .create();
        View localView = getLayoutInflater().inflate(R.layout.activity_renzheng, null);
        Window localWindow = sexAlertDialog.getWindow();
        localWindow.getAttributes();
        // The dialog is shown first so its own layout is installed, and only then is the window
        // content replaced with the custom view. The reverse order would let the dialog's layout
        // overwrite it.
        sexAlertDialog.show();
        localWindow.setContentView(localView);
        localWindow.setGravity(Gravity.CENTER);
        ll_quxiao = localView.findViewById(R.id.ll_quxiao);
        ll_sure = localView.findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexAlertDialog.dismiss();
                String SelfCode = et_content.getText().toString();
                save(SelfCode);
            }
        });
        ll_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexAlertDialog.dismiss();
            }
        });
    }

    // 提交实名认证
    private void save(String ID) {

        // Sends the shipment code, the ID number and both photo URLs as request parameters. On
        // success the server's message is toasted and the screen finishes; on error only the
        // message is shown and the form stays open.
        HashMap<String, String> params = new HashMap<>();
        params.put("shipmentCode", CommonHelper.user().getShipmentCode());
        params.put("idCardNo", ID);
        params.put("idCardFront", frontUrl);
        params.put("idCardAfter", reverseUrl);
        OkgoUtils.get("https://www.logistics-app.example/api/logistics/shipments/toAuth", params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(BaseModel succseeBean) {
                CommonHelper.toast().show(succseeBean.message);
                finish();
            }

            @Override
            public void onTransformError(BaseModel errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });
    }
    /**
     * Asks for camera and storage permissions together, then opens the Matisse picker for one
     * image, with in-app capture saved through the app's file provider. The result returns to
     * onActivityResult under REQUEST_CODE_CHOOSE. If any permission is refused, only a toast is
     * shown.
     */
    private void selectImage() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // 打开Matisse拍照
                        Matisse.from(AuActionActivity.this)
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
                                .forResult(REQUEST_CODE_CHOOSE);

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
        // Two results arrive here in turn. The picker's result starts a 3:2 crop into a
        // side-specific cache file, and the crop's result has its output file uploaded by
        // AuActionBiz. A cancelled step matches neither branch and does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (front){
                    // Separate file names for the front and back keep the two crops apart in the
                    // cache directory.
                    UCrop.of(mSelected.get(0), Uri.fromFile(new File(getCacheDir(), " FrontIDCard.jpg")))
                            .withAspectRatio(3,2)
                            .start(this);
                }else {
                    UCrop.of(mSelected.get(0), Uri.fromFile(new File(getCacheDir(), "ReverseIDCard.jpg")))
                            .withAspectRatio(3,2)
                            .start(this);
                }
            }else if(requestCode == UCrop.REQUEST_CROP){
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // The URI is turned into a file path for the upload; the front flag still
                    // marks which side the upload is for.
                    biz().uploadImg(UriTofilePath.getFilePathByUri(this,resultUri));
                } else {
                    CommonHelper.toast().show("路径返回错误");
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            CommonHelper.toast().show("裁剪失败");

        }
    }
}
