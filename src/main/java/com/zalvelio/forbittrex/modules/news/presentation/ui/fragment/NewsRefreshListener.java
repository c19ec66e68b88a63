/*
 * On a swipe-down refresh, this hides the spinner immediately and then calls onResume on the news
 * fragment's favorites presenter.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsFragment fragment;

    NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.presenter.onResume();
    }
}
