/*
 * Runs the RD variant of the orders tutorial: a view pager whose setup and navigation are driven
 * by a CloseTutorialPresenterImpl. onCreate sets the layout, binds views, keeps the screen on, and
 * starts a presenter built with main-thread and IO schedulers plus this activity three times. The
 * presenter's onNext callback installs the adapter, page listener and indicator, and onBack
 * advances one page. Clicks and lifecycle events are handed to the presenter.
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

import com.profittrading.forkraken.R;

import me.relex.circleindicator.CircleIndicator;

import rx.schedulers.Schedulers;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation.CloseTutorialPresenterImpl;
import app.shared.main.modules.tutorial.presentation.presenter.CloseTutorialPresenter;
import app.ui.tutorial.pager.OrdersNotifTutorialRdPagerAdapter;
import rx.android.schedulers.AndroidSchedulers;

public class OrdersNotifTutorialRDActivity
    extends BaseActivity
    implements CloseTutorialPresenter.OrdersStepCallbacks {

  /**
   * Public and read each time onNext runs, so a change takes effect at the next adapter setup. The
   * value 2 keeps two pages on each side alive.
   */
  public int offscreenPageLimit = 2;
  /**
   * Filled by the binding class in this package and reset to null by its unbind.
   */
  ViewPager mPager;
  View mRootView;
  RelativeLayout mMainContent;
  CircleIndicator mIndicator;
  TextView mContinueButton;
  TextView mSkipButton;
  TextView mNextButton;
  private Unbinder unbinder;

  private Context context;

  private int pageIndex = 0;

  private CloseTutorialPresenterImpl presenter;

  @Override
  public void onNext() {
    OrdersNotifTutorialRdPagerAdapter orderAdapter =
        new OrdersNotifTutorialRdPagerAdapter(mRootView);
    mPager.setOffscreenPageLimit(offscreenPageLimit);
    mPager.setAdapter(orderAdapter);
    OrdersNotifTutorialRDPageListener pageListener = new OrdersNotifTutorialRDPageListener(this);
    // Every onNext call registers one more listener; earlier ones are not removed.
    mPager.addOnPageChangeListener(pageListener);
    // Set after the adapter so the indicator can size itself from the adapter's page count.
    mIndicator.setViewPager(mPager);
  }

  @Override
  public void onBack() {
    // ViewPager caps the index at the last page. For example, with four pages on index 3,
    // requesting 4 stays on 3.
    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_orders_notif_tutorial_rd);
    // Follows setContentView because the binder searches the inflated window for the ids.
    unbinder = ButterKnife.bind(this);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    context = this;
    presenter = new CloseTutorialPresenterImpl(
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        this,
        this,
        this);
    presenter.start();
  }

  public void onContinueButtonClick() {
    presenter.onContinueButtonClick();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards against an onCreate that threw before presenter or unbinder were set.
    if (presenter != null) {
      presenter.destroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public void onNextButtonClick() {
    // The next button maps to the presenter's goBack; the pager moves only through the callbacks
    // above.
    presenter.goBack();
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
