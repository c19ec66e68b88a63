/*
 * Fragment holding the group list screen's views: a swipe-refresh layout, a RecyclerView and a
 * loading view with its progress bar.
 */
package com.zalvelio.forbittrex.modules.groups.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import app.base.fragment.ViewFragment;
import app.group.listener.GroupListener;

public class GroupsFragment extends ViewFragment implements GroupListener {


    ///////////////////////////////////////////////////////////////
    /// Variables
    ///////////

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mGroupsRecyclerView;
    View mLoadingView;
    ProgressBar mProgressLoading;

}
