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

/**
 * Shows the blog list that BlogsPresenter passes to showBlogs, and shows presenter messages in the
 * empty view. The presenter calls back into this fragment through BlogsCallback.
 */
public class BlogsFragment extends ViewFragment implements BlogsCallback {
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mBlogsRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    BlogsPresenter presenter;
    private Unbinder unbinder;
    private BlogAdapter blogsAdapter;
    private NewsRDActivity newsActivity;

    /**
     * Inflates fragment_blogs and binds the view fields. The Unbinder is kept so that qd can clear
     * those bindings later.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //aparece Informacion de blogs.
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_blogs);

        // This fills mSwipeRefreshLayout, mBlogsRecyclerView and the other view fields through
        // BlogsFragment_ViewBinding. Every later use of them depends on this call.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The cast assumes the host is a NewsRDActivity. Any other host throws ClassCastException
        // here.
        newsActivity = ((NewsRDActivity) Gc());
        newsActivity.setToolbarTitle(e(R.string.blogs_section_title));
        mSwipeRefreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary),
                android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new BlogsRefreshListener(this));
        // presenter is first set here. The refresh listener, the item click listener, ud and vd
        // all use it without a null check.
        presenter = new BlogsPresenter( this, context, (NewsRDActivity) Gc(), this);
        presenter.onStart();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);

        // Removes any items already in the menu, so only the blogs_menu entries remain.
        menu.clear();
        if (newsActivity != null && inflater != null) {
            inflater.inflate(R.menu.blogs_menu, menu);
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
    public void showBlogs(ArrayList<FeedOption> blogsArray) {

        // Each call builds a new adapter and layout manager, so the whole list is replaced rather
        // than updated in place.
        blogsAdapter = new BlogAdapter(context, blogsArray);
        blogsAdapter.setListener(new BlogItemClickListener(this));
        mBlogsRecyclerView.setHasFixedSize(true);
        mBlogsRecyclerView.setAdapter(blogsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Gc(), RecyclerView.VERTICAL, false);
        mBlogsRecyclerView.setLayoutManager(layoutManager);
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
        // Refreshes only when visibility turns off. The null check covers a call made before b has
        // created the presenter.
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
