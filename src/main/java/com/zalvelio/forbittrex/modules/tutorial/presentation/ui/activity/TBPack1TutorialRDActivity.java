/*
 * Runs the alternate first tutorial pack screen with a finish-style presenter. onCreate inflates
 * the alternate layout, binds the views, keeps the screen on and starts the presenter. onNext puts
 * this variant's pager adapter on the pager, registers the page listener and links the indicator.
 * onBack steps the pager forward by one page. Button handlers forward to the presenter, and
 * lifecycle methods keep the presenter in step with the activity.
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
import com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation.FinishTutorialPresenterImpl;
import com.profittrading.forkraken.R;

import core.global.app.android.tutorial.presentation.contract.TBPack1TutorialContract;
import app.ui.tutorial.pager.TbPack1TutorialRdPagerAdapter;
import rx.android.schedulers.AndroidSchedulers;
import me.relex.circleindicator.CircleIndicator;

import rx.schedulers.Schedulers;

public class TBPack1TutorialRDActivity extends BaseActivity implements TBPack1TutorialContract.ConfigStepCallbacks {

    ViewPager mPager;
    View mRootView;
    RelativeLayout mMainContent;
    CircleIndicator mIndicator;
    TextView mContinueButton;
    TextView mSkipButton;
    TextView mNextButton;

    private FinishTutorialPresenterImpl presenter;

    private Context context;
    private Unbinder unbinder;
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_pack1_tutorial_rd);

        // Same as bind(this). It comes after setContentView so each bound id can be found in the
        // inflated layout.
        unbinder = ButterKnife.bind(TBPack1TutorialRDActivity.this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        // The presenter gets the main-thread and io schedulers and this activity three times.
        // start follows binding so the views exist.
        presenter = new FinishTutorialPresenterImpl(AndroidSchedulers.mainThread(), Schedulers.io(), this, this, this);
        presenter.start();
    }

    public void onContinueButtonClick() {
        presenter.onContinueButtonClick();
    }

    public void onSkipButtonClick() {
        presenter.onSkipButtonClick();
    }

    /**
     * The next button is routed to the presenter's goBack.
     */
    public void onNextButtonClick() {
        presenter.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks protect a destroy that follows an interrupted onCreate.
        if (presenter != null) {
            presenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override public void onNext() {

        TbPack1TutorialRdPagerAdapter _Adapter = new TbPack1TutorialRdPagerAdapter(mRootView);
        // Nine pages on each side stay alive. For example, on page 5, pages 0 to 14 are retained
        // as far as they exist.
        mPager.setOffscreenPageLimit(9);
        mPager.setAdapter(_Adapter);
        // Each onNext call adds one more listener, and earlier ones stay attached.
        mPager.addOnPageChangeListener(new TBPack1RDPageChangeListener(this));

        // Must follow setAdapter so the indicator reflects the adapter's page count.
        mIndicator.setViewPager(mPager);
    }

    @Override public void onBack() {

        // Goes forward one page. Past the last index, ViewPager clamps to the final page.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);

    }
}
