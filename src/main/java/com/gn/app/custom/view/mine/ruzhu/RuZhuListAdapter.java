/*
 * Adds nothing to PathListAdapter; it only passes the activity through, so every row is inherited.
 */
package com.gn.app.custom.view.mine.ruzhu;

import com.gn.app.custom.view.home.adapter.PathListAdapter;

import sky.core.SKYActivity;

/**
 * 入驻筐详情的流转轨迹，行同 PathListAdapter
 */
public class RuZhuListAdapter extends PathListAdapter {

    public RuZhuListAdapter(SKYActivity activity) {
        super(activity);
    }
}
