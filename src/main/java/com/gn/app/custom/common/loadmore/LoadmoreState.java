/*
 * Integer codes stored in the adapter to describe the footer's current load-more state.
 */
package com.gn.app.custom.common.loadmore;

/**
 * 加载更多的状态
 */
public interface LoadmoreState {

    int LOADING=0;
    int NOT_DATA=1;
    int NOT_HTTP=2;
    int NOT_AUTO_LOAD=3;
}
