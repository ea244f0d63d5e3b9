// Replaces the missing SKY framework (written from this app's callers).
package sky.core.interfaces;

/**
 * Set by SKYBuilder.recyclerviewSwipRefreshId: pull to refresh, and the list reaching its last row.
 */
public interface SKYRefreshListener {
    void onRefresh();

    boolean onScrolledToBottom();
}
