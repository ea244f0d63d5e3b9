/*
 * Adds nothing to ZuLinListAdapter. It fixes the host to an activity for the booking detail
 * screen.
 */
package com.gn.app.custom.view.home.yuyue;

import com.gn.app.custom.view.home.lease.fragment.ZuLinListAdapter;

import sky.core.SKYActivity;

/**
 * 预约详情的托盘明细，行同租赁详情的产品明细
 */
public class YuLeaseTrayListAdapter extends ZuLinListAdapter {

    public YuLeaseTrayListAdapter(SKYActivity activity) {
        super(activity);
    }
}
