/*
 * Finds each view of the RD other-apps layout by id in the root view and writes it into the
 * package-private fields of OtherAppsRDFragment, including the loading image that showLoading
 * fills. unbind nulls every one of those fields.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class OtherAppsRDFragment_ViewBinding implements Unbinder {
    private OtherAppsRDFragment target;

    public OtherAppsRDFragment_ViewBinding(OtherAppsRDFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
        // another class, and uses the quoted field text in the message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mOtherAppsRecyclerView = Utils.findRequiredViewAsType(source, R.id.otherAppsRecyclerView, "field 'mOtherAppsRecyclerView'", RecyclerView.class);
        // Kept as a plain View, so no type check is made.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing it first makes a repeated unbind call throw
        // IllegalStateException.
        OtherAppsRDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mOtherAppsRecyclerView = null;
        target.mLoadingView = null;
        target.mLoadingImage = null;
        target.mErrorView = null;
        target.mErrorText = null;
        target.mEmptyView = null;
    }
}
