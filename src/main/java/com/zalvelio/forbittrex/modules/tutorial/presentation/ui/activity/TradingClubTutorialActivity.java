/*
 * Shows the trading club tutorial as a pager with a dot indicator and skip and continue buttons.
 * onCreate inflates a single fixed layout, binds it with Butter Knife, and starts a
 * TradingClubTutorialPresenterImpl with this activity as its ClubStepCallbacks target. onNext
 * installs the pager adapter, a TradingClubPageChangeListener that swaps skip for continue, and
 * the indicator. Button clicks from the bound listeners go to the presenter, which also follows
 * the activity's lifecycle.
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
import com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation.TradingClubTutorialPresenterImpl;
import com.profittrading.forkraken.R;

import app.ui.callback.ClubCallbacks;
import app.ui.tutorial.pager.TradingClubTutorialPagerAdapter;
import me.relex.circleindicator.CircleIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradingClubTutorialActivity extends BaseActivity implements ClubCallbacks.ClubStepCallbacks {

    ViewPager mPager;

    View mRootView;

    RelativeLayout mMainContent;

    CircleIndicator mIndicator;

    TextView mContinueButton;

    TextView mSkipButton;

    private Context context;

    private Unbinder unbinder;

    private TradingClubTutorialPresenterImpl presenter;

    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_club_tutorial);
        // Binding must come before the presenter starts, so that onNext finds mPager and
        // mIndicator set.
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        // Unlike the trading bot screens, this presenter takes no flag, only the two schedulers
        // and the activity three times.
        presenter = new TradingClubTutorialPresenterImpl(AndroidSchedulers.mainThread(), Schedulers.io(), this, this, this);
        presenter.start();
    }

    @Override
    public void onNext() {
        TradingClubTutorialPagerAdapter mCustomPagerAdapter = new TradingClubTutorialPagerAdapter(mRootView);
        // With 7 pages kept on each side, pages stay inflated as the user swipes.
        mPager.setOffscreenPageLimit(7);
        mPager.setAdapter(mCustomPagerAdapter);
        // The listener reads mContinueButton and mSkipButton from this activity. A second onNext
        // call would also add a second listener.
        mPager.addOnPageChangeListener(new TradingClubPageChangeListener(this));
        mIndicator.setViewPager(mPager);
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

        // The presenter and unbinder are set only in onCreate, so they may still be null if the
        // activity is destroyed earlier.
        if (presenter != null)
            presenter.destroy();

        if (unbinder != null)
            unbinder.unbind();
    }

    public void onContinueButtonClick() {
        presenter.onContinueButtonClick();
    }

    public void onSkipButtonClick() {
        presenter.onSkipButtonClick();
    }
}
