/*
 * Pager adapter that makes one PicFragment per image path, passing the path and its index. The
 * state-saving base class lets off-screen pages be destroyed and recreated, and a null list gives
 * no pages.
 */
package com.gn.app.custom.common.view.photo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gn.app.custom.common.view.photo.view.PicFragment;

import java.util.List;

/**
 * 看大图的翻页，每页一个 PicFragment
 */
public class LookPicViewAdapter extends FragmentStatePagerAdapter {

    private List<String> images;

    public LookPicViewAdapter(List<String> images, FragmentManager fm) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return PicFragment.getInstance(images.get(position), position);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }
}
