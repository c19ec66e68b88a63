/*
 * Shows the orders referral tutorial as a view pager driven by an
 * OrdersNotifReferralTutorialPresenterImpl. onCreate inflates the layout, binds views, keeps the
 * screen on, and starts the presenter with main-thread and IO schedulers and this activity three
 * times. Through the ReferralStepCallbacks interface, the presenter calls onNext to install the
 * pager adapter and indicator, onBack to advance one page, and showTitle to set the referral link
 * text. Button and link clicks, and pause, resume and destroy, are forwarded to the presenter.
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
import com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation.OrdersNotifReferralTutorialPresenterImpl;
import app.shared.main.modules.tutorial.presentation.presenter.OrdersNotifReferralTutorialPresenter;
import app.ui.tutorial.pager.OrdersReferralTutorialRdPagerAdapter;
import rx.android.schedulers.AndroidSchedulers;

public class OrdersReferralTutorialRDActivity
    extends BaseActivity
    implements OrdersNotifReferralTutorialPresenter.ReferralStepCallbacks {

  /**
   * Package-private so the binding class can assign them; unbind sets every one back to null.
   */
  ViewPager mPager;
  View mRootView;
  RelativeLayout mMainContent;
  CircleIndicator mIndicator;
  TextView mContinueButton;
  TextView mSkipButton;
  TextView mNextButton;
  TextView mReferralLink;

  private Unbinder unbinder;

  private Context context;

  private int pageIndex = 0;

  private OrdersNotifReferralTutorialPresenterImpl presenter;

  @Override
  public void onNext() {
    OrdersReferralTutorialRdPagerAdapter orderAdapter =
        new OrdersReferralTutorialRdPagerAdapter(mRootView);
    // Two off-screen pages on each side stay alive rather than being rebuilt on swipe.
    mPager.setOffscreenPageLimit(2);
    mPager.setAdapter(orderAdapter);
    OrdersReferralTutorialRDPageListener pageListener =
        new OrdersReferralTutorialRDPageListener(this);
    // Each onNext call adds a new listener on top of any added before.
    mPager.addOnPageChangeListener(pageListener);
    // Must come after setAdapter, since the indicator reads the page count from the pager's
    // adapter.
    mIndicator.setViewPager(mPager);
  }

  @Override
  public void onBack() {
    // ViewPager clamps to the last page. For example, with five pages on index 4, asking for 5
    // stays on 4.
    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_orders_referral_tutorial_rd);
    // Follows setContentView so the binder can find the ids in the inflated window.
    unbinder = ButterKnife.bind(this);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    context = this;
    presenter = new OrdersNotifReferralTutorialPresenterImpl(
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
    // The null checks allow for an onCreate that threw before these fields were set.
    if (presenter != null) {
      presenter.destroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public void onNextButtonClick() {
    // The next button is handed to the presenter's goBack; forward movement happens through
    // onBack.
    presenter.goBack();
  }

  @Override
  protected void onPause() {
    super.onPause();
    presenter.pause();
  }

  public void onReferralLinkClick() {
    // Tapping the referral link text delegates to the presenter, which decides what to open.
    presenter.openReferralLink();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.resume();
  }

  public void onSkipButtonClick() {
    presenter.onSkipButtonClick();
  }

  @Override
  public void showTitle(String title) {
    // mReferralLink is null once unbind has run, so a title delivered after that is silently
    // dropped instead of crashing.
    if (mReferralLink != null) {
      mReferralLink.setText(title);
    }
  }
}
