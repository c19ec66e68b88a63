/*
 * Switches the club tutorial's bottom buttons as pages are selected. Only onPageSelected does any
 * work, and the scroll callbacks are left empty. ViewPager does not call onPageSelected for the
 * first page shown after setAdapter, so the buttons' starting visibility comes from the layout.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class TradingClubPageChangeListener implements ViewPager.OnPageChangeListener {
  final TradingClubTutorialActivity activity;

  TradingClubPageChangeListener(TradingClubTutorialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int tabNumber, float positionOffset, int positionOffsetPixels) {

  }

  // The continue button is shown only on the last page.
  @Override
  public void onPageSelected(int tabNumber) {
    // Index 6 is zero-based, so it is the seventh page, and leaving it restores skip. This method
    // reads the activity's bound button fields, which unbind sets to null.
    if (tabNumber == 6) {
      activity.mContinueButton.setVisibility(View.VISIBLE);
      activity.mSkipButton.setVisibility(View.GONE);
    } else {
      activity.mContinueButton.setVisibility(View.GONE);
      activity.mSkipButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
