/*
 * Switches the pump config tutorial's footer buttons whenever the ViewPager settles on a page,
 * writing the activity's fields directly; the scroll callbacks are left empty.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class PumpConfigTutorialPageListener implements ViewPager.OnPageChangeListener {

  final PumpConfigTutorialActivity activity;

  PumpConfigTutorialPageListener(PumpConfigTutorialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // Zero-based index 5 is the sixth page; only continue and skip are swapped here, and the
    // activity's next button is never touched by this listener.
    if (position == 5) {
      activity.mContinueButton.setVisibility(View.VISIBLE);
      activity.mSkipButton.setVisibility(View.GONE);
    } else {
      activity.mContinueButton.setVisibility(View.GONE);
      activity.mSkipButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

}
