/*
 * Shows the trading bot tutorial's continue button alone on one page index, and skip plus next
 * everywhere else. Which index counts depends on the mode fixed at construction. Only
 * onPageSelected has any effect, and the two scroll callbacks are empty.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class TradingBotRDPageChangeListener implements ViewPager.OnPageChangeListener {
  final TradingBotTutorialRDActivity activity;
  /**
   * Chooses the trigger page: 23 when true, 13 when false.
   */
  final boolean isExtended;

  TradingBotRDPageChangeListener(TradingBotTutorialRDActivity activity, boolean isExtended) {
    this.activity = activity;
    this.isExtended = isExtended;
  }

  @Override
  public void onPageScrolled(int p, float p2, int p3) {

  }

  @Override
  public void onPageSelected(int p) {
    // For example, with isExtended true, page 23 shows continue and hides skip and next. Page 13
    // in that mode falls into the else branch and shows skip and next.
    if(isExtended){
      if (p == 23) {
        activity.mContinueButton.setVisibility(View.VISIBLE);
        // GONE takes the button out of the layout, not just out of sight, so the remaining buttons
        // can use its space.
        activity.mSkipButton.setVisibility(View.GONE);
        activity.mNextButton.setVisibility(View.GONE);
      } else {
        activity.mContinueButton.setVisibility(View.GONE);
        activity.mSkipButton.setVisibility(View.VISIBLE);
        activity.mNextButton.setVisibility(View.VISIBLE);
      }
    }
    else{
      if (p == 13) {
        activity.mContinueButton.setVisibility(View.VISIBLE);
        activity.mSkipButton.setVisibility(View.GONE);
        activity.mNextButton.setVisibility(View.GONE);
      } else {
        activity.mContinueButton.setVisibility(View.GONE);
        activity.mSkipButton.setVisibility(View.VISIBLE);
        activity.mNextButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int p) {

  }
}
