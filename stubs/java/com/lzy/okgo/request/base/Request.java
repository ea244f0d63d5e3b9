// Stand-in for the OkGo HTTP library: a request built by the caller and run by OkHttp, answers on the main thread
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) if (e.getValue() != null) this.params.put(e.getKey(), e.getValue()); // 值为 null 的不发
        return (R) this;
    }

    /** 由子类按请求方式生成 OkHttp 请求 */
    protected abstract okhttp3.Request.Builder build();

    public void execute(final Callback<T> callback) {
        // onStart runs on the calling thread here, while OkGo posts it to the main thread.
        callback.onStart(this);
        okhttp3.Request request;
        try {
            request = build().tag(tag).build();
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(0, e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(0, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Every non-2xx status goes to onError here; OkGo fails only on 404 and 5xx
                    // codes and hands other codes to convertResponse.
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    deliver(callback, Response.success(raw.code(), callback.convertResponse(raw)));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(raw.code(), t));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
