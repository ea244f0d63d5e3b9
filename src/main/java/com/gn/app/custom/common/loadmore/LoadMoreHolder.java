/*
 * Footer row for a paged list that shows the adapter's load-more state and restarts loading on a
 * tap. bindData reads the state from the owning SKYRVAdapter and sets three views and the title.
 * onReload runs only from the network-error or tap-to-load state: it switches the adapter to
 * LOADING, redraws this row, then finds the screen that owns the adapter and calls its
 * onScrolledToBottom. That screen is either the activity itself or a fragment nested at any depth.
 */
package com.gn.app.custom.common.loadmore;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.gn.app.custom.R;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;
import sky.core.interfaces.SKYRefreshListener;

/**
 * 加载更多（列表最后一行）：按适配器的 LoadmoreState 显示加载中、没有更多、网络错误或点击加载
 */
public class LoadMoreHolder extends SKYHolder<Object> {

    @BindView(R.id.progress_spinner)
    CircularProgressView mProgressSpinner;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.ll_http_error)
    LinearLayout llHttpError;

    public LoadMoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object model, int position) {
        // With no adapter attached yet, the row is drawn as loading.
        int state = getAdapter() == null ? LoadmoreState.LOADING : getAdapter().getState();
        // A network error swaps the normal row for the error layout. Every other state shows the
        // normal row, with the spinner only while LOADING, so NOT_DATA shows the end-of-list text
        // with no spinner.
        llItem.setVisibility(state == LoadmoreState.NOT_HTTP ? View.GONE : View.VISIBLE);
        llHttpError.setVisibility(state == LoadmoreState.NOT_HTTP ? View.VISIBLE : View.GONE);
        mProgressSpinner.setVisibility(state == LoadmoreState.LOADING ? View.VISIBLE : View.GONE);
        if (state == LoadmoreState.NOT_DATA) {
            mTvTitle.setText("没有更多了");
        } else if (state == LoadmoreState.NOT_AUTO_LOAD) {
            mTvTitle.setText("点击加载");
        } else {
            mTvTitle.setText("加载中");
        }
    }

    /**
     * 网络错误或点击加载时：改为加载中，并让列表所在的页面加载下一页
     */
    @OnClick({R.id.tv_title, R.id.tv_reload})
    void onReload() {
        SKYRVAdapter adapter = getAdapter();
        // Taps in any other state return here, so once the state is LOADING, repeat taps do
        // nothing until some other code sets a new state.
        if (adapter == null || (adapter.getState() != LoadmoreState.NOT_HTTP && adapter.getState() != LoadmoreState.NOT_AUTO_LOAD)) {
            return;
        }
        adapter.setState(LoadmoreState.LOADING);
        // Redraws this row at once so the spinner replaces the error or tap prompt.
        adapter.notifyItemChanged(getAdapterPosition());
        SKYActivity activity = adapter.activity();
        if (activity == null) {
            return;
        }
        // The adapter match makes sure the activity actually owns this list, not just any activity
        // that can page; otherwise the owning fragment is searched.
        if (activity instanceof SKYRefreshListener && activity.adapter() == adapter) {
            ((SKYRefreshListener) activity).onScrolledToBottom();
        } else {
            SKYRefreshListener host = findHost(activity.getSupportFragmentManager().getFragments(), adapter);
            if (host != null) {
                host.onScrolledToBottom();
            }
        }
    }

    /**
     * 在 fragments（含子 fragment）里找持有 adapter 的页面
     */
    private static SKYRefreshListener findHost(List<Fragment> fragments, SKYRVAdapter adapter) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SKYRefreshListener && fragment instanceof SKYFragment
                    && ((SKYFragment) fragment).adapter() == adapter) {
                return (SKYRefreshListener) fragment;
            }
            // The search is depth-first, checking each fragment before its children. Children are
            // searched only under non-null fragments that are added, and a null entry in the list
            // is passed over.
            if (fragment != null && fragment.isAdded()) {
                SKYRefreshListener host = findHost(fragment.getChildFragmentManager().getFragments(), adapter);
                if (host != null) {
                    return host;
                }
            }
        }
        return null;
    }
}
