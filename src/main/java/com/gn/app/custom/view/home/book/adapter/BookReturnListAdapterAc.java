/*
 * Reuses BookReturnListAdapter's rows in an activity and changes only the two hooks. The row click
 * opens HuanLeaseDetailActivity, and deletion goes to ACBookReturnListBiz with the booking code.
 */
package com.gn.app.custom.view.home.book.adapter;

import com.gn.app.custom.model.BookModel;
import com.gn.app.custom.view.home.book.ACBookReturnListBiz;
import com.gn.app.custom.view.home.book.HuanLeaseDetailActivity;

import sky.core.SKYActivity;

/**
 * BookReturnListActivity 的预约还笼列表：行同 BookReturnListAdapter，点击进预约详情，删除走 ACBookReturnListBiz
 */
public class BookReturnListAdapterAc extends BookReturnListAdapter {

    public BookReturnListAdapterAc(SKYActivity activity) {
        super(activity);
    }

    @Override
    protected void onItem(BookModel.BookInfo item) {
        HuanLeaseDetailActivity.intent(item);
    }

    @Override
    protected void onDelete(BookModel.BookInfo item) {
        biz(ACBookReturnListBiz.class).deleteBook(item.code);
    }
}
