/*
 * Holds one public static constant, the text SUCCESS, shared across classes.
 */
package com.gn.app.custom.http;

/**
 * func:基础数据
 **/

public class HttpUtil {

    public static final String RESULT_SUCCES = "SUCCESS";
}
