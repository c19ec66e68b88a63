/*
 * Shows a screen where the user picks news feeds, laid out as two vertical lists: feeds already
 * chosen and feeds not chosen. onCreate binds the views through ButterKnife, sets up the toolbar
 * and creates a FeedsPresenter, which then drives the screen through the FeedsCallback methods.
 * showProgress and hideProgress toggle a loading overlay, showFeeds fills both lists, and
 * showMessage reveals an empty-state text. Taps on list items go back to the presenter through
 * SelectedItemListener and UnselectedItemListener, which read the package-visible presenter field.
 * Lifecycle events pause and resume the presenter and finally detach it.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.model.Feed;
import app.news.view.FeedsView;
import app.news.presenter.FeedsPresenter;
import app.feed.adapter.SelectionAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class NewsFeedSelectionRDActivity extends BaseActivity implements FeedsView.FeedsCallback {

    /**
     * NewsFeedSelectionRDActivity_ViewBinding fills these package-visible fields during
     * ButterKnife.bind and sets them back to null in unbind, so after onDestroy they are null.
     */
    Toolbar mToolbar;
    TextView mToolbarTitle;
    RecyclerView mNewsSelectorSelectedRecyclerView;
    RecyclerView mNewsSelectorUnselectedRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mEmptyView;
    TextView mEmptyText;

    private Context context;
    private Unbinder unbinder;


    /**
     * Package-visible so that SelectedItemListener and UnselectedItemListener can reach it when a
     * list item is tapped.
     */
    FeedsPresenter presenter;
    private SelectionAdapter selectedAdapter;
    private SelectionAdapter unselectedAdapter;


    @Override
    public void showProgress() {
        // The null check skips the overlay once the views are unbound, for example if progress is
        // reported after onDestroy.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Glide.with(this) ties the GIF load to this activity's lifecycle, so the request is
            // cleared when the activity is destroyed.
            RequestBuilder<GifDrawable> gifRequest = Glide.with(this).asGif();
            gifRequest.load(R.raw.loading);
            gifRequest.into(mLoadingImage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed_selection_rd);
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        setSupportActionBar(mToolbar);
        // Both the action bar title and the toolbar's own title are blanked, so only the custom
        // mToolbarTitle text shows.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        mToolbar.setTitle("");
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mToolbarTitle.setText(getString(R.string.news_selection_title));

        presenter = new FeedsPresenter(this, context, this);

        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        if (this.presenter != null) presenter.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void showFeeds(ArrayList<Feed> selectedFeeds, ArrayList<Feed> unselectedFeeds) {

        // Every call replaces both adapters with new ones built over the given lists, so each
        // result from the presenter redraws both lists from scratch.
        selectedAdapter = new SelectionAdapter(this.context, selectedFeeds);
        selectedAdapter.setListener(new SelectedItemListener(this));
        mNewsSelectorSelectedRecyclerView.setHasFixedSize(true);
        mNewsSelectorSelectedRecyclerView.setAdapter(selectedAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mNewsSelectorSelectedRecyclerView.setLayoutManager(mLayoutManager);

        unselectedAdapter = new SelectionAdapter(this.context, unselectedFeeds);
        unselectedAdapter.setListener(new UnselectedItemListener(this));
        mNewsSelectorUnselectedRecyclerView.setHasFixedSize(true);
        mNewsSelectorUnselectedRecyclerView.setAdapter(unselectedAdapter);
        // A second LayoutManager is needed because a RecyclerView rejects a LayoutManager that is
        // already attached to another RecyclerView.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mNewsSelectorUnselectedRecyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void showMessage(String message) {
        // This is guarded like showProgress, so a message that arrives after unbinding is ignored.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(message);
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

}
