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

/**
 * Shows the video entries that VideosPresenter passes to showVideos, and shows presenter messages
 * in the empty view.
 */
public class VideosFragment extends ViewFragment implements VideosCallback {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mVideosRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    VideosPresenter presenter;
    private Unbinder unbinder;
    private VideoAdapter videosAdapter;
    private NewsRDActivity newsActivity;

    /**
     * Inflates fragment_videos and binds the view fields. The Unbinder is kept so that qd can
     * clear those bindings later.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_videos);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The cast assumes the host is a NewsRDActivity. Any other host throws ClassCastException
        // here.
        newsActivity = ((NewsRDActivity) Gc());
        newsActivity.setToolbarTitle(e(R.string.videos_section_title));
        mSwipeRefreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new VideosRefreshListener(this));
        // presenter is first set here. The listeners, ud and vd use it without a null check.
        presenter = new VideosPresenter( this, context, (NewsRDActivity) Gc(), this);
        presenter.onStart();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);

        // Removes any items already in the menu, so only the videos_menu entries remain.
        menu.clear();
        if (newsActivity != null && inflater != null) {
            inflater.inflate(R.menu.videos_menu, menu);
        }

    }

    /**
     * Handles no menu item and always returns false.
     */
    @Override
    public boolean b(MenuItem item) {
        item.getItemId();
        return false;
    }

    @Override
    public void showVideos(ArrayList<FeedOptionEntry> videosArray) {

        // Each call builds a new adapter and layout manager, replacing the previous list.
        videosAdapter = new VideoAdapter(context, videosArray);
        videosAdapter.setListener(new VideosItemClickListener(this));
        mVideosRecyclerView.setHasFixedSize(true);
        mVideosRecyclerView.setAdapter(videosAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Gc(), RecyclerView.VERTICAL, false);
        mVideosRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void hideProgress() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // mEmptyView is null after unbind, so a message that arrives late is dropped.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(message);
        }
    }

    /**
     * Bindings are released before the presenter is detached. The null checks cover a bind or a
     * presenter that was never created.
     */
    @Override
    public void qd() {
        super.qd();
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void h(boolean isVisibleToUser) {
        super.h(isVisibleToUser);
        // Refreshes only when visibility turns off. The null check covers a call made before b.
        if(!isVisibleToUser) {
            if(presenter != null) {
                presenter.onRefresh();
            }
        }
    }

    @Override
    public void ud() {
        super.ud();
        presenter.onPause();
    }

    @Override
    public void vd() {
        super.vd();
        presenter.onRefresh();
    }

    @Override
    public void c(Bundle args) {
        super.c(args);
        m(true);
    }
}
