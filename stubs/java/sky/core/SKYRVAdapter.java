// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of a SKY screen. A null item is the load-more row (newLoadMoreHolder); the others
 * are made by newViewHolder and filled by SKYHolder.bindData. The state is the app's load-more
 * state, kept for the load-more row.
 */
public abstract class SKYRVAdapter<T, V extends SKYHolder> extends RecyclerView.Adapter<V> {
    private static final int TYPE_LOAD_MORE = -1001;

    private final Object host;
    private List<T> items;
    private int state;

    public SKYRVAdapter(SKYActivity activity) {
        this.host = activity;
    }

    public SKYRVAdapter(SKYFragment fragment) {
        this.host = fragment;
    }

    public SKYRVAdapter(SKYDialogFragment dialogFragment) {
        this.host = dialogFragment;
    }

    public abstract V newViewHolder(ViewGroup parent, int viewType);

    /** the row drawn for a null item */
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        return new SKYHolder<Object>(new View(parent.getContext())) {
            @Override
            public void bindData(Object model, int position) {
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? TYPE_LOAD_MORE : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LOAD_MORE ? (V) newLoadMoreHolder(parent, viewType) : newViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(V holder, int position) {
        holder.adapter = this;
        holder.bindData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    /** shows this list (kept, not copied; null = empty) */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** inserts the rows at the position (before the load-more row when given its position) */
    public void addList(int position, List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        position = Math.max(0, Math.min(position, items.size()));
        items.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void add(int position, T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(position, item);
        notifyItemInserted(position);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** the screen that made this adapter (a fragment's or dialog's activity), if it is a SKYActivity */
    public SKYActivity activity() {
        Object activity = host instanceof SKYActivity ? host
                : host instanceof SKYFragment ? ((SKYFragment) host).getActivity()
                : ((SKYDialogFragment) host).getActivity();
        return activity instanceof SKYActivity ? (SKYActivity) activity : null;
    }

    /** the host's biz when it is of the class, else the newest live one */
    public <B extends SKYBiz> B biz(Class<B> bizClass) {
        return host instanceof SKYActivity ? ((SKYActivity<?>) host).biz(bizClass)
                : host instanceof SKYFragment ? ((SKYFragment<?>) host).biz(bizClass)
                : ((SKYDialogFragment<?>) host).biz(bizClass);
    }
}
