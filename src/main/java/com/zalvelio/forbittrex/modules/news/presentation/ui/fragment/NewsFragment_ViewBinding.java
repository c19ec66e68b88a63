package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.profittrading.forkraken.R;

/**
 * Binds NewsFragment's view fields and its add button. The button view is kept so that unbind can
 * detach its listener.
 */
public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    private View addButtonView;
    
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = c_2.b(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mNewsRecyclerView = c_2.b(source, R.id.newsRecyclerView, "field 'mNewsRecyclerView'", RecyclerView.class);
        target.mLoadingView = c_2.a(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = c_2.b(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mEmptyView = c_2.b(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = c_2.b(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        View view;
        // The add button is looked up as a plain View. Only its click listener is needed.
        view = c_2.a(source, R.id.addButton, "method 'onCheckButtonClicked'");
        addButtonView = view;
        // The listener forwards each click to target.onCheckButtonClicked.
        view.setOnClickListener(new NewsCheckButtonListener(this, target));
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any repeated call fails the check above.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mNewsRecyclerView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mEmptyView = null;
        target.mEmptyText = null;

        // Clearing the listener drops the button's link to the listener, and through it the link
        // to the fragment and this binding.
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
