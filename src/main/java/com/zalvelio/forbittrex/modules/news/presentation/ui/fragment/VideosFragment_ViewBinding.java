/*
 * Fills VideosFragment's view fields from its layout and sets them to null again on unbind.
 * ButterKnife.bind creates this object and returns it to the fragment as its Unbinder.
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

public class VideosFragment_ViewBinding implements Unbinder {
    /**
     * This is set by the constructor and set to null by the first unbind; null means the bindings
     * are already cleared.
     */
    private VideosFragment target;
    
    public VideosFragment_ViewBinding(VideosFragment target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // or has the wrong view type, so a layout lacking these ids fails during binding.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mVideosRecyclerView = Utils.findRequiredViewAsType(source, R.id.videosRecyclerView, "field 'mVideosRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        VideosFragment target = this.target;
        if (target == null) {
            // Unbinding twice is treated as an error, so the owner must call unbind exactly once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mVideosRecyclerView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
    }
}
