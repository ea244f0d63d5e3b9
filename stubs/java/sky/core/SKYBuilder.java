// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import sky.core.interfaces.SKYRefreshListener;

/**
 * What a screen's build() sets up: its layouts (toolbar, content, loading/empty/http error), its
 * list and refresh, and the status bar.
 */
public class SKYBuilder {
    int layoutId;
    int toolbarLayoutId;
    int layoutEmptyId;
    int layoutHttpErrorId;
    int layoutLoadingId;
    int recyclerviewId;
    SKYRVAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    int gridOrientation;
    int gridSpanCount;
    GridLayoutManager.SpanSizeLookup spanSizeLookup;
    RecyclerView.ItemDecoration itemDecoration;
    int swipRefreshId;
    SKYRefreshListener refreshListener;
    int[] colorResIds;
    boolean swipBackIsOpen;
    boolean tintIs = true;
    int tintColor;
    boolean tintFitsSystem = true;

    SKYBuilder() {
    }

    public SKYBuilder layoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** a title layout above the content */
    public SKYBuilder toolbarLayoutId(int toolbarLayoutId) {
        this.toolbarLayoutId = toolbarLayoutId;
        return this;
    }

    public SKYBuilder layoutEmptyId(int layoutEmptyId) {
        this.layoutEmptyId = layoutEmptyId;
        return this;
    }

    public SKYBuilder layoutHttpErrorId(int layoutHttpErrorId) {
        this.layoutHttpErrorId = layoutHttpErrorId;
        return this;
    }

    public SKYBuilder layoutLoadingId(int layoutLoadingId) {
        this.layoutLoadingId = layoutLoadingId;
        return this;
    }

    public SKYBuilder recyclerviewId(int recyclerviewId) {
        this.recyclerviewId = recyclerviewId;
        return this;
    }

    public SKYBuilder recyclerviewAdapter(SKYRVAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public SKYBuilder recyclerviewLinearManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public SKYBuilder recyclerviewGridManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** a grid made when the views exist; the lookup and the decoration may be null */
    public SKYBuilder recyclerviewGridLayoutManager(int orientation, int spanCount, GridLayoutManager.SpanSizeLookup spanSizeLookup,
                                                    RecyclerView.ItemDecoration itemDecoration) {
        this.gridOrientation = orientation;
        this.gridSpanCount = spanCount;
        this.spanSizeLookup = spanSizeLookup;
        this.itemDecoration = itemDecoration;
        return this;
    }

    /** the SwipeRefreshLayout in the content; the listener also hears the list reach its end */
    public SKYBuilder recyclerviewSwipRefreshId(int swipRefreshId, SKYRefreshListener listener) {
        this.swipRefreshId = swipRefreshId;
        this.refreshListener = listener;
        return this;
    }

    public SKYBuilder recyclerviewColorResIds(int... colorResIds) {
        this.colorResIds = colorResIds;
        return this;
    }

    /** swipe-back to close: kept, no gesture is installed */
    public SKYBuilder swipBackIsOpen(boolean swipBackIsOpen) {
        this.swipBackIsOpen = swipBackIsOpen;
        return this;
    }

    public SKYBuilder tintIs(boolean tintIs) {
        this.tintIs = tintIs;
        return this;
    }

    public SKYBuilder tintColor(int tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    public SKYBuilder tintFitsSystem(boolean tintFitsSystem) {
        this.tintFitsSystem = tintFitsSystem;
        return this;
    }
}
