/*
 * Switches the API keys tutorial's footer buttons whenever the ViewPager settles on a page,
 * writing the activity's button fields directly; only page selection matters, so the scroll
 * callbacks stay empty.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class APIKeysTutorialPageListener implements ViewPager.OnPageChangeListener {

  final APIKeysTutorialActivity activity;

  APIKeysTutorialPageListener(APIKeysTutorialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // Last page shows the continue button instead of skip/next
    if (position == 5) {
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
