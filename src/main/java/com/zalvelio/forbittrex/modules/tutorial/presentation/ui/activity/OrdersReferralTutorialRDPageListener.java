/*
 * Switches the RD orders referral tutorial's footer buttons whenever the ViewPager settles on a
 * page, writing the activity's button fields directly; the scroll callbacks are left empty.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class OrdersReferralTutorialRDPageListener implements ViewPager.OnPageChangeListener {

  final OrdersReferralTutorialRDActivity activity;

  OrdersReferralTutorialRDPageListener(OrdersReferralTutorialRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // Zero-based index 1 is the second page; going back to page 0 takes the else branch, which
    // hides continue and restores skip and next.
    if (position == 1) {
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
