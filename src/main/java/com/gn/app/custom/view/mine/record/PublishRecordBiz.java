/*
 * Deletes a published goods entry after the user confirms. showConfirm stores the code and shows
 * the prompt, and delete later sends that stored code, so showConfirm must be called first. A
 * successful delete, like reload, reloads the activity's current tab.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ProductHttp;
import com.gn.app.custom.model.BaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class PublishRecordBiz extends SKYBiz<PublishRecordActivity> {

    private String str_pass_code;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    @Background(BackgroundType.HTTP)
    public void delete() {
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<BaseModel> call = http(ProductHttp.class).deleteGoods(str_pass_code);
        BaseModel mo = httpBody(call);
        // The loading dialog closes before the server message is shown, whatever the result.
        CommonHelper.display(IDialogDisplay.class).close();
        CommonHelper.toast().show(mo.message);
        if (mo.returnCode.equals("SUCCESS")) {
            ui().load();
        }

    }

    public void reload(){
        ui().load();
    }

    public void showConfirm(String str_pass_code) {
        this.str_pass_code = str_pass_code;
        CommonHelper.display(IDialogDisplay.class).showConfirm("确定删除商品信息?");
    }

}
