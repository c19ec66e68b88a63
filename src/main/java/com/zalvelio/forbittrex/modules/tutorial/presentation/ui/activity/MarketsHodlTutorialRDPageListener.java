/*
 * Switches the RD markets HODL tutorial's footer buttons whenever the ViewPager settles on a page;
 * the activity's pageCount, not a fixed number, decides which page counts as the last.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class MarketsHodlTutorialRDPageListener implements ViewPager.OnPageChangeListener {

  final MarketsHodlTutorialRDActivity activity;

  MarketsHodlTutorialRDPageListener(MarketsHodlTutorialRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // The final index is pageCount minus one, e.g. pageCount 4 gives index 3; with a pageCount of
    // 0 the target is -1, which no selected position matches, so continue stays hidden.
    if (position == activity.pageCount - 1) {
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
