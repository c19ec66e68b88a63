/*
 * Shows FeedOptionEntry videos as a vertical list that can be refreshed by swiping down, and hands
 * user actions to a VideosPresenter. onCreateView binds the view fields. onActivityCreated then
 * sets the toolbar title, wires VideosRefreshListener, and creates and starts the presenter, which
 * answers through showVideos, hideProgress and showMessage. VideosItemClickListener and
 * VideosRefreshListener use the package-private presenter and mSwipeRefreshLayout fields. Each
 * resume asks the presenter to refresh, pauses are passed on to it, and onDestroy unbinds the
 * views before detaching the presenter.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.news.model.FeedOptionEntry;
import app.news.view.VideosView.VideosCallback;
import app.news.presenter.VideosPresenter;
import app.feed.adapter.VideoAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class VideosFragment extends ViewFragment implements VideosCallback {
    /**
     * These are package-private so VideosFragment_ViewBinding can fill them and set them back to
     * null. They hold no views before onCreateView or after unbind.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mVideosRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    /**
     * This is package-private so VideosItemClickListener and VideosRefreshListener can call it.
     */
    VideosPresenter presenter;
    private Unbinder unbinder;
    private VideoAdapter videosAdapter;
    private NewsRDActivity newsActivity;

    /**
     * Inflates fragment_videos and binds the view fields. The Unbinder is kept so that onDestroy can
     * clear those bindings later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_videos);

        // ButterKnife.bind finds VideosFragment_ViewBinding by class name, and that object is
        // returned as the Unbinder.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes a NewsRDActivity host; any other host throws ClassCastException here.
        newsActivity = ((NewsRDActivity) getActivity());
        newsActivity.setToolbarTitle(getString(R.string.videos_section_title));
        // One primary color is given for all slots, so the refresh spinner never changes color.
        mSwipeRefreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new VideosRefreshListener(this));
        // presenter is first set here. The listeners, onPause and onResume use it without a null check.
        presenter = new VideosPresenter( this, context, (NewsRDActivity) getActivity(), this);
        presenter.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // This empties the shared menu first, so only videos_menu items are shown afterwards.
        menu.clear();
        // newsActivity is set in onActivityCreated, so a menu requested before then stays empty.
        if (newsActivity != null && inflater != null) {
            inflater.inflate(R.menu.videos_menu, menu);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This returns false for every item, leaving the selection to other handlers.
        item.getItemId();
        return false;
    }

    @Override
    public void showVideos(ArrayList<FeedOptionEntry> videosArray) {

        // Every call builds a new adapter and layout manager, which discards the previously shown
        // list.
        videosAdapter = new VideoAdapter(context, videosArray);
        videosAdapter.setListener(new VideosItemClickListener(this));
        // The fixed-size hint lets RecyclerView skip re-measuring itself when the adapter's data
        // changes.
        mVideosRecyclerView.setHasFixedSize(true);
        mVideosRecyclerView.setAdapter(videosAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mVideosRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void hideProgress() {
        // This is not null-checked, so calling it after unbind throws NullPointerException.
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // This ignores a message delivered after unbind has set the views to null.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These guards cover a destroy that comes before the views were bound or the presenter was
        // built.
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // Refreshes only when visibility turns off. The null check covers a call made before onActivityCreated.
        if(!isVisibleToUser) {
            if(presenter != null) {
                presenter.onRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fragment lifecycle order puts onActivityCreated before onPause, so presenter is normally
        // set at this point.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refreshes on every resume, the first one included, which follows the onStart call
        // made in onActivityCreated.
        presenter.onRefresh();
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // This enables the options-menu callbacks; without it, the framework never calls them for
        // this fragment.
        setHasOptionsMenu(true);
    }
}
