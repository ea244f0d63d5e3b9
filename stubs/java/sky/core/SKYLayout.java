// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The views a SKYBuilder describes, shared by SKYActivity, SKYFragment and SKYDialogFragment:
 * [toolbar] above a frame holding the content and the loading/empty/http error layouts (GONE
 * until shown), the list with its adapter and layout manager, pull to refresh and the
 * reached-the-end watcher.
 */
final class SKYLayout {
    final SKYBuilder builder;
    private View root;
    private View content;
    private View loading;
    private View empty;
    private View httpError;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipRefresh;
    /** item count at which onScrolledToBottom last fired; -1 = armed */
    private int bottomAt = -1;

    SKYLayout(SKYBuilder builder) {
        this.builder = builder;
    }

    View create(LayoutInflater inflater, ViewGroup container) {
        SKYBuilder b = builder;
        if (b.toolbarLayoutId == 0 && b.layoutLoadingId == 0 && b.layoutEmptyId == 0 && b.layoutHttpErrorId == 0) {
            root = content = inflater.inflate(b.layoutId, container, false);
            return root;
        }
        Context context = inflater.getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (b.toolbarLayoutId != 0) {
            column.addView(inflater.inflate(b.toolbarLayoutId, column, false));
        }
        FrameLayout frame = new FrameLayout(context);
        column.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content = inflater.inflate(b.layoutId, frame, false);
        frame.addView(content);
        loading = state(inflater, frame, b.layoutLoadingId);
        empty = state(inflater, frame, b.layoutEmptyId);
        httpError = state(inflater, frame, b.layoutHttpErrorId);
        root = column;
        return root;
    }

    private static View state(LayoutInflater inflater, FrameLayout frame, int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, frame, false);
        view.setVisibility(View.GONE);
        frame.addView(view);
        return view;
    }

    /** Sets up the list and the refresh in the bound views. */
    void list(Context context) {
        final SKYBuilder b = builder;
        if (b.recyclerviewId != 0) {
            recyclerView = root.findViewById(b.recyclerviewId);
        }
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = b.layoutManager;
            if (layoutManager == null && b.gridSpanCount > 0) {
                GridLayoutManager grid = new GridLayoutManager(context, b.gridSpanCount, b.gridOrientation, false);
                if (b.spanSizeLookup != null) {
                    grid.setSpanSizeLookup(b.spanSizeLookup);
                }
                layoutManager = grid;
            }
            recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(context));
            if (b.itemDecoration != null) {
                recyclerView.addItemDecoration(b.itemDecoration);
            }
            if (b.adapter != null) {
                recyclerView.setAdapter(b.adapter);
            }
        }
        if (b.swipRefreshId == 0 || b.refreshListener == null) {
            return;
        }
        swipRefresh = root.findViewById(b.swipRefreshId);
        if (swipRefresh != null) {
            if (b.colorResIds != null) {
                swipRefresh.setColorSchemeResources(b.colorResIds);
            }
            swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    bottomAt = -1;
                    b.refreshListener.onRefresh();
                }
            });
        }
        if (recyclerView == null) {
            return;
        }
        if (b.adapter != null) {
            // a new list re-arms the watcher
            b.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    bottomAt = -1;
                }
            });
        }
        // fires once each time a scroll down brings the last row into view; a scroll up re-arms it
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy < 0) {
                    bottomAt = -1;
                }
                RecyclerView.Adapter adapter = view.getAdapter();
                if (dy <= 0 || adapter == null || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int count = adapter.getItemCount();
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                if (count > 0 && last == count - 1 && bottomAt != count) {
                    bottomAt = count;
                    b.refreshListener.onScrolledToBottom();
                }
            }
        });
    }

    /** Status bar colour, and whether the content draws under it (API 21+). */
    void tint(Activity activity) {
        SKYBuilder b = builder;
        if (!b.tintIs || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (b.tintColor != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, b.tintColor));
        }
        if (b.tintFitsSystem) {
            root.setFitsSystemWindows(true);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    void showContent() {
        show(content);
    }

    void showLoading() {
        show(loading);
    }

    void showEmpty() {
        show(empty);
    }

    void showHttpError() {
        show(httpError);
    }

    /** shows the view in the frame and hides the others; nothing when it is not configured */
    private void show(View view) {
        if (view == null) {
            return;
        }
        for (View v : new View[]{content, loading, empty, httpError}) {
            if (v != null) {
                v.setVisibility(v == view ? View.VISIBLE : View.GONE);
            }
        }
    }
}
