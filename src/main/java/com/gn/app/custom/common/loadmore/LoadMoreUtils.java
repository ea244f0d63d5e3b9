/*
 * Helpers for the load-more footer, which is the last row of a SKYRVAdapter list. changeState
 * stores a LoadmoreState code in the adapter and redraws only that row. isNotHttp reads the code
 * back to test for the no-network state. getHolder inflates the footer row.
 */
package com.gn.app.custom.common.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gn.app.custom.R;

import sky.core.L;
import sky.core.SKYRVAdapter;

public class LoadMoreUtils {

    /**
     * 状态
     *
     * @param recyclerView
     * @param skyrvAdapter
     * @param state
     */
    public final static void changeState(RecyclerView recyclerView, SKYRVAdapter skyrvAdapter, int state) {
        if (recyclerView == null || skyrvAdapter == null) {
            L.i("加载更多不能为空~");
            return;
        }
        // Only the last row is refreshed because the footer displays the state; for example, with
        // 11 items position 10 is redrawn.
        int lastPosition = skyrvAdapter.getItemCount() - 1;
        skyrvAdapter.setState(state);
        skyrvAdapter.notifyItemChanged(lastPosition);
    }

    /**
     * 是否网络错误状态
     *
     * @param recyclerView
     * @param skyrvAdapter
     * @return
     */
    public final static boolean isNotHttp(RecyclerView recyclerView, SKYRVAdapter skyrvAdapter) {
        boolean isNotHttp = false;
        // Null arguments report false, so callers treat them as not being in the network-error
        // state.
        if (recyclerView == null || skyrvAdapter == null) {
            L.i("加载更多不能为空~");
            return isNotHttp;
        }
        isNotHttp = skyrvAdapter.getState() == LoadmoreState.NOT_HTTP;
        return isNotHttp;
    }

    /**
     * 获取holder
     *
     * @param viewGroup
     * @return
     */
    public final static LoadMoreHolder getHolder(ViewGroup viewGroup) {
        // Inflated against the parent for layout params but not attached (false), since
        // RecyclerView attaches holder views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_load_more, viewGroup, false);
        return new LoadMoreHolder(view);
    }
}
