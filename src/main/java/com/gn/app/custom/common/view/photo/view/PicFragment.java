/*
 * One page of the image viewer. It shows a local image file in a zoomable PhotoView and works with
 * the activity's postponed shared-element enter transition. getInstance packs the file path and
 * page position into the arguments; buildAfter and initData read them, along with the index the
 * activity was opened at. Only the page whose position equals that index takes the transition name
 * and, once its image is drawn, releases the postponed transition. A failed load releases it at
 * once on API 21 and above. A long press offers to save the bitmap through PicBiz, and a tap
 * prepares the return transition and backs out of the activity.
 */
package com.gn.app.custom.common.view.photo.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.home.PublishActivity;

import java.io.File;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYFragment;

public class PicFragment extends SKYFragment<PicBiz> {

    public static String IMAGE_URI = "image_uri";
    public static String IMAGE_POSITION = "image_position";
    @BindView(R.id.iv_image)
    PhotoView ivImage;
    private PhotoViewAttacher mAttacher;

    /**
     * The path must be a local file path, because setImage wraps it in a File. The position is the
     * page's index in the viewer's list.
     */
    public static PicFragment getInstance(String imageUrl, int posiion) {
        PicFragment picFragment = new PicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URI, imageUrl);
        bundle.putInt(IMAGE_POSITION, posiion);
        picFragment.setArguments(bundle);
        return picFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.fragment_pic);
        return initialSKYBuilder;
    }

    @Override
    protected void buildAfter(View view) {
        super.buildAfter(view);
        Log.d("fenghl", toString() + "*buildAfter*" + position + "**" + fromPosition);
        // The position comes from the arguments and the start index from the activity's intent.
        // When they match on API 21 and above, this page's image takes the name "avator" and so
        // joins the shared-element transition.
        position = getArguments().getInt(IMAGE_POSITION);
        // CURRENT_IMAGE_INDEX is the index the activity was opened with, not the page now showing.
        fromPosition = getActivity().getIntent().getExtras().getInt(PicLookActivity.CURRENT_IMAGE_INDEX);
        if (position == fromPosition && Build.VERSION.SDK_INT >= 21)
            ivImage.setTransitionName("avator");
    }

    @Override
    protected void initData(Bundle bundle) {
         url = bundle.getString(IMAGE_URI);
        //获取图片的位置
        position = bundle.getInt(IMAGE_POSITION);
        //获取跳转过来时第一个显示的item的位置。用于比较
        fromPosition = getActivity().getIntent().getExtras().getInt(PicLookActivity.CURRENT_IMAGE_INDEX);
        Log.d("fenghl", toString() + "*initData*" + position + "**" + fromPosition);
        // The load starts here; its listener decides when the postponed transition is released.
        setImage(url);
    }

    /**
     * Page index in the list, compared with fromPosition to find the page that was opened first.
     */
    int position;
    int fromPosition;
    String url;

    private void initAttacher() {
        mAttacher = new PhotoViewAttacher(ivImage);
    }

    public void setImage(String imgUrl) {

        // The image is loaded from a File, so imgUrl must be a path on the device. The disk cache
        // is off, the memory cache stays on, and fitCenter keeps the whole image inside the view.
        Glide.with(this).load(new File(imgUrl))
                .apply(new RequestOptions()
                        .skipMemoryCache(false)//跳过Glide的内存缓存设置为false就是开启缓存，设置为true是关闭缓存。
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//指定Glide磁盘缓存的策略
                        .fitCenter()
                )
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The postponed transition is released; false lets Glide pass the failure on
                        // to the target as usual.
                        return onException(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is set by hand, and returning true tells Glide the result
                        // is handled, so the target is not given it a second time.
                        ivImage.setImageDrawable(drawable);
                        // Release waits for the next pre-draw, so the transition starts from the
                        // laid-out image.
                        startPostponedEnterTransitionLook();
                        return true;
                    }
                })
                .into(ivImage);
    }

    /**
     * Unlike the success path, this releases the transition on any page, not only the one that was
     * opened first.
     */
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().startPostponedEnterTransition();
        }
        return false;
    }

    @OnLongClick(R.id.iv_image)
    public boolean onSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否保存到手机?");
        builder.setNegativeButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 获取当前图片信息
                if (ivImage.getDrawable() instanceof BitmapDrawable) {
                    // Only a BitmapDrawable can be saved; any other drawable type just closes the
                    // dialog without saving.
                    Bitmap bitmap = ((BitmapDrawable) ivImage.getDrawable()).getBitmap();
                    biz().savetPhoto(bitmap);
                }
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        return true;
    }

    @OnClick({R.id.fl_pic_root, R.id.iv_image})
    public void onViewClicked() {
     setTrans();
        ((SKYActivity) getActivity()).onKeyBack();
    }

    /**
     * Unlike buildAfter, this sets the transition name whatever the start index was. On API 21 and
     * above it also reports this page's position to PublishActivity through CommonHelper.ui.
     * PicLookActivity.onKeyBack calls it for the current page as well.
     */
    public void setTrans() {
        if (Build.VERSION.SDK_INT >= 21) {
            ivImage.setTransitionName("avator");
            CommonHelper.ui(PublishActivity.class).setPostion(position);
        }
    }

    /**
     * Only the page opened first waits for its next pre-draw and then starts the postponed
     * transition. Other pages do nothing here.
     */
    private void startPostponedEnterTransitionLook() {
        Log.d("fenghl", toString() + "*startPostponedEnterTransitionLook*" + position + "**" + fromPosition);
        if (position == fromPosition) {
            ivImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener is removed first, so the transition starts only once and not on
                    // every later frame.
                    ivImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (Build.VERSION.SDK_INT >= 21) {
                        getActivity().startPostponedEnterTransition();
                    }
                    // Returning true lets this frame draw.
                    return true;
                }
            });
        }
    }
}
