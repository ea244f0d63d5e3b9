/*
 * Does the network work for the release screen. It uploads one picked image and hands the returned
 * path back through setImage. It checks and submits the post, closing the screen on success. Both
 * methods run as background HTTP calls and show a loading dialog for the duration of the request.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.ImgModel;
import com.gn.app.custom.util.CommonUtil;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class ReleaseInformationBiz extends SKYBiz<ReleaseInformationActivity> {

	private String imgUrl = "";

	@Override
	protected void initBiz(Bundle savedInstanceState) {
		super.initBiz(savedInstanceState);
	}

	@Background(BackgroundType.HTTP)
	public void uploadImg(String path) {
		CommonHelper.display(IDialogDisplay.class).loading();
		ImgModel model = CommonUtil.uploadPic(path);
		CommonHelper.display(IDialogDisplay.class).close();

		// Success needs a non-null model whose returnCode is "SUCCESS". Otherwise a toast appears
		// and no slot changes.
		if (null != model && model.returnCode.equals("SUCCESS")) {
			imgUrl = model.path;
			ui().setImage(imgUrl);
		} else {
			CommonHelper.toast().show("上传失败");
		}
	}


	@Background(BackgroundType.HTTP)
	public void save(String str_title,String str_content,String str_img){
		// Title is checked before content, and the first empty field stops the request before any
		// network call.
		if (TextUtils.isEmpty(str_title)){
			CommonHelper.toast().show("请输入标题");
			return;
		}else if (TextUtils.isEmpty(str_content)){
			CommonHelper.toast().show("请输入内容");
			return;
		} else {
			CommonHelper.display(IDialogDisplay.class).loading();
			Call<BaseModel> call = http(UserHttp.class).newsDirect(CommonHelper.user().getShipmentCode(), str_title, str_content, str_img);
			BaseModel model = httpBody(call);
			CommonHelper.display(IDialogDisplay.class).close();
			// The server message is shown whatever the outcome, but the screen closes only on
			// "SUCCESS".
			CommonHelper.toast().show(model.message);
			if (model.returnCode.equals("SUCCESS")) {
				ui().close();
			}
		}
	}
}
