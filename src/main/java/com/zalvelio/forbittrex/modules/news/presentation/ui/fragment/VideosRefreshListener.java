/*
 * On a swipe-down refresh, this turns the spinner off straight away and then calls the videos
 * presenter's onResume on the owning fragment.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VideosFragment fragment;

    VideosRefreshListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.presenter.onResume();
    }
}
