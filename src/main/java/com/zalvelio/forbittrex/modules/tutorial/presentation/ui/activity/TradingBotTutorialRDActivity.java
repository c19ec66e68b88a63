/*
 * Shows the RD variant of the trading bot tutorial. It chooses between two RD layouts from the
 * INCLUDE_TB_PACK1 extra, binds them with Butter Knife, and starts a FlaggedTutorialPresenterImpl
 * with that flag. As the TradingStepCallbacks target, setNextEnabled installs the RD pager
 * adapter, an RD page listener and the dot indicator, and onBack steps the pager forward by one.
 * The continue, next and skip clicks come through the RD listener classes wired by the view
 * binding and go on to the presenter, which also follows the resume, pause and destroy lifecycle.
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
import com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation.FlaggedTutorialPresenterImpl;
import com.profittrading.forkraken.R;

import app.ui.callback.TradingCallbacks;
import app.ui.tutorial.pager.TradingNewBotTutorialRdPagerAdapter;
import me.relex.circleindicator.CircleIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradingBotTutorialRDActivity extends BaseActivity implements TradingCallbacks.TradingStepCallbacks {

    ViewPager mPager;

    View mRootView;

    RelativeLayout mMainContent;

    CircleIndicator mIndicator;

    TextView mContinueButton;

    TextView mSkipButton;

    TextView mNextButton;

    private Context context;

    private Unbinder unbinder;

    private FlaggedTutorialPresenterImpl presenter;

    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the flag stays false. With extras that lack the key, getBooleanExtra's
        // default is also false.
        boolean includePack1 = false;
        if (getIntent().getExtras() != null) {
            includePack1 = getIntent().getBooleanExtra("INCLUDE_TB_PACK1", false);
        }
        if (includePack1)
        {
            // Both RD layouts must contain every id that the RD view binding requires, or binding
            // throws.
            setContentView(R.layout.activity_trading_bot_tutorial_pack1_rd);
        }
        else
        {
            setContentView(R.layout.activity_trading_bot_tutorial_rd);
        }

        // Views are bound before the presenter exists, so that callbacks it makes can rely on
        // mPager and mIndicator.
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        // Apart from the layouts, the pack flag also decides which page set setNextEnabled builds,
        // because the presenter receives it here.
        presenter = new FlaggedTutorialPresenterImpl(AndroidSchedulers.mainThread(), Schedulers.io(), this, this, this, includePack1);
        presenter.start();
    }

    @Override
    public void setNextEnabled(boolean includePack1) {
        // The RD adapter builds its pages from the window content view, and the flag selects the
        // page set.
        TradingNewBotTutorialRdPagerAdapter mCustomPagerAdapter = new TradingNewBotTutorialRdPagerAdapter(mRootView, includePack1);
        if (includePack1)
        {
            // The RD pack variant keeps 24 neighbouring pages alive on each side, one more than
            // the non-RD activity. Pages are then rarely torn down during swipes.
            mPager.setOffscreenPageLimit(24);
        }
        else
        {
            mPager.setOffscreenPageLimit(14);
        }
        mPager.setAdapter(mCustomPagerAdapter);
        // Each call adds another listener and replaces the adapter. Calling this method twice
        // therefore leaves two RD page listeners on the pager.
        mPager.addOnPageChangeListener(new TradingBotRDPageChangeListener(this, includePack1));
        // Attaching the indicator after setAdapter lets it size its dots from the new adapter.
        mIndicator.setViewPager(mPager);
    }

    // Advances the pager to the next page.
    @Override
    public void onBack() {
        // An index past the last page is clamped by setCurrentItem, so on the final page this has
        // no effect.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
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

        // Both fields are set only in onCreate, so these checks protect a destroy that happens
        // before they were assigned.
        if (presenter != null)
            presenter.destroy();

        // After unbinding, the view fields are null, and the RD listeners no longer reach this
        // activity.
        if (unbinder != null)
            unbinder.unbind();
    }

    public void onContinueButtonClick() {
        presenter.onContinueButtonClick();
    }

    public void onNextButtonClick() {
        // The next button calls goBack on the presenter. onBack is the callback in this class that
        // actually moves the pager forward.
        presenter.goBack();
    }

    public void onSkipButtonClick() {
        presenter.onSkipButtonClick();
    }
}
