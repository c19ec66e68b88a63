/*
 * Relays ViewPager tab selection to the trading pages: the buy or sell page being left is told it
 * is hidden, the newly selected page is told it is shown, a custom Answers event naming the tab is
 * logged, and the host's onTabChanged runs. The host's currentPosition carries the previous index
 * between calls, and the casts require pages 0 to 3 to be the buy, sell, orders and wallet
 * fragments, or a ClassCastException follows.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.view.ViewPager;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class TradingPageChangeListener implements ViewPager.OnPageChangeListener {
  final TradingFragment fragment;

  TradingPageChangeListener(TradingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // DO NOTHING
  }

  // Called with the newly selected tab position
  @Override
  public void onPageSelected(int position) {
    // Notify the buy or sell tab that is being left
    if (fragment.currentPosition == 0 && position != 0) {
      // Only leaving page 0 or 1 sends a hide; leaving orders or wallet sends none. Moving from 1
      // to 2, the sell page is hidden here, then the orders page is shown below.
      BuyFragment buyFragment = (BuyFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 0);
      if (buyFragment != null) {
        buyFragment.onHiddenChanged(true);
      }
    } else if (fragment.currentPosition == 1 && position != 1) {
      SellFragment sellFragment = (SellFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 1);
      if (sellFragment != null) {
        sellFragment.onHiddenChanged(true);
      }
    }

    // Stored before the show step, so the new index is in place when onTabChanged runs; for a
    // position above 3 this update is the only effect.
    fragment.currentPosition = position;

    if (position == 0) {
      // Track event
      Answers.getInstance().logCustom(new CustomEvent("Buy tab"));
      BuyFragment buyFragment = (BuyFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 0);
      if (buyFragment != null) {
        buyFragment.onHiddenChanged(false);
      }
      fragment.onTabChanged();
    } else if (position == 1) {
      // Track event
      Answers.getInstance().logCustom(new CustomEvent("Sell tab"));
      SellFragment sellFragment = (SellFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 1);
      if (sellFragment != null) {
        sellFragment.onHiddenChanged(false);
      }
      fragment.onTabChanged();
    } else if (position == 2) {
      // Track event
      Answers.getInstance().logCustom(new CustomEvent("Orders tab"));
      OrdersFragment ordersFragment = (OrdersFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 2);
      if (ordersFragment != null) {
        ordersFragment.onHiddenChanged(false);
      }
      fragment.onTabChanged();
    } else if (position == 3) {
      // Track event
      Answers.getInstance().logCustom(new CustomEvent("Wallet tab"));
      WalletFragment walletFragment = (WalletFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 3);
      if (walletFragment != null) {
        walletFragment.onHiddenChanged(false);
      }
      fragment.onTabChanged();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // DO NOTHING
  }
}
