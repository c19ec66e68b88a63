/*
 * Hosts a news section with three tab buttons, blogs, news and videos, which swap fragments in one
 * container. Taps reach onBlogsButtonPressed, onNewsButtonPressed and onVideosButtonPressed
 * through the listeners set up by NewsRDActivity_ViewBinding, and those handlers pass the choice
 * on to a NewsPresenter. The NewsTabsCallback methods showBlogs, showNews and showVideos each mark
 * one button selected, put the matching fragment into the container and register it with the
 * presenter. The presenter is created in onCreate, asked for the initial tab on every resume, and
 * detached in onDestroy.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.news.view.NewsTabsView;
import app.news.presenter.NewsPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.news.presentation.ui.fragment.BlogsFragment;
import com.zalvelio.forbittrex.modules.news.presentation.ui.fragment.NewsFragment;
import com.zalvelio.forbittrex.modules.news.presentation.ui.fragment.VideosFragment;
import com.profittrading.forkraken.R;

public class NewsRDActivity extends BaseActivity implements NewsTabsView.NewsTabsCallback {

    Toolbar mToolbar;
    ViewGroup mBlogsButton;
    ViewGroup mNewsButton;
    ViewGroup mVideosButton;
    TextView mToolbarTitle;
    private Context context;
    private Unbinder unbinder;


    private NewsPresenter presenter;


    /**
     * Exactly one of the three buttons is left selected, so the selected state marks the current
     * tab.
     */
    @Override
    public void showNews() {
        mBlogsButton.setSelected(false);
        mNewsButton.setSelected(true);
        mVideosButton.setSelected(false);

        Bundle arguments = new Bundle();
        // isHidden is true here and for videos, and false only for blogs.
        arguments.putBoolean("isHidden", true);

        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(arguments);

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in newsRootLayout, and the class-name tag lets the
        // new one be found later with findFragmentByTag. commit runs asynchronously and throws
        // IllegalStateException once the activity has saved its state.
        transaction.replace(R.id.newsRootLayout, fragment, NewsFragment.class.getName());
        transaction.commit();

        // The presenter gets the new fragment right away, before the transaction has actually run.
        presenter.setFragment(fragment);
    }

    @Override
    public void showVideos() {
        mBlogsButton.setSelected(false);
        mNewsButton.setSelected(false);
        mVideosButton.setSelected(true);

        Bundle arguments = new Bundle();
        arguments.putBoolean("isHidden", true);

        VideosFragment fragment = new VideosFragment();
        fragment.setArguments(arguments);

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.newsRootLayout, fragment, VideosFragment.class.getName());
        transaction.commit();

        presenter.setFragment(fragment);
    }

    public void onBlogsButtonPressed() {

        // The null check keeps a click from failing when no presenter exists.
        if (presenter != null)
            presenter.showBlogsTab();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_rd);
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        mToolbar.setTitle("");

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The title starts as the blogs section title, and setToolbarTitle can replace it later.
        mToolbarTitle.setText(getString(R.string.blogs_section_title));

        presenter = new NewsPresenter(this, context, this);

        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields and removes the button click listeners before the
        // presenter is detached.
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) presenter.detach();
    }

    public void onNewsButtonPressed() {
        if (presenter != null)
            presenter.showNewsTab();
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

        // Unlike onPause, this does not forward the lifecycle event to the presenter. It asks the
        // presenter for the initial tab each time the activity returns to the foreground.
        presenter.loadInitialTab();
    }

    public void onVideosButtonPressed() {
        if (presenter != null)
            presenter.showVideosTab();
    }

    /**
     * Applies the same visibility, click and drawable settings as onCreate, then sets the given
     * text.
     */
    public void setToolbarTitle(String title) {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mToolbarTitle.setText(title);
    }

    @Override
    public void showBlogs() {
        mBlogsButton.setSelected(true);
        mNewsButton.setSelected(false);
        mVideosButton.setSelected(false);

        Bundle arguments = new Bundle();
        arguments.putBoolean("isHidden", false);

        BlogsFragment fragment = new BlogsFragment();
        fragment.setArguments(arguments);

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.newsRootLayout, fragment, BlogsFragment.class.getName());
        transaction.commit();

        presenter.setFragment(fragment);
    }
}
