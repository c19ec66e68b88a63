/*
 * Connects ClosedOrdersRDFragment to its layout. The constructor looks up nine views in the
 * inflated view and stores them in the fragment's fields, and unbind sets those fields back to
 * null. ButterKnife.bind in the fragment's onCreateView creates this object, which the fragment
 * keeps as its Unbinder and releases in onDestroy.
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

public class ClosedOrdersRDFragment_ViewBinding implements Unbinder {
    private ClosedOrdersRDFragment target;

    public ClosedOrdersRDFragment_ViewBinding(ClosedOrdersRDFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view has the wrong type; the quoted text names the field in that message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mClosedOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.closedOrdersRecyclerView, "field 'mClosedOrdersRecyclerView'", RecyclerView.class);
        // mLoadingView only needs to be a View, so findRequiredView is used without a type check.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        target.mVirtualOrdersLabel = Utils.findRequiredViewAsType(source, R.id.virtualOrdersLabel, "field 'mVirtualOrdersLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        ClosedOrdersRDFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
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
            target.mVirtualOrdersLabel = null;
        }
    }
}
