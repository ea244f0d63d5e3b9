/*
 * Base Activity with two navigation helpers, paging defaults and static date formatting. overlay
 * opens a screen on top of this one; forward opens a screen and finishes this one. Each formatter
 * is created on its first call and reused by every later call, shared by all subclasses.
 */
package com.gn.app.custom.Bean;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class CCBaseActivity extends Activity {

    /**
     * 打开指定的Activity，不关闭当前页面
     *
     * @param className 要打开的Activity类名
     */
    public void overlay(Class<?> className) {
        // Explicit target class with ACTION_VIEW; this Activity stays on the back stack, so Back
        // returns here.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(this, className);
        startActivity(intent);
    }

    /**
     * Paging state starts at page 1 with 10 rows per page; subclasses may change both.
     */
    protected int page = 1;
    protected int pagesize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * |Activity页面跳转
     *
     * @param mClass |要跳转到的目标Activity
     */
    public void forward(Class<?> mClass) {

        Intent intent = new Intent();
        intent.setClass(this, mClass);
        // CLEAR_TOP drops any Activities above an existing instance of the target; finish() then
        // removes this screen from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * ProgressDialog实例
     */
    private ProgressDialog mDialog;


    public static ArrayList<String> mListData = new ArrayList<>();
    private static  SimpleDateFormat formatSecond;
    private static  SimpleDateFormat formatMinute;
    private static SimpleDateFormat format;

    /**
     * Uses the default locale and time zone; the date must not be null.
     */
    public static String getTimeSecond(Date date) {
        if (formatSecond == null) {
            formatSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return formatSecond.format(date);

    }


    public static String getTimeMinute(Date date) {
        if (formatMinute == null) {
            formatMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return formatMinute.format(date);

    }

    public static String getTime(Date date) {
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        return format.format(date);

    }
}
