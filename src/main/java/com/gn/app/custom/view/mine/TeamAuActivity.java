/*
 * Lets the user submit identity verification: a photo of each side of an ID card plus the ID
 * number. Tapping img or img2 sets type to 1 (front) or 2 (back) and opens a bottom dialog to take
 * a photo or pick one. The permission checks lead to the camera or the gallery, and
 * onActivityResult sends either result to a 1:1 crop of 480 by 480. The cropped file is then
 * uploaded according to type, which fills frontUrl or reverseUrl. The submit button sends both
 * with the ID number and shipment code, and closes the screen when the server reports success.
 */
package com.gn.app.custom.view.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gn.app.custom.Bean.CCBaseActivity;
import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.MyStringTestback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.util.PhotoUtils;
import com.gn.app.custom.util.Validation;
import com.gn.app.custom.view.widget.ClearEditText;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamAuActivity extends CCBaseActivity {

    /**
     * Request codes for the three activity results (camera, gallery and crop) that
     * onActivityResult tells apart.
     */
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_RESULT_REQUEST = 162;

    @BindView(R.id.et_content)
    ClearEditText et_content;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img2)
    ImageView img2;

    /**
     * Permission request codes read back in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    private Uri imageUri;
    private Uri imageUri2;
    private Uri cropImageUri;
    /**
     * fileUri and fileUri2 name the same photo.jpg, and every crop writes to crop_photo.jpg, so
     * each new photo or crop replaces the previous one; only type decides which side an upload
     * fills.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileUri2 = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Size in pixels of the square crop output; every crop call pairs it with an aspect ratio of 1
     * to 1.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;

    /**
     * frontUrl and reverseUrl hold the "obj" strings returned by the upload for the front and back images,
     * and save() sends them.
     */
    String frontUrl,reverseUrl,code;
    /**
     * 1 means the front image and 2 the back. It is set on the tap and read again in the
     * permission and activity results, so it decides where the photo that comes back is uploaded.
     */
    private int type = 1;
    /**
     * Sends the shipment code, the ID number and both uploaded image strings. On success it shows
     * the server message and closes the screen; on error it only shows the message.
     */
    private void save(String idCardNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shipmentCode", CommonHelper.user().getShipmentCode());
        params.put("idCardNo", idCardNo);
        params.put("idCardFront",frontUrl);
        params.put("idCardAfter",reverseUrl);
        OkgoUtils.get("https://www.app.example/api/logistics/shipments/toAuth", params, new MyStringTestback<BaseModel, BaseModel>() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Binding comes after setContentView so that the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);

    }

    /**
     * The dialog's buttons are looked up again each time Dialog() builds a new view.
     */
    private Button btn_take_photo, btn_pick_photo, btn_cancel;

    @OnClick({R.id.back,R.id.img,R.id.btn_renzheng,R.id.img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_renzheng:
                // Both sides must have uploaded successfully before the ID number is checked at
                // all.
                if(TextUtils.isEmpty(frontUrl)||TextUtils.isEmpty(reverseUrl)){
                    CommonHelper.toast().show("请选择图片");
                    return;
                }
                if (Validation.isIdCard(et_content.getText().toString())) {
                    save(et_content.getText().toString());
                } else {
                    CommonHelper.toast().show("请输入正确的身份证号码");
                }

                break;
            case R.id.img:
                type = 1;
                Dialog();
                break;
            case R.id.img2:
                type = 2;
                Dialog();
                break;
        }
    }

    /**
     * This field is replaced on each call to Dialog(), and the button listeners dismiss whatever
     * it holds when they run.
     */
    private AlertDialog alertDialog;

    /**
     * Builds the bottom sheet each time it is called. The camera and gallery buttons dismiss it
     * before starting their permission checks, and the cancel button only dismisses it.
     */
    public void Dialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.personal_header_choice, null);
        dialogView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top));
        Window window = alertDialog.getWindow();
        window.getAttributes();
        // show() comes before window.setContentView because AlertDialog installs its own content
        // when it is first shown, which would replace a view set earlier.
        alertDialog.show();
        window.setContentView(dialogView);
        window.setGravity(Gravity.BOTTOM);
        // The sheet is full width with a fixed height of 520 pixels, anchored to the bottom by the
        // gravity above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 520);
        btn_take_photo = dialogView.findViewById(R.id.btn_take_photo);
        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                autoObtainCameraPermission();
            }
        });
        btn_pick_photo = dialogView.findViewById(R.id.btn_pick_photo);
        btn_pick_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                autoObtainStoragePermission();
            }
        });
        btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED; any other state, such as read-only,
     * counts as no card.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The camera path needs both CAMERA and READ_EXTERNAL_STORAGE. When both are held the photo is
     * started at once; otherwise both are requested, and onRequestPermissionsResult starts the
     * camera after the grant.
     */
    private void autoObtainCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (hasSdcard()) {
                // 指定调用相机拍照后照片的储存路径
                imageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, "com.gn.app.custom.fileProvider", fileUri);
                }
                // 反面（type 2）的相机结果按 imageUri2 裁剪；fileUri2 与 fileUri 是同一个文件
                imageUri2 = imageUri;
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                CommonHelper.toast().show("设备没有SD卡");
            }
        } else {
            // The rationale flag is true after an earlier denial; the toast is shown and the
            // request still follows.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                CommonHelper.toast().show("您已经拒绝过一次");
            }//弹窗需要权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void autoObtainStoragePermission() {
        // Picking from the gallery only needs read access to storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // grantResults[0] belongs to CAMERA, the first permission in the request made in
                // autoObtainCameraPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        // Both branches point at photo.jpg because fileUri2 is the same file; the
                        // branch only decides whether imageUri or imageUri2 is cropped later.
                        if (type == 1) {
                            //TODO:拍照
                            imageUri = Uri.fromFile(fileUri);
                            if (Build.VERSION.SDK_INT >= 24) {
                                imageUri = FileProvider.getUriForFile(this, "com.gn.app.custom.fileProvider", fileUri);

                            }
                            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                        } else {
                            //TODO:拍照
                            imageUri2 = Uri.fromFile(fileUri2);
                            if (Build.VERSION.SDK_INT >= 24) {
                                imageUri2 = FileProvider.getUriForFile(this, "com.gn.app.custom.fileProvider", fileUri2);

                            }
                            PhotoUtils.takePicture(this, imageUri2, CODE_CAMERA_REQUEST);

                        }

                    } else {
                        CommonHelper.toast().show("设备没有SD卡");
                    }
                } else {
                    // A denial only produces a toast; tapping the image again repeats the request.
                    CommonHelper.toast().show("请允许打开相机！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    CommonHelper.toast().show("请允许操作SD卡");
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop leaves the state untouched, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:

                    if (hasSdcard()) {
                        // The picked image is turned into a file path and, on API 24 and later,
                        // back into a FileProvider URI so the crop activity can read it; the crop
                        // output always goes to fileCropUri.
                        cropImageUri = Uri.fromFile(fileCropUri);
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this, "com.gn.app.custom.fileProvider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        CommonHelper.toast().show("设备没有SD卡");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // Both branches crop into the same file with the same 1:1, 480 by 480
                    // settings; only the source URI follows type.
                    if (type == 1) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        PhotoUtils.cropImageUri(this, imageUri2, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);

                    }
                    break;
                case CODE_RESULT_REQUEST:
                    // The crop result is read from fileCropUri rather than from the returned
                    // intent, and type picks the front or back upload.
                    if (type == 1) {
                        updataToImage(fileCropUri);
                    } else {
                        updataToImageFan(fileCropUri);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the cropped front image. On success the "obj" string is stored in frontUrl and shown in
     * img. A response that cannot be parsed is only logged, and frontUrl keeps its previous value.
     */
    public void updataToImage(File mediaFile) {
        OkGo.<String>post("https://www.app.example/api/imgUpload")
                .params("file", mediaFile)
                .execute(new MyStringCallback<String>() {
                    @Override
                    public void onTransformSuccess(String succseeBean) {
                        try {
                            JSONObject jsonObject = new JSONObject(succseeBean);
                            // getString throws when the response has no "obj" key, so that case
                            // also skips the toast and the image update.
                            frontUrl = jsonObject.getString("obj");
                            CommonHelper.toast().show("上传成功");
                            GlideUtils.loadImageView(TeamAuActivity.this, frontUrl, R.mipmap.zheng, img);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        CommonHelper.toast().show(errorBean.message);
                    }
                });

    }

    /**
     * Same as updataToImage, but for the back image: the result goes into reverseUrl and img2.
     */
    public void updataToImageFan(File mediaFile) {
        OkGo.<String>post("https://www.app.example/api/imgUpload")
                .params("file", mediaFile)
                .execute(new MyStringCallback<String>() {
                    @Override
                    public void onTransformSuccess(String succseeBean) {
                        try {
                            JSONObject jsonObject = new JSONObject(succseeBean);
                            reverseUrl = jsonObject.getString("obj");
                            CommonHelper.toast().show("上传成功");
                            // A missing "obj" key here likewise leaves reverseUrl unchanged and
                            // skips the toast.
                            GlideUtils.loadImageView(TeamAuActivity.this, reverseUrl, R.mipmap.fan, img2);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        CommonHelper.toast().show(errorBean.message);
                    }
                });

    }

}
