/*
 * Runs a markets tutorial pager without a toolbar. onCreate inflates its own layout, binds the
 * views, and starts an ExchangeTutorialPresenterImpl with the main-thread and io schedulers and
 * this activity three times. onNext fills the pager, using pageCount as its offscreen limit, and
 * attaches a page listener and the indicator. Button taps go straight to the presenter, and the
 * presenter follows start, pause, resume and destroy through the lifecycle.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import app.ui.tutorial.pager.MarketsHoldKeyRdPagerAdapter;

import me.relex.circleindicator.CircleIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketsHodlTutorialRDActivity extends BaseActivity
        implements MarketsCallbacks.MarketsStepCallbacks {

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
    /**
     * Public, and read by onNext as the pager's offscreen page limit. Changing it changes how many
     * pages stay alive on each side of the current one.
     */
    public int pageCount = 5;

    public void onContinueButtonClick() {
        presenter.onContinueButtonClick();
    }

    @Override
    public void onNext() {
        MarketsHoldKeyRdPagerAdapter adapter = new MarketsHoldKeyRdPagerAdapter(mRootView);
        // With pageCount at 5, up to five pages on either side of the current page stay built.
        mPager.setOffscreenPageLimit(pageCount);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new MarketsHodlTutorialRDPageListener(this));
        mIndicator.setViewPager(mPager);
    }

    @Override
    public void onBack() {
        // Advances one page, so index 3 becomes 4. ViewPager clamps a value past the end.
        mPager.setCurrentItem(mPager.getCurrentItem()+1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_markets_hodl_tutorial_rd);

        // Must follow setContentView so the binding finds the inflated views. The Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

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
        // Guards cover a destroy before onCreate set these fields. Unbinding last nulls every view
        // field.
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
        // No toolbar is bound in this activity, but any android.R.id.home item still maps to a
        // back press and is reported handled.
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
