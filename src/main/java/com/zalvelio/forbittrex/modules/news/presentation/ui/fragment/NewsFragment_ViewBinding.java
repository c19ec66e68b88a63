/*
 * Fills NewsFragment's view fields from its layout, attaches a click listener to the add button,
 * and on unbind clears the fields and removes that listener. ButterKnife.bind creates this object
 * and hands it back to the fragment as its Unbinder.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class NewsFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null only between construction and the first unbind; unbind checks it to reject
     * a second call.
     */
    private NewsFragment target;

    /**
     * This is kept only so unbind can remove the listener attached to the add button.
     */
    private View addButtonView;
    
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws IllegalStateException naming the field,
        // so a broken layout fails at bind time rather than on first use.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsRecyclerView, "field 'mNewsRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.addButton, "method 'onCheckButtonClicked'");
        addButtonView = view;
        // The listener receives the fragment directly, so a click reaches onCheckButtonClicked
        // without going through this binding.
        view.setOnClickListener(new NewsCheckButtonListener(this, target));
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mNewsRecyclerView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mEmptyView = null;
        target.mEmptyText = null;

        // Removing the listener drops its reference to the fragment. A repeated unbind never
        // reaches this line because the target check throws first.
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
