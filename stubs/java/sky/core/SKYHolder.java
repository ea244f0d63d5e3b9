// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A row of a SKYRVAdapter; its ButterKnife fields and clicks are bound on creation.
 */
public abstract class SKYHolder<T> extends RecyclerView.ViewHolder {
    SKYRVAdapter adapter;

    public SKYHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** @param model the item (null for the load-more row) */
    public abstract void bindData(T model, int position);

    /** the adapter that last bound this row (its getState() for the load-more row) */
    protected SKYRVAdapter getAdapter() {
        return adapter;
    }
}
