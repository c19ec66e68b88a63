/*
 * Passes a tap on an item in the unselected-feeds list to the activity's presenter through
 * saveFeed, the same call that the selected list makes.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.activity;

import app.news.model.Feed;
import app.feed.adapter.SelectionAdapter;

class UnselectedItemListener implements SelectionAdapter.OnSelectionItemClickListener {
    final NewsFeedSelectionRDActivity activity;

    UnselectedItemListener(NewsFeedSelectionRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Feed item) {
        activity.presenter.saveFeed(item);
    }
}
