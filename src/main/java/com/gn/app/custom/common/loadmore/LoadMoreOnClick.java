/*
 * A single-method listener for retrying a load after the network was unavailable.
 */
package com.gn.app.custom.common.loadmore;

/**
 * 如果未联网，那么重新请求网络时回掉
 */
public interface LoadMoreOnClick {
    void onNotHttp();
}
