/*
 * On a swipe-down refresh, this stops the spinner at once and then calls the blogs presenter's
 * onResume on the owning fragment.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class BlogsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BlogsFragment fragment;

    BlogsRefreshListener(BlogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.presenter.onResume();
    }
}
