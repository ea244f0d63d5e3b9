/*
 * Base OkGo callback that parses each body into BaseModel with the shared Gson and splits results
 * by returnCode. Unparsable bodies are routed through onError, so either hook receives a BaseModel
 * object.
 */
package com.gn.app.custom.util;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.BaseModel;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * OkGo 回调：响应体解析成 BaseModel，returnCode 为 SUCCESS 时交给 onTransformSuccess，
 * 否则（包括网络错误、无法解析）交给 onTransformError
 */
public abstract class MyStringTestback<S extends BaseModel, E extends BaseModel> extends StringCallback {

    public abstract void onTransformSuccess(S bean);

    public abstract void onTransformError(E bean);

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response<String> response) {
        BaseModel model;
        try {
            // Gson returns null for an empty or null body, so that case joins malformed JSON
            // below.
            model = GsonUtil.gsonIntance().gsonToBean(response.body(), BaseModel.class);
        } catch (JsonParseException e) {
            model = null;
        }
        // returnCode must equal SUCCESS exactly; a null or differently cased code goes to the
        // error hook.
        if (model == null) {
            onError(response);
        } else if ("SUCCESS".equals(model.returnCode)) {
            // The object is the BaseModel Gson created; the cast to S is not checked at run time.
            onTransformSuccess((S) model);
        } else {
            onTransformError((E) model);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Response<String> response) {
        // Only message is filled, from the string resource; returnCode is not set here.
        super.onError(response);
        BaseModel model = new BaseModel();
        model.message = CommonHelper.getInstance().getString(R.string.hint_http_error);
        onTransformError((E) model);
    }
}
