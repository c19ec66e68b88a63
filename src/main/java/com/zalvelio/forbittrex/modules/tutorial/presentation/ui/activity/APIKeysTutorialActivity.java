/*
 * Hosts a swipeable tutorial. onCreate inflates the layout, binds its views through
 * APIKeysTutorialActivity_ViewBinding, and starts a WalletTutorialPresenterImpl. That presenter
 * receives the main-thread and io schedulers plus this activity three times. The pager gets its
 * pages only when onNext runs, and taps on continue, skip and next are passed straight to the
 * presenter. The presenter's start, pause, resume and destroy follow the activity lifecycle, and
 * onDestroy releases the view bindings after the presenter.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation.WalletTutorialPresenterImpl;

import com.profittrading.forkraken.R;

import app.ui.callback.ApiKeyCallbacks;
import app.ui.tutorial.pager.PumpApiKeyPagerAdapter;

import me.relex.circleindicator.CircleIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class APIKeysTutorialActivity extends BaseActivity
        implements ApiKeyCallbacks.ApiKeyStepCallbacks {

    ViewPager mPager;

    View mRootView;

    RelativeLayout mMainContent;

    CircleIndicator mIndicator;

    TextView mContinueButton;

    TextView mSkipButton;

    TextView mNextButton;

    private Context context;

    private Unbinder unbinder;
    private WalletTutorialPresenterImpl presenter;
    private int position = 0;

    public void onContinueButtonClick() {
        presenter.onContinueButtonClick();
    }

    @Override
    public void onNext() {
        // Builds the pager from the root content view and keeps six pages alive on each side of
        // the current one. The dot indicator is linked last, once the pager has its adapter.
        PumpApiKeyPagerAdapter adapter = new PumpApiKeyPagerAdapter(mRootView);
        mPager.setOffscreenPageLimit(6);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new APIKeysTutorialPageListener(this));
        mIndicator.setViewPager(mPager);
    }

    @Override
    public void onBack() {
        // Moves to the following page, so index 2 becomes 3. ViewPager clamps an index past the
        // last page.
        mPager.setCurrentItem(mPager.getCurrentItem()+1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_api_keys_tutorial);

        // Must come after setContentView, because the binding looks up views in the inflated tree.
        // The returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        presenter = new WalletTutorialPresenterImpl(
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                this,
                this,
                this
        );
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity destroyed before onCreate assigned these fields.
        // Unbinding comes last because it nulls every view field, so nothing may touch the views
        // after it.
        if (this.presenter != null)
            this.presenter.destroy();
        if (this.unbinder != null)
            this.unbinder.unbind();
    }

    public void onNextButtonClick() {
        presenter.goBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.resume();
    }

    public void onSkipButtonClick() {
        this.presenter.onSkipButtonClick();
    }

}
