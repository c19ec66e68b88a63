/*
 * Shows Articles as a vertical list that can be refreshed by swiping down, with a loading
 * animation, an empty message and an add action, and hands user actions to a FavoritesPresenter.
 * onCreateView binds the views, and onActivityCreated sets the title, wires the refresh listener,
 * and creates and starts the presenter. The presenter reports back through showProgress,
 * hideProgress, showFavorites, showMessage and clearFavorites. Both the add button and the add
 * menu item lead to openMainScreen, and a tapped row leads to openFeed. Resumes trigger a refresh,
 * and onDestroy unbinds the views and detaches the presenter.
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
import app.news.model.Article;
import app.news.view.FavoritesView.FavoritesCallback;
import app.news.presenter.FavoritesPresenter;
import app.feed.adapter.NewsAdapter;

import com.bumptech.glide.RequestBuilder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class NewsFragment extends ViewFragment implements FavoritesCallback {
    /**
     * These are package-private so NewsFragment_ViewBinding and the listener classes can reach
     * them. They are null before binding and after unbind.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mNewsRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    FavoritesPresenter presenter;
    private Unbinder unbinder;
    private NewsAdapter newsAdapter;
    private NewsRDActivity newsActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //aparece Informacion de Noticias.
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_news);

        // ButterKnife.bind builds NewsFragment_ViewBinding, which also attaches the add button's
        // click listener.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires a NewsRDActivity host; any other host throws ClassCastException before
        // the presenter is created.
        newsActivity = ((NewsRDActivity) getActivity());
        newsActivity.setToolbarTitle(getString(R.string.news_section_title));
        // The primary color fills every slot, so the refresh spinner shows a single color.
        mSwipeRefreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new NewsRefreshListener(this));
        // presenter is first set here. The listeners, onOptionsItemSelected(MenuItem), onPause and onResume use it without a null
        // check.
        presenter = new FavoritesPresenter( this, context, (NewsRDActivity) getActivity(), this);
        presenter.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // This clears whatever the shared menu already holds, so only news_menu items remain.
        menu.clear();
        // newsActivity is null until onActivityCreated, so a menu created earlier gets no items.
        if (newsActivity != null && inflater != null) {
            inflater.inflate(R.menu.news_menu, menu);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only R.id.add is handled and consumed by returning true; any other id returns false and
        // is left to other handlers.
        switch (item.getItemId()) {
            case R.id.add:
                presenter.openMainScreen();
                return true;
        }
        return false;
    }

    @Override
    public void showFavorites(ArrayList<Article> articlesArray) {

        // Each call replaces the adapter and layout manager with new ones built from the given
        // list.
        newsAdapter = new NewsAdapter(context, articlesArray);
        newsAdapter.setListener(new NewsItemClickListener(this));
        mNewsRecyclerView.setHasFixedSize(true);
        mNewsRecyclerView.setAdapter(newsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mNewsRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showProgress() {
        // This does nothing once the views are unbound, so a late call from the presenter cannot
        // touch a null view.
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // animated loading image
            RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> gifRequest = com.bumptech.glide.Glide.with(this).asGif();
            gifRequest.load(Integer.valueOf(R.raw.loading));
            gifRequest.into(mLoadingImage);
        }
    }

    @Override
    public void hideProgress() {
        // This hides only the loading container; the empty view is handled separately by
        // clearFavorites.
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(message);
        }
    }

    @Override
    public void clearFavorites() {
        // This has no null check, so a call after unbind throws NullPointerException.
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * NewsCheckButtonListener calls this for the add button, and it does the same thing as the add
     * menu item.
     */
    public void onCheckButtonClicked() {
        presenter.openMainScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both guards cover a destroy that happens before the views were bound or the presenter
        // was created.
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
        // The lifecycle runs onActivityCreated before any pause, so presenter is normally already
        // set here.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refreshes on every resume, including the first one right after onStart was called
        // in onActivityCreated.
        presenter.onRefresh();
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // This opts the fragment into the options-menu callbacks above; without it, neither one is
        // invoked.
        setHasOptionsMenu(true);
    }
}
