/*
 * Base OkGo string callback that subclasses complete through two hooks: onSuccess passes the raw
 * body through untouched, and onError builds an ErrorBean from the response code and the shared
 * network-error string.
 */
package com.gn.app.custom.util;

import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * OkGo 字符串回调：响应体原样交给 onTransformSuccess，由调用方自己解析；
 * 网络错误或 HTTP 错误码转成 ErrorBean 交给 onTransformError
 */
public abstract class MyStringCallback<T> extends StringCallback {

    public abstract void onTransformSuccess(String json);

    public abstract void onTransformError(ErrorBean errorBean);

    @Override
    public void onSuccess(Response<String> response) {
        // The body may be null or empty; the hook must handle that itself.
        onTransformSuccess(response.body());
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        ErrorBean errorBean = new ErrorBean();
        errorBean.status = response.code();
        // The message is always the fixed string resource, never the server's own text.
        errorBean.message = CommonHelper.getInstance().getString(R.string.hint_http_error);
        onTransformError(errorBean);
    }
}
