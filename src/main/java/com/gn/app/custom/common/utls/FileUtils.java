/*
 * Creates an empty, uniquely named .jpg file for a capture to write into. It falls back to the app
 * cache directory when shared storage is not mounted or its Pictures folder cannot be created.
 */
package com.gn.app.custom.common.utls;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 新建拍照用的空 JPEG 文件：有外部存储时放在公共 Pictures 目录，否则放在应用缓存目录
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                dir = context.getCacheDir();
            }
        } else {
            dir = context.getCacheDir();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // createTempFile adds random characters after the prefix, so two calls in the same second
        // still get distinct names; the file is not deleted automatically.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }
}
