/*
 * Reports which bots tab the user moved to as custom analytics events, and hides the keyboard of
 * the page-1 fragment when page 0 is selected. Events are logged from onPageSelected and again
 * from onPageScrollStateChanged. The latter reads and updates the owning BotsFragment's
 * currentTab, so that field is shared between the fragment and this listener.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.view.ViewPager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class BotsPageChangeListener implements ViewPager.OnPageChangeListener {

  final BotsFragment fragment;

  BotsPageChangeListener(BotsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    if (position == 0) {
      // Page 1 is fetched through the pager adapter. The cast throws ClassCastException unless
      // that item is a PumpFragment.
      PumpFragment fragment = (PumpFragment) this.fragment.pagerAdapter.instantiateItem(this.fragment.mPager, 1);
      if (fragment != null) fragment.hideKeyboard();
      Answers.getInstance().logCustom(new CustomEvent("Trading bot tab"));
    } else if (position == 1) {
      Answers.getInstance().logCustom(new CustomEvent("Signal bot tab"));
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Acts only once the pager has settled on a page other than the stored tab, so settling back
    // on the same tab logs nothing. Positions other than 0 and 1 still update currentTab but log
    // no event.
    if (state == ViewPager.SCROLL_STATE_IDLE && this.fragment.mPager.getCurrentItem() != this.fragment.currentTab) {
      this.fragment.currentTab = this.fragment.mPager.getCurrentItem();
      if (this.fragment.currentTab == 0) {
        Answers.getInstance().logCustom(new CustomEvent("Trading bot tab"));
      } else if (this.fragment.currentTab == 1) {
        Answers.getInstance().logCustom(new CustomEvent("Signal bot tab"));
      }

    }
  }
}
