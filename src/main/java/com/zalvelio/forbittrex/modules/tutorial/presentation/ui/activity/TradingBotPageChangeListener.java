/*
 * Switches the tutorial's bottom buttons as the selected page changes. On one target page only the
 * continue button is visible; on every other page skip and next show instead. The target index is
 * 22 when the listener was built with isContinueFirstLayout true and 13 otherwise. It writes
 * straight to the activity's package-private button fields, so those must still be bound.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class TradingBotPageChangeListener implements ViewPager.OnPageChangeListener {

  final TradingBotTutorialActivity activity;

  final boolean isContinueFirstLayout;

  TradingBotPageChangeListener(TradingBotTutorialActivity activity, boolean isContinueFirstLayout) {
    this.activity = activity;
    this.isContinueFirstLayout = isContinueFirstLayout;
  }

  /**
   * Scroll progress is ignored; only the settled selection changes the buttons.
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageSelected(int position) {

    // For example, with the flag false, selecting page 13 shows continue and hides the other two
    // buttons. Selecting page 12 or 14 hides continue and shows skip and next.
    if (isContinueFirstLayout) {
      if (position == 22) {
        activity.mContinueButton.setVisibility(View.VISIBLE);
        activity.mSkipButton.setVisibility(View.GONE);
        activity.mNextButton.setVisibility(View.GONE);
      } else {
        activity.mContinueButton.setVisibility(View.GONE);
        activity.mSkipButton.setVisibility(View.VISIBLE);
        activity.mNextButton.setVisibility(View.VISIBLE);
      }
    } else {
      if (position == 13) {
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
}
