// Stand-in for the OkGo HTTP library: the caller's callback, called on the main thread
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** 在网络线程上把原始响应转成结果 */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
