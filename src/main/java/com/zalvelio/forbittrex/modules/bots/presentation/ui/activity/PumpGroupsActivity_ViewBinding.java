/*
 * Connects a PumpGroupsActivity to its toolbar, swipe-refresh layout, group list, loading view and
 * progress bar. unbind() nulls those fields again. No listeners are attached, so unbind() has
 * nothing else to remove.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class PumpGroupsActivity_ViewBinding implements Unbinder {
    private PumpGroupsActivity target;

    /**
     * Each lookup throws IllegalStateException if source lacks the id. The quoted text names the
     * field in that message.
     */
    public PumpGroupsActivity_ViewBinding(PumpGroupsActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mGroupsRecyclerView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.groupsRecyclerView, "field 'mGroupsRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.loadingView, "field 'mLoadingView'");
        target.mProgressLoading = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PumpGroupsActivity target = this.target;
        // A null target shows the bindings were already cleared. A second unbind() throws and does
        // not pass quietly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding is marked unbound first. The nulled fields
        // make the activity's loading-view null checks skip.
        this.target = null;
        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mGroupsRecyclerView = null;
        target.mLoadingView = null;
        target.mProgressLoading = null;
    }
}
