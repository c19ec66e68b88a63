/*
 * Hosts a paged tutorial whose flow is driven by a CloseTutorialPresenterImpl. onCreate inflates
 * the layout, binds the views, keeps the screen on, and starts the presenter. The presenter is
 * built with main-thread and IO schedulers and receives this activity three times. It calls back
 * through onNext, which installs the pager adapter and indicator, and onBack, which moves the
 * pager forward one page. Button clicks and the pause, resume and destroy lifecycle steps are all
 * forwarded to the presenter.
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
import app.ui.tutorial.pager.OrdersNotifTutorialPagerAdapter;
import rx.android.schedulers.AndroidSchedulers;

public class OrdersNotifTutorialActivity
    extends BaseActivity
    implements CloseTutorialPresenter.OrdersStepCallbacks {

  /**
   * Package-private so the binding class in this package can assign them; all are null after
   * unbind.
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
    OrdersNotifTutorialPagerAdapter orderAdapter = new OrdersNotifTutorialPagerAdapter(mRootView);
    // Keeps two pages on each side of the current one alive instead of rebuilding them.
    mPager.setOffscreenPageLimit(2);
    mPager.setAdapter(orderAdapter);
    OrdersNotifTutorialPageListener pageListener = new OrdersNotifTutorialPageListener(this);
    // Each call to onNext adds another listener; listeners from earlier calls stay registered.
    mPager.addOnPageChangeListener(pageListener);
    // Attached after setAdapter because the indicator takes its page count from the pager's
    // adapter.
    mIndicator.setViewPager(mPager);
  }

  @Override
  public void onBack() {
    // ViewPager clamps the target index. For example, with a three-page adapter on index 2, asking
    // for 3 leaves it on 2.
    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_orders_notif_tutorial);
    // Must follow setContentView, since the binder looks up the ids in the window's view tree.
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
    // These null checks cover an onCreate that failed before the presenter or binder was assigned.
    if (presenter != null) {
      presenter.destroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public void onNextButtonClick() {
    // The next button is routed to the presenter's goBack rather than to a forward call on the
    // pager.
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
