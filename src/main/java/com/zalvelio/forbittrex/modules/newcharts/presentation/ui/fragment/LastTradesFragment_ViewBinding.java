/*
 * Fills LastTradesFragment's view fields from the inflated layout and clears them again. The
 * constructor finds six required views by id, and unbind sets those six fields back to null. There
 * are no click listeners, so nothing has to be detached.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;

public class LastTradesFragment_ViewBinding implements Unbinder {

    private LastTradesFragment target;

    public LastTradesFragment_ViewBinding(LastTradesFragment fragment, View source) {
        target = fragment;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.mLastTraderRecyclerView = Utils.findRequiredViewAsType(source, R.id.lastTradesRecyclerView, "field 'mLastTraderRecyclerView'", RecyclerView.class);
        fragment.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        fragment.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
        fragment.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        fragment.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        LastTradesFragment fragment = target;

        // A null target means unbind already ran, so a second call throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            fragment.mSwipeRefreshLayout = null;
            fragment.mLastTraderRecyclerView = null;
            fragment.mLoadingView = null;
            fragment.mErrorView = null;
            fragment.mErrorText = null;
            fragment.mEmptyView = null;
        }
    }
}
