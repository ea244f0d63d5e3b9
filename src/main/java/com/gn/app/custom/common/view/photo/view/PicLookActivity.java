/*
 * Full-screen pager for a list of image paths, with one PicFragment per page supplied by
 * LookPicViewAdapter. The three intent helpers put the list under IMAGES and the start index under
 * CURRENT_IMAGE_INDEX. The two that take a view also pass that view with its path, so the launch
 * runs as a shared-element transition. On API 21 and above initData postpones the enter
 * transition, and the starting PicFragment releases it once its image is ready. A page counter
 * follows page changes, and back first lets the current page prepare the return transition.
 */
package com.gn.app.custom.common.view.photo.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.view.ViewPagerFixed;
import com.gn.app.custom.common.view.photo.adapter.LookPicViewAdapter;
import com.gn.app.custom.common.view.photo.model.DisplayModel;
import com.gn.app.custom.display.CommonIDisplay;

import java.util.ArrayList;
import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;

public class PicLookActivity extends SKYActivity<PicLookBiz> implements ViewPager.OnPageChangeListener{
    public static String IMAGES = "images";
    public static String CURRENT_IMAGE_INDEX = "current_image_index";
    @BindView(R.id.pager)
    ViewPagerFixed pager;
    @BindView(R.id.tv_numPic)
    TextView tvNumPic;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public static void intent(View v, List<String> images, int position) {
        Bundle bundle = new Bundle();
        // The cast requires images to be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList(IMAGES, (ArrayList<String>) images);
        bundle.putInt(CURRENT_IMAGE_INDEX, position);
        // position must be a valid index into images, for example 0 to 2 for three paths.
        DisplayModel skyImge = new DisplayModel(v, images.get(position));//存入imageview对象及对应的url地址
        SKYHelper.display(CommonIDisplay.class).intentSceneTransitionAnimation(PicLookActivity.class, bundle, skyImge);
    }

    /**
     * The list holds only imageurl, yet position is stored as given. Only 0 matches the single
     * page, and the starting page releases the postponed transition only on that match.
     */
    public static void intent(View v, String imageurl, int position) {
        ArrayList<String> images = new ArrayList<>();
        images.add(imageurl);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(IMAGES, images);
        bundle.putInt(CURRENT_IMAGE_INDEX, position);
        DisplayModel skyImge = new DisplayModel(v, imageurl);//存入imageview对象及对应的url地址
        SKYHelper.display(CommonIDisplay.class).intentSceneTransitionAnimation(PicLookActivity.class, bundle, skyImge);
    }

    /**
     * Plain launch with no shared element to animate.
     */
    public static void intent(String imageurl, int position) {
        ArrayList<String> images = new ArrayList<>();
        images.add(imageurl);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(IMAGES, images);
        bundle.putInt(CURRENT_IMAGE_INDEX, position);
        SKYHelper.display(CommonIDisplay.class).intent(PicLookActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_piclook);
        return initialSKYBuilder;
    }
    LookPicViewAdapter lookPicViewAdapter;
    @Override
    protected void initData(Bundle bundle) {
        // A missing bundle ends the screen at once.
        if (bundle == null) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= 21)
            postponeEnterTransition();//延迟共享元素的启动
        int index = bundle.getInt(CURRENT_IMAGE_INDEX);
        List<String> list = bundle.getStringArrayList(IMAGES);
        // Kept for the "page of total" counter text.
        count = list.size();
         lookPicViewAdapter= new LookPicViewAdapter(list, getSupportFragmentManager());
        pager.setAdapter(lookPicViewAdapter);
        pager.setCurrentItem(index);
        // The listener is added after setCurrentItem, so selecting the starting page does not call
        // setNowPic from here.
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setNowPic(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    int count;

    /**
     * Formats page_index with a 1-based page number and the total; page 0 of 5 passes 1 and 5.
     * Nothing changes while the counter view is not visible.
     */
    public void setNowPic(int present){
        //如果数量显示是打开的才设置数量
        if (tvNumPic.getVisibility() == View.VISIBLE) {
            String string = String.format(getString(R.string.page_index), present + 1, count);
            tvNumPic.setText(string);
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        onKeyBack();
    }

    @Override
    public boolean onKeyBack() {
        // Gets the current page's fragment from the adapter so it can set its transition name
        // before the default back handling runs.
        PicFragment lookPicFragment = (PicFragment) lookPicViewAdapter.instantiateItem(pager, pager.getCurrentItem());
        if (lookPicFragment != null)
            lookPicFragment.setTrans();
        return super.onKeyBack();
    }
}
