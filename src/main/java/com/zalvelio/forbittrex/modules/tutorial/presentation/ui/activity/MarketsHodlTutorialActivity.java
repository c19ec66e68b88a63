/*
 * Shows the markets tutorial pager under a toolbar with an up arrow. onCreate inflates the layout,
 * binds views through MarketsHodlTutorialActivity_ViewBinding, and sets up the action bar. It then
 * starts an ExchangeTutorialPresenterImpl, giving it the main-thread and io schedulers and this
 * activity three times. Pages appear only when onNext fills the pager, and taps on continue, skip
 * and next are forwarded to the presenter. The presenter's start, pause, resume and destroy follow
 * the activity lifecycle.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation.ExchangeTutorialPresenterImpl;

import com.profittrading.forkraken.R;

import app.ui.callback.MarketsCallbacks;
import app.ui.tutorial.pager.MarketsHoldKeyPagerAdapter;

import me.relex.circleindicator.CircleIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketsHodlTutorialActivity extends BaseActivity
        implements MarketsCallbacks.MarketsStepCallbacks {

    Toolbar mToolbar;
    ViewPager mPager;

    View mRootView;

    RelativeLayout mMainContent;

    CircleIndicator mIndicator;

    TextView mContinueButton;

    TextView mSkipButton;

    TextView mNextButton;

    private Context context;

    private Unbinder unbinder;
    private ExchangeTutorialPresenterImpl presenter;
    private int position = 0;

    public void onContinueButtonClick() {
        presenter.onContinueButtonClick();
    }

    @Override
    public void onNext() {
        // Keeps five pages alive on each side of the current one. The indicator is linked only
        // after the adapter is set.
        MarketsHoldKeyPagerAdapter adapter = new MarketsHoldKeyPagerAdapter(mRootView);
        mPager.setOffscreenPageLimit(5);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new MarketsHodlTutorialPageListener(this));
        mIndicator.setViewPager(mPager);
    }

    @Override
    public void onBack() {
        // Selects the following page, so index 1 becomes 2. ViewPager clamps a value past the last
        // page.
        mPager.setCurrentItem(mPager.getCurrentItem()+1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_markets_hodl_tutorial);

        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        // mToolbar is filled by the binding above, so this must follow ButterKnife.bind. The
        // action bar calls below rely on the toolbar being installed first.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.markets_hodl_section_title));
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);

        presenter = new ExchangeTutorialPresenterImpl(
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
        // The presenter is destroyed before unbinding, because unbinding nulls every view field.
        if (this.presenter != null)
            presenter.destroy();
        if (this.unbinder != null)
            unbinder.unbind();
    }

    public void onNextButtonClick() {
        presenter.goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is treated as a back press.
        // Returning true marks it handled, and every other item goes to the superclass.
        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    public void onSkipButtonClick() {
        presenter.onSkipButtonClick();
    }

}
