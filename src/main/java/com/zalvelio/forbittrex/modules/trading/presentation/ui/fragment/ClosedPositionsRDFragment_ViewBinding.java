/*
 * Connects ClosedPositionsRDFragment to the closed-orders layout. The constructor stores eight
 * views from the inflated view in the fragment's fields, and unbind sets them back to null. No
 * virtual-orders label is looked up, since the positions fragment has no field for it.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class ClosedPositionsRDFragment_ViewBinding implements Unbinder {
    private ClosedPositionsRDFragment target;

    public ClosedPositionsRDFragment_ViewBinding(ClosedPositionsRDFragment target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing
        // or the view has the wrong type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mClosedOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.closedOrdersRecyclerView, "field 'mClosedOrdersRecyclerView'", RecyclerView.class);
        // Uses findRequiredView because a plain View needs no type check.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        ClosedPositionsRDFragment target = this.target;
        // A second call throws, so the bindings can be cleared only once; the fragment's onDestroy
        // is the caller.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSwipeRefreshLayout = null;
            target.mClosedOrdersRecyclerView = null;
            target.mLoadingView = null;
            target.mLoadingImage = null;
            target.mErrorView = null;
            target.mErrorText = null;
            target.mEmptyView = null;
            target.mEmptyText = null;
        }
    }
}
