/*
 * Fills GroupsFragment's four view fields from views found under a root view, using Butter Knife's
 * Utils lookups, and clears them again on unbind. The binding keeps the fragment from construction
 * until unbind, and unbind may run only once.
 */
package com.zalvelio.forbittrex.modules.groups.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class GroupsFragment_ViewBinding implements Unbinder {
    private GroupsFragment target;

    public GroupsFragment_ViewBinding(GroupsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class; the quoted
        // field name only labels that error.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupsRecyclerView, "field 'mGroupsRecyclerView'", RecyclerView.class);
        // mLoadingView is a plain View, so this lookup checks only that the id exists, not the
        // view's class.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        GroupsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check above instead
        // of repeating the work.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mGroupsRecyclerView = null;
        target.mLoadingView = null;
        target.mProgressLoading = null;
    }
}
