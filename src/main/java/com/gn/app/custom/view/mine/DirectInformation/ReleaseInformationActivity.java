/*
 * Runs the screen for posting an item with a title, body text and up to five images. Tapping an
 * image slot records the slot number in str_choose, asks for permissions and opens a single-image
 * picker. The picked file goes to the biz's uploadImg, which calls setImage with the server URL to
 * fill the recorded slot. Saving joins the stored URLs with commas and passes them, with title and
 * content, to the biz's save.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.GlideEngine;
import com.gn.app.custom.util.UriTofilePath;
import com.gn.app.custom.view.widget.ClearEditText;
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

public class ReleaseInformationActivity extends SKYActivity<ReleaseInformationBiz> {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_title)
	ClearEditText etTitle;
	@BindView(R.id.et_content)
	ClearEditText etContent;
	@BindView(R.id.btn_save)
	Button btnSave;
	@BindView(R.id.image_view1)
	ImageView imageView1;
	@BindView(R.id.image_view2)
	ImageView imageView2;
	@BindView(R.id.image_view3)
	ImageView imageView3;
	@BindView(R.id.image_view4)
	ImageView imageView4;
	@BindView(R.id.image_view5)
	ImageView imageView5;

	/**
	 * Slot number "1" to "5" of the last tapped image view. setImage reads it when an upload
	 * returns, so it is the latest tap, not the upload, that decides which slot is filled.
	 */
	private String str_choose;

	/**
	 * Uploaded URL per slot. It stays null until that slot's upload succeeds, and re-picking a
	 * slot overwrites it.
	 */
	private String url_image1;
	private String url_image2;
	private String url_image3;
	private String url_image4;
	private String url_image5;

	/**
	 * Static entry point that opens this screen through the SKY display helper.
	 */
	public static final void intent(){
		SKYHelper.display(SKYIDisplay.class).intent(ReleaseInformationActivity.class);
	}

	@Override
	protected SKYBuilder build(SKYBuilder builder) {
		builder.layoutId(R.layout.activity_releaseinformation);
		builder.toolbarLayoutId(R.layout.layout_title_common_back);
		return builder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		tvTitle.setText("发布资讯");
	}

	@OnClick({R.id.image_view1, R.id.image_view2, R.id.image_view3, R.id.image_view4, R.id.image_view5, R.id.iv_back, R.id.btn_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				close();
				break;
			case R.id.btn_save:
				// Builds the image list in slot order and skips empty slots, e.g. slots 1 and 3
				// filled gives "u1,u3". No leading comma appears because slot 1 is required just
				// below.
				String str_sum="";
				if (!TextUtils.isEmpty(url_image1))
					str_sum=url_image1;
				if (!TextUtils.isEmpty(url_image2))
					str_sum=str_sum+","+url_image2;
				if (!TextUtils.isEmpty(url_image3))
					str_sum=str_sum+","+url_image3;
				if (!TextUtils.isEmpty(url_image4))
					str_sum=str_sum+","+url_image4;
				if (!TextUtils.isEmpty(url_image5))
					str_sum=str_sum+","+url_image5;

				// Only slot 1 is mandatory here. Empty title or content is rejected inside the
				// biz's save.
				if (TextUtils.isEmpty(url_image1))
					CommonHelper.toast().show("请选择图片");
				else
					biz().save(etTitle.getText().toString(),etContent.getText().toString(),str_sum);
				break;
			case R.id.image_view1:
				// The slot must be recorded before the picker opens, because the upload result
				// comes back asynchronously and setImage relies on it.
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
			case R.id.image_view4:
				str_choose="4";
				selectImage();
				break;
			case R.id.image_view5:
				str_choose="5";
				selectImage();
				break;
		}
	}

	/**
	 * Callback from the biz after a successful upload. The branch matching str_choose loads the
	 * URL into that slot with Glide, shows the default image on error, and keeps the URL for save.
	 */
	public void setImage(String url){
		if (str_choose.equals("1")) {
			RequestOptions options = new RequestOptions();
			options.error(R.mipmap.ic_img_head_default);
			Glide.with(imageView1).load(url).apply(options).into(imageView1);
			url_image1=url;
		}
		if (str_choose.equals("2")){
			RequestOptions options = new RequestOptions();
			options.error(R.mipmap.ic_img_head_default);
			Glide.with(imageView2).load(url).apply(options).into(imageView2);
			url_image2=url;
		}
		if (str_choose.equals("3")){
			RequestOptions options = new RequestOptions();
			options.error(R.mipmap.ic_img_head_default);
			Glide.with(imageView3).load(url).apply(options).into(imageView3);
			url_image3=url;
		}
		if (str_choose.equals("4")){
			RequestOptions options = new RequestOptions();
			options.error(R.mipmap.ic_img_head_default);
			Glide.with(imageView4).load(url).apply(options).into(imageView4);
			url_image4=url;
		}
		if (str_choose.equals("5")){
			RequestOptions options = new RequestOptions();
			options.error(R.mipmap.ic_img_head_default);
			Glide.with(imageView5).load(url).apply(options).into(imageView5);
			url_image5=url;
		}
	}

	/**
	 * Requests camera and both storage permissions together, and opens the picker only when all
	 * are granted. The picker allows one image, with in-picker camera capture through the app's
	 * file provider authority, and returns under request code 222. Any refusal only shows a toast.
	 */
	private void selectImage() {
		SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA, Manifest.permission
				.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {

			@Override
			public void onAllPermissionOk(Permission[] allPermissions) {
				Matisse.from(ReleaseInformationActivity.this)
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
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored, so the chosen slot keeps its previous image.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 222:
					//选择图片
					List<Uri> mSelected = Matisse.obtainResult(data);
					// maxSelectable(1) means the first Uri is the only pick. It is turned into a
					// file path because uploadImg uploads from a path.
					Uri uri = mSelected.get(0);
					if (uri != null) {
						biz().uploadImg(UriTofilePath.getRealFilePath(ReleaseInformationActivity.this, uri));
					} else {
						CommonHelper.toast().show("路径返回错误");
					}
					break;
			}
		}
	}

}
