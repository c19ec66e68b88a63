/*
 * Shows a web-based tutorial chosen by the TUTORIAL_ID extra in a CustomWebView, with a loading
 * overlay on top. onCreate binds the views and starts a WebTutorialPresenterImpl with the tutorial
 * id and this activity as its TutorialStepCallbacks target. Through those callbacks, onSkip shows
 * the overlay with an animated image, and showError loads a URL into the web view. hideLoading is
 * public, so code outside this class can hide the overlay, and the presenter follows the
 * activity's resume, pause and destroy.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation.WebTutorialPresenterImpl;
import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

import app.ui.callback.TutorialCallbacks;

public class WebTutorialsRDActivity extends BaseActivity implements TutorialCallbacks.TutorialStepCallbacks {

    CustomWebView mWebView;

    View mLoadingView;

    ImageView mLoadingImage;


    private Unbinder unbinder;
    private WebTutorialPresenterImpl presenter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tutorials_rd);
        // Views are bound before the presenter starts, so that its callbacks find mWebView and
        // mLoadingView set.
        unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;

        // 1 applies only when the intent has no extras at all. If extras exist but lack
        // TUTORIAL_ID, getIntExtra returns its default of 0.
        int tutorialId = 1;

        if (getIntent().getExtras() != null) {
            tutorialId = getIntent().getIntExtra("TUTORIAL_ID", 0);
        }
        presenter = new WebTutorialPresenterImpl(this, this, this, tutorialId);
        presenter.start();
    }

    public void hideLoading() {
        // The null check keeps a late call from failing after unbind has set the field to null.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter and unbinder are assigned only in onCreate, so these checks cover a destroy
        // that happens earlier.
        if (presenter != null)
            presenter.destroy();

        if (unbinder != null)
            unbinder.unbind();
    }

    // Shows the loading view with the animated loading image.
    @Override
    public void onSkip() {
        // After unbind, mLoadingView is null and this does nothing.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Glide.with(this) ties the GIF request to this activity's lifecycle, and into()
            // starts loading the raw resource into mLoadingImage.
            RequestBuilder<GifDrawable> gifDrawableRequestBuilder = Glide.with(this).asGif();
            gifDrawableRequestBuilder.load(R.raw.loading);
            gifDrawableRequestBuilder.into(mLoadingImage);
        }
    }

    // Loads the given page in the web view without using the cache.
    @Override
    public void showError(String url) {
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A new client, given this activity and its context, is installed on every call before the
        // page loads.
        mWebView.setWebViewClient(new WebTutorialsRDWebViewClient(this, context));
        mWebView.loadUrl(url);
    }
}
