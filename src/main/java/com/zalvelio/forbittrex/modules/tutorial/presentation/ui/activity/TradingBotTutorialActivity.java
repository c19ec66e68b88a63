/*
 * Shows the trading bot tutorial as a swipeable pager with a dot indicator. onCreate picks one of
 * two layouts from the INCLUDE_TB_PACK1 extra, binds views with Butter Knife, and starts a
 * FlaggedTutorialPresenterImpl that gets the same flag and this activity as its callback target.
 * Through TradingStepCallbacks, setNextEnabled builds the adapter, page listener and indicator,
 * and onBack moves the pager forward. Button clicks arrive through listeners the view binding
 * attaches and go on to the presenter, which also follows the activity's resume, pause and
 * destroy.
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
import app.ui.tutorial.pager.TradingNewBotTutorialPagerAdapter;
import me.relex.circleindicator.CircleIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradingBotTutorialActivity extends BaseActivity implements TradingCallbacks.TradingStepCallbacks {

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
        // Stays false when the activity starts with no extras, and getBooleanExtra also returns
        // false when only the key is absent.
        boolean includePack1 = false;
        if (getIntent().getExtras() != null) {
            includePack1 = getIntent().getBooleanExtra("INCLUDE_TB_PACK1", false);
        }
        if (includePack1)
        {
            setContentView(R.layout.activity_trading_bot_tutorial_pack1);
        }
        else
        {
            setContentView(R.layout.activity_trading_bot_tutorial);
        }
        // Binding has to happen before the presenter is created, so that mPager, mIndicator and
        // mRootView are set before any presenter callback uses them.
        unbinder = ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        // The presenter works with the main-thread and IO schedulers, and this activity fills its
        // three activity/context/callback parameters.
        presenter = new FlaggedTutorialPresenterImpl(AndroidSchedulers.mainThread(), Schedulers.io(), this, this, this, includePack1);
        presenter.start();
    }

    @Override
    public void setNextEnabled(boolean includePack1) {
        // The adapter gets the window content view and the pack flag, so that it can build the
        // pages itself.
        TradingNewBotTutorialPagerAdapter mCustomPagerAdapter = new TradingNewBotTutorialPagerAdapter(mRootView, includePack1);
        if (includePack1)
        {
            // ViewPager keeps this many pages alive on each side of the current one. With 23,
            // swiping back and forth in the larger tutorial does not destroy and recreate pages.
            mPager.setOffscreenPageLimit(23);
        }
        else
        {
            mPager.setOffscreenPageLimit(14);
        }
        mPager.setAdapter(mCustomPagerAdapter);
        // addOnPageChangeListener adds a listener rather than replacing one, so calling this
        // method again stacks a second listener and creates a second adapter.
        mPager.addOnPageChangeListener(new TradingBotPageChangeListener(this, includePack1));
        // The indicator is attached after setAdapter, so that it can draw one dot per adapter
        // page.
        mIndicator.setViewPager(mPager);
    }

    // Advances the pager to the next page.
    @Override
    public void onBack() {
        // setCurrentItem clamps an index past the end. For example, with 15 pages a call on index
        // 14 asks for 15 and stays on 14.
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

        // presenter and unbinder are assigned only in onCreate, so these checks cover an activity
        // destroyed before they were set.
        if (presenter != null)
            presenter.destroy();

        // unbind clears the bound fields, so nothing may touch mPager or the buttons after this
        // line.
        if (unbinder != null)
            unbinder.unbind();
    }

    public void onContinueButtonClick() {
        presenter.onContinueButtonClick();
    }

    /**
     * Next is handed to the presenter's goBack instead of moving the pager here. onBack is the
     * method in this class that advances the pager.
     */
    public void onNextButtonClick() {
        presenter.goBack();
    }

    public void onSkipButtonClick() {
        presenter.onSkipButtonClick();
    }

}
