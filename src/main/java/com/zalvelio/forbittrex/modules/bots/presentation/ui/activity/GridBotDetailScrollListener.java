/*
 * Supplies the paging hooks of EndlessScrollListener from the grid bot detail activity's state: it
 * reads the activity's loadingMore and firstPage flags and asks the presenter for the next page.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.zalvelio.forbittrex.modules.utils.widget.EndlessScrollListener;

class GridBotDetailScrollListener extends EndlessScrollListener {

    final GridBotDetailRDActivity activity;

    final int pageSize;

    GridBotDetailScrollListener(GridBotDetailRDActivity activity, LinearLayoutManager layoutManager, int pageSize) {
        super(layoutManager);
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public int getVisibleThreshold() {
        // The page size passed in also serves as the visible threshold.
        return pageSize;
    }

    @Override
    public boolean isLoading() {
        return activity.loadingMore;
    }

    @Override
    public boolean isLastPage() {
        return activity.firstPage;
    }

    @Override
    protected void loadMore() {
        // Setting loadingMore before calling nextPage makes isLoading report true while the
        // request is pending; the flag is shared with the activity.
        activity.loadingMore = true;
        activity.presenter.nextPage();
    }
}
