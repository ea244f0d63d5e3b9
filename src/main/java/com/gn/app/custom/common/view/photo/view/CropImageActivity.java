/*
 * Full-screen screen that shows one image URL in a ClipImageView loaded with Glide, using the
 * crop-image layout. Callers start it through the static intent method, which stores the URL under
 * KEY_URL; initData reads it back from that key. Cancel only finishes this screen, while complete
 * finishes it and also asks SelectPhotoBiz to close.
 */
package com.gn.app.custom.common.view.photo.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gn.app.custom.R;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class CropImageActivity extends SKYActivity<CropImageBiz> {
    /**
     * Also read back in initData, so both sides must use the same key.
     */
    public static String KEY_URL = "key_url";

    public static void intent(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        // The launch goes through the SKY display layer rather than a plain Android Intent.
        SKYHelper.display(SKYIDisplay.class).intent(CropImageActivity.class,bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder skyBuilder) {
        skyBuilder.layoutId(R.layout.activity_crop_image);
        skyBuilder.tintIs(false);
        return skyBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        String string = bundle.getString(KEY_URL);
        // Glide takes its context from the bound view, and the same view is the load target.
        Glide.with(pvHead.getContext())
                .load(string)
                .into(pvHead);
    }

    @BindView(R.id.pv_head)
    ClipImageView pvHead;


    @Override
    public void close() {
        // Closing this screen is the same as cancelling it.
        finish();
    }

    @OnClick({R.id.rl_cancel, R.id.rl_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel:
                finish();
                break;
            case R.id.rl_complete:
                // This screen finishes first, then SelectPhotoBiz is told to close as well.
                finish();
                biz(SelectPhotoBiz.class).close();
                break;
        }
    }

}
