/*
 * Thin wrappers that start an asynchronous String-typed OkGo request and return at once; the reply
 * reaches callback later.
 */
package com.gn.app.custom.util;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

import java.util.HashMap;

/**
 * OkGo 请求（地址写全）；回调在主线程
 */
public class OkgoUtils {

    /**
     * GET，params 作为查询参数
     */
    public static void get(String url, HashMap<String, String> params, Callback<String> callback) {
        OkGo.<String>get(url).params(params).execute(callback);
    }

    /**
     * POST，params 作为表单
     */
    public static void post(String url, HashMap<String, String> params, Callback<String> callback) {
        OkGo.<String>post(url).params(params).execute(callback);
    }
}
