/*
 * Base for paging lists: on each scroll it reads the row counts from the LinearLayoutManager given
 * at construction and calls loadMore once the last rows come near, while subclasses supply the
 * threshold and the loading and last-page flags.
 */
package com.zalvelio.forbittrex.modules.utils.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolls down to within getVisibleThreshold() rows of its
 * end, unless a page is loading or the last page was reached.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        // Upward and still scrolls (dy <= 0) never load. Example: first visible 40, 8 visible,
        // threshold 5 and 52 rows give 53 >= 52, so loadMore runs, and every further downward
        // event runs it again until isLoading returns true.
        if (dy > 0 && !isLoading() && !isLastPage()
                && firstVisibleItem + visibleItemCount + getVisibleThreshold() >= totalItemCount) {
            loadMore();
        }
    }

    public abstract int getVisibleThreshold();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    protected abstract void loadMore();
}
