/*
 * Adds no behaviour of its own. It reuses BookReturnTrayListAdapter's rows and binding unchanged
 * under its own type, built from an activity.
 */
package com.gn.app.custom.view.home.book.adapter;

import com.gn.app.custom.view.mine.record.adapter.BookReturnTrayListAdapter;

import sky.core.SKYActivity;

/**
 * 预约还筐详情的托盘类型明细：类型、数量（行同 BookReturnTrayListAdapter）
 */
public class HuanLeaseTrayListAdapter extends BookReturnTrayListAdapter {

    public HuanLeaseTrayListAdapter(SKYActivity activity) {
        super(activity);
    }
}
