/*
 * Takes the NewsInfo that NewsDetailActivity.intent stored under "data" and hands only its code to
 * the activity through setCode.
 */
package com.gn.app.custom.view.home.news;

import android.os.Bundle;

import com.gn.app.custom.model.NewsModel;

import sky.core.SKYBiz;

public class NewsDetailBiz extends SKYBiz<NewsDetailActivity> {

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        NewsModel.NewsInfo newsInfo = (NewsModel.NewsInfo)bundle.getSerializable("data");
        ui().setCode(newsInfo.code);
    }

}
