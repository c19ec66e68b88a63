/*
 * Switches the markets HODL tutorial's footer buttons whenever the ViewPager settles on a page,
 * writing the activity's button fields directly; the scroll callbacks are left empty.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class MarketsHodlTutorialPageListener implements ViewPager.OnPageChangeListener {

  final MarketsHodlTutorialActivity activity;

  MarketsHodlTutorialPageListener(MarketsHodlTutorialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {

    // Zero-based index 4 is the fifth page; swiping back to any earlier page takes the else
    // branch, which hides continue and shows skip and next again.
    if (position == 4) {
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
