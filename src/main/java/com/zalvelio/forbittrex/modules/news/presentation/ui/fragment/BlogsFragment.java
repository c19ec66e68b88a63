/*
 * Shows blog FeedOptions as a vertical list that can be refreshed by swiping down, and hands user
 * actions to a BlogsPresenter. onCreateView binds the view fields. onActivityCreated then sets the
 * toolbar title, wires BlogsRefreshListener, and creates and starts the presenter, which reports
 * back through showBlogs, hideProgress and showMessage. BlogItemClickListener and
 * BlogsRefreshListener reach into the package-private presenter and mSwipeRefreshLayout fields.
 * Each resume asks the presenter to refresh, pauses are forwarded to it, and onDestroy unbinds the
 * views and then detaches the presenter.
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
import app.news.model.FeedOption;
import app.news.view.BlogsView.BlogsCallback;
import app.news.presenter.BlogsPresenter;
import app.feed.adapter.BlogAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class BlogsFragment extends ViewFragment implements BlogsCallback {
    /**
     * These are package-private so BlogsFragment_ViewBinding can assign them and later set them
     * back to null. They are null before onCreateView and after unbind.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mBlogsRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    /**
     * This is package-private so the listener classes in this package can call the presenter
     * directly.
     */
    BlogsPresenter presenter;
    private Unbinder unbinder;
    private BlogAdapter blogsAdapter;
    private NewsRDActivity newsActivity;

    /**
     * Inflates fragment_blogs and binds the view fields. The Unbinder is kept so that onDestroy can clear
     * those bindings later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //aparece Informacion de blogs.
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_blogs);

        // ButterKnife.bind looks up BlogsFragment_ViewBinding by class name, and that class fills
        // the view fields and becomes the returned Unbinder.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is NewsRDActivity; any other host throws ClassCastException
        // here, before the presenter exists.
        newsActivity = ((NewsRDActivity) getActivity());
        newsActivity.setToolbarTitle(getString(R.string.blogs_section_title));
        // The same primary color is passed for every slot, so the refresh spinner stays one color
        // throughout its cycle.
        mSwipeRefreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new BlogsRefreshListener(this));
        // presenter is first set here. The refresh listener, the item click listener, onPause and onResume
        // all use it without a null check.
        presenter = new BlogsPresenter( this, context, (NewsRDActivity) getActivity(), this);
        presenter.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // This drops any items already in the shared menu, so only blogs_menu remains after
        // inflation.
        menu.clear();
        // newsActivity stays null until onActivityCreated, so a menu built before then is left
        // empty.
        if (newsActivity != null && inflater != null) {
            inflater.inflate(R.menu.blogs_menu, menu);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This returns false for every item, so the selection is left to other handlers.
        item.getItemId();
        return false;
    }

    @Override
    public void showBlogs(ArrayList<FeedOption> blogsArray) {

        // Each call builds a new adapter and layout manager, which replaces any list shown earlier
        // rather than updating it.
        blogsAdapter = new BlogAdapter(context, blogsArray);
        blogsAdapter.setListener(new BlogItemClickListener(this));
        // Declaring a fixed size lets RecyclerView skip re-measuring itself when the adapter's
        // contents change.
        mBlogsRecyclerView.setHasFixedSize(true);
        mBlogsRecyclerView.setAdapter(blogsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mBlogsRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void hideProgress() {
        // This has no null check, so a call after unbind, when mEmptyView is null, throws
        // NullPointerException.
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // This skips a message that arrives after unbind has set the views to null.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks cover a destroy that happens before onCreateView or onActivityCreated has
        // run.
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
        // Refreshes only when visibility turns off. The null check covers a call made before onActivityCreated has
        // created the presenter.
        if(!isVisibleToUser) {
            if(presenter != null) {
                presenter.onRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In the fragment lifecycle onActivityCreated comes before onPause, so presenter is
        // normally set by the time this runs.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onActivityCreated has already
        // called presenter.onStart.
        presenter.onRefresh();
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Without this, the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }
}
