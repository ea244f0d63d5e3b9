/*
 * Reuses NewsAdapter's rows and clicks and adds only the load-more footer, so the news list can
 * page.
 */
package com.gn.app.custom.view.home.news.adapter;

import android.view.ViewGroup;

import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.view.home.adapter.NewsAdapter;

import sky.core.SKYFragment;
import sky.core.SKYHolder;

/**
 * 新闻列表（分页），行同首页新闻 NewsAdapter，点击进新闻详情
 */
public class NewsListAdapter extends NewsAdapter {

    public NewsListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        // The footer comes from the shared LoadMoreUtils, the same as in the other paged lists.
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }
}
