/*
 * Saves images for PicFragment. A bitmap goes into the system image store through MediaStore. Raw
 * GIF bytes are written to a new file in the public Downloads folder. Each path reports its
 * outcome in a toast.
 */
package com.gn.app.custom.common.view.photo.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.gn.app.custom.helper.CommonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sky.core.SKYBiz;

public class PicBiz extends SKYBiz<PicFragment> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    public void savetPhoto(Bitmap bitmap) {
        // The title and description are both passed as empty strings.
        MediaStore.Images.Media.insertImage(CommonHelper.getInstance().getContentResolver(),
                bitmap, "", "");
        CommonHelper.toast().show("保存成功");
    }

    public void savetGif(byte[] arr) {
        // The file goes into the shared Downloads directory, not into app-private storage.
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The current time in milliseconds keeps each name distinct, for example
        // hna_gif_1700000000000.gif.
        String fileName = "hna_gif_"+System.currentTimeMillis() + ".gif";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(arr);
            fos.close();
            CommonHelper.toast().show("保存成功");
        } catch (IOException e) {
            // Any failure to open or write the file ends up here and shows the failure toast
            // instead.
            CommonHelper.toast().show("保存失败");
        }

    }

}
