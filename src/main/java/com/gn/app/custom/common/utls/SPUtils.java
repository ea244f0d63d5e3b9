/*
 * Typed wrapper over one private SharedPreferences file. put picks the editor method from the
 * runtime type of the value, and get picks the reader from the type of the default. Reading a key
 * with a different type than it was written with throws ClassCastException.
 */
package com.gn.app.custom.common.utls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：按值（或默认值）的类型存取
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 保存数据，按 value 的类型选择写入方法；其它类型按字符串保存
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, including null and Double, is stored as String.valueOf text, so a
            // Double 1.5 comes back only as the String "1.5", and null as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values now and writes to disk in the background, so a get
        // right after already sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与 defaultValue 相同
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default or an unsupported type such as Double gives null, whatever is stored.
        return null;
    }
}
