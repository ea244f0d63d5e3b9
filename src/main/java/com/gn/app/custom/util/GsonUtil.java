/*
 * Lazily created process-wide holder of one Gson; gsonIntance uses double-checked locking on a
 * volatile field so every thread gets the same object, and gsonToBean hands straight to
 * Gson.fromJson.
 */
package com.gn.app.custom.util;

import com.google.gson.Gson;

/**
 * Gson 单例
 */
public class GsonUtil {

    private static volatile GsonUtil instance;

    private final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static GsonUtil gsonIntance() {
        if (instance == null) {
            synchronized (GsonUtil.class) {
                if (instance == null) {
                    instance = new GsonUtil();
                }
            }
        }
        return instance;
    }

    /**
     * json 转对象；格式不对时抛出 JsonSyntaxException
     */
    public <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
