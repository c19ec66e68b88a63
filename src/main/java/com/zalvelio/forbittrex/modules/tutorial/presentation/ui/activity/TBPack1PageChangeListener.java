/*
 * On each page selection, shows Continue alone on one page and Skip with Next everywhere else.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class TBPack1PageChangeListener implements ViewPager.OnPageChangeListener {
  final TBPack1TutorialActivity activity;

  TBPack1PageChangeListener(TBPack1TutorialActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    // Index 8 is the ninth page counting from 0. Every other index, including any above 8, hides
    // Continue and shows Skip and Next.
    if (position == 8) {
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
