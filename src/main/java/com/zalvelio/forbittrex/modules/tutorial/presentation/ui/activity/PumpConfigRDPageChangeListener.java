/*
 * Switches the tutorial buttons on each page change, comparing the selected index with the
 * activity's offscreenPageLimit.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class PumpConfigRDPageChangeListener implements ViewPager.OnPageChangeListener {
  final PumpConfigTutorialRDActivity activity;

  PumpConfigRDPageChangeListener(PumpConfigTutorialRDActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    // With offscreenPageLimit at 5, index 4 shows only Continue. Index 3 brings back Skip and
    // Next, so swiping back restores them.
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
}
