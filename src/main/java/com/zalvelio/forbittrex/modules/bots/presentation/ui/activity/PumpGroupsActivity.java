/*
 * Shows a refreshable list of Group items and hands loading and user actions to a
 * SupportPresenter. The presenter reports back through the SyncView.SyncListener callbacks
 * implemented here: setGroups, refreshGroup, showLoading, hideLoading and showInfo. onCreate binds
 * the views before it builds the presenter, so callbacks can reach the views. After that, onResume
 * calls presenter.onRefresh and onPause calls presenter.onDestroy. onDestroy unbinds the views and
 * calls presenter.markReady.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import app.reader.callback.SyncView;
import app.bots.presenter.SupportPresenter;
import app.group.model.Group;
import app.group.ui.adapter.GroupAdapter;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class PumpGroupsActivity extends BaseActivity implements SyncView.SyncListener {
    /**
     * Created in onCreate; stays null until then. onDestroy checks it for null, but onPause,
     * onResume and the menu handler do not.
     */
    SupportPresenter presenter;

    RecyclerView mGroupsRecyclerView;

    View mLoadingView;

    ProgressBar mProgressLoading;

    SwipeRefreshLayout mSwipeRefreshLayout;

    Toolbar mToolbar;
    /**
     * Points to this activity itself and is set in onCreate. showInfo and the refresh colours
     * depend on it.
     */
    private Context context;
    /**
     * Replaced on each setGroups call. refreshGroup relies on it being set.
     */
    private GroupAdapter groupsAdapter;
    private Unbinder unbinder;

    @Override
    public void showInfo() {
        DialogHelper.showInfoDialog(this.context, "Info", "Press the bell icon of a group to receive a notification 5 min before the pump starts. If you own a pump group and want to appear in the list, please contact us. Also contact use if you have a favorite group and want it to appear here.", false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pump_groups);
        // Must come before any use of mToolbar or the other view fields, which stay null until
        // ButterKnife fills them.
        this.unbinder = ButterKnife.bind(this);
        // keep the screen on while this activity is visible
        getWindow().addFlags(128);
        this.context = this;
        // setNavigationIcon comes after setSupportActionBar so it works on the toolbar that now
        // serves as the action bar.
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.groups_long_section_title));
        this.mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
        Context ctx = this.context;
        // The same primary colour is passed three times, so the refresh spinner cycles through a
        // single colour.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(ctx, R.color.colorPrimary), ContextCompat.getColor(ctx, R.color.colorPrimary), ContextCompat.getColor(ctx, R.color.colorPrimary));
        this.mSwipeRefreshLayout.setOnRefreshListener(new PumpGroupsRefreshListener(this));
        // The activity is passed twice, once as the first argument and once as the SyncListener.
        // The presenter is built only after the views are bound, so its callbacks find live views.
        this.presenter = new SupportPresenter(this, this.context, this);
        this.presenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops items from being inflated twice if the options menu is created
        // again.
        menu.clear();
        getMenuInflater().inflate(R.menu.pump_groups_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // After unbind the view fields are null. showLoading and hideLoading check for that and do
        // nothing.
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        SupportPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.markReady();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home goes back and email sends a support email. help calls presenter.closeScreen. Any
        // other id returns false, so the item is left for other handlers.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == com.profittrading.forkraken.R.id.email) {
            this.presenter.sendSupportEmail();
            return true;
        } else if (id != R.id.help) {
            return false;
        } else {
            this.presenter.closeScreen();
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onRefresh in onResume, so the presenter is stopped and restarted each time
        // the screen is hidden and shown again.
        this.presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onRefresh();
    }

    @Override
    public void setGroups(ArrayList<Group> groups) {
        // Each call builds a new adapter from the given list and attaches a fresh
        // PumpGroupEventForwarder. Earlier adapter state is dropped.
        this.groupsAdapter = new GroupAdapter(this, groups);
        this.groupsAdapter.setListener(new PumpGroupEventForwarder(this));
        this.mGroupsRecyclerView.setHasFixedSize(true);
        this.mGroupsRecyclerView.setAdapter(this.groupsAdapter);
        // 1 is LinearLayoutManager's vertical orientation, and false means the list is not
        // reversed.
        this.mGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }

    @Override
    public void onSyncUpdated() {
    }

    @Override
    public void hideLoading() {
        View loadingView = this.mLoadingView;
        if (loadingView != null) {
            // The null check skips this once the views are unbound.
            loadingView.setVisibility(View.GONE);
            // mProgressLoading needs no check of its own, because unbind nulls it together with
            // mLoadingView.
            this.mProgressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshGroup(Group item) {
        // Requires setGroups to have run first; groupsAdapter is null until then.
        this.groupsAdapter.refreshGroup(item);
    }

    @Override
    public void showLoading() {
        View loadingView = this.mLoadingView;
        if (loadingView != null) {
            // The null check skips this once the views are unbound.
            loadingView.setVisibility(View.VISIBLE);
            this.mProgressLoading.setVisibility(View.VISIBLE);
        }
    }
}
