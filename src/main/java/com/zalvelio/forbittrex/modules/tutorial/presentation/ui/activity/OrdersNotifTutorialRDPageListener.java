/*
 * Switches the RD order notifications tutorial's footer buttons whenever the ViewPager settles on
 * a page; the page that shows continue comes from the activity's offscreenPageLimit field.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class OrdersNotifTutorialRDPageListener implements ViewPager.OnPageChangeListener {

  final OrdersNotifTutorialRDActivity activity;

  OrdersNotifTutorialRDPageListener(OrdersNotifTutorialRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // The target index is offscreenPageLimit minus one, e.g. a value of 2 makes index 1 show
    // continue; changing that field also moves which page hides skip and next.
    if (position == activity.offscreenPageLimit - 1) {
      activity.mContinueButton.setVisibility(View.VISIBLE);
      activity.mSkipButton.setVisibility(View.GONE);
      activity.mNextButton.setVisibility(View.GONE);
    } else {
      activity.mContinueButton.setVisibility(View.GONE);
      activity.mSkipButton.setVisibility(View.VISIBLE);
      activity.mNextButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

}
