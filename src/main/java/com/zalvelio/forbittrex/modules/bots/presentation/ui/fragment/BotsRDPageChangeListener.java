/*
 * On each page change in the bots pager, records the selection through the owning BotsRDFragment.
 * It then dismisses the keyboard of every other page that is a PumpRDFragment and tells each page
 * whether it is now hidden. When scrolling settles it also reads and writes the fragment's
 * currentTab, so tab tracking runs both on selection and on idle.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.view.ViewPager;

import app.base.fragment.ContextFragment;

class BotsRDPageChangeListener implements ViewPager.OnPageChangeListener {

  final BotsRDFragment fragment;

  BotsRDPageChangeListener(BotsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    this.fragment.trackTabSelected(position);

    int count = this.fragment.pagerAdapter.getCount();
    // Only pages other than the selected one dismiss their keyboard. Every item is cast to
    // ContextFragment, which throws ClassCastException for any other type.
    for (int i = 0; i < count; i++) {
      if (i != position) {
        ContextFragment pumpFragment = (ContextFragment) this.fragment.pagerAdapter.instantiateItem(this.fragment.mPager, i);
        if (pumpFragment instanceof PumpRDFragment) {
          PumpRDFragment fragment = (PumpRDFragment) pumpFragment;
          if (fragment != null) fragment.dismissKeyboard();
        }
      }
    }

    // Each page gets onHiddenChanged(position != i). With three pages and position 1, pages 0 and
    // 2 receive true and page 1 receives false.
    for (int i = 0; i < count; i++) {
      ContextFragment pumpFragment = (ContextFragment) this.fragment.pagerAdapter.instantiateItem(this.fragment.mPager, i);
      if (pumpFragment != null) pumpFragment.onHiddenChanged(position != i);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Tracks again only when the settled page differs from currentTab, then stores it so a later
    // settle on that same page is ignored.
    if (state == ViewPager.SCROLL_STATE_IDLE && this.fragment.mPager.getCurrentItem() != this.fragment.currentTab) {
      this.fragment.currentTab = this.fragment.mPager.getCurrentItem();
      this.fragment.trackTabSelected(this.fragment.currentTab);
    }
  }
}
