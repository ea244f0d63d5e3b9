/*
 * Adds nothing to PathListAdapter. It only gives the scan-detail trace list its own type, built
 * from an activity.
 */
package com.gn.app.custom.view.home.piliang;

import com.gn.app.custom.view.home.adapter.PathListAdapter;

import sky.core.SKYActivity;

/**
 * 扫码详情的托盘轨迹（TraceListBean 即 PathInfo），行同 PathListAdapter
 */
public class PiLiangListAdapter extends PathListAdapter {

    public PiLiangListAdapter(SKYActivity activity) {
        super(activity);
    }
}
