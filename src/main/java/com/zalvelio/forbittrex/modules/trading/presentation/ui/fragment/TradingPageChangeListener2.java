/*
 * Keeps the trading tabs in a ViewPager informed of their visibility. When a page is selected, the
 * fragment of the page being left gets onHiddenChanged(true), and the host's currentPage is
 * overwritten with the new index. The new tab is then logged as an Answers custom event, its
 * fragment gets onHiddenChanged(false), and the host's onPageChanged runs. Indices 0 to 4 map to
 * the buy, sell, orders, positions and wallet fragments, which are fetched from the pager adapter
 * with instantiateItem.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.view.ViewPager;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class TradingPageChangeListener2 implements ViewPager.OnPageChangeListener {

    final TradingRDFragment fragment;

    TradingPageChangeListener2(TradingRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Tell the page that is being left
        if (fragment.currentPage == 0 && position != 0) {
            // Each page fragment is fetched from the adapter by index and cast to its concrete
            // type. The adapter's page order must match these indices, or the cast throws
            // ClassCastException.
            BuyRDFragment buyRDFragment = (BuyRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 0);
            if (buyRDFragment != null) {
                buyRDFragment.onHiddenChanged(true);
            }
        }
        else if (fragment.currentPage == 1 && position != 1) {
            SellRDFragment sellRDFragment = (SellRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 1);
            if (sellRDFragment != null) {
                sellRDFragment.onHiddenChanged(true);
            }
        }
        else if (fragment.currentPage == 2 && position != 2) {
            OrdersRDFragment ordersRDFragment = (OrdersRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 2);
            if (ordersRDFragment != null) {
                ordersRDFragment.onHiddenChanged(true);
            }
        }
        else if (fragment.currentPage == 3 && position != 3) {
            PositionsRDFragment positionsRDFragment = (PositionsRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 3);
            if (positionsRDFragment != null) {
                positionsRDFragment.onHiddenChanged(true);
            }
        }
        else if (fragment.currentPage == 4 && position != 4) {
            WalletRDFragment walletRDFragment = (WalletRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 4);
            if (walletRDFragment != null) {
                walletRDFragment.onHiddenChanged(true);
            }
        }
        // This must run after the hide branch, because that branch reads the old value. For a move
        // from page 1 to page 3, currentPage 1 hides the sell fragment before it becomes 3. When
        // the old and new index are equal, no hide is sent. An index outside 0 to 4 matches no
        // branch below, so nothing is logged or shown and onPageChanged is skipped, yet
        // currentPage still stores that index.
        fragment.currentPage = position;
        // Log the selected tab and tell its page
        if (position == 0) {
            // Each branch logs its own event name, so analytics counts visits per tab, including
            // moves made by swiping rather than by tapping.
            Answers.getInstance().logCustom(new CustomEvent("Buy tab"));
            BuyRDFragment buyRDFragment2 = (BuyRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 0);
            if (buyRDFragment2 != null) {
                buyRDFragment2.onHiddenChanged(false);
            }
            // This runs only after the new page's fragment has been told it is visible, so the
            // host already sees the updated currentPage.
            fragment.onPageChanged();
        }
        else if (position == 1) {
            Answers.getInstance().logCustom(new CustomEvent("Sell tab"));
            SellRDFragment sellRDFragment2 = (SellRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 1);
            if (sellRDFragment2 != null) {
                sellRDFragment2.onHiddenChanged(false);
            }
            fragment.onPageChanged();
        }
        else if (position == 2) {
            Answers.getInstance().logCustom(new CustomEvent("Orders tab"));
            OrdersRDFragment ordersRDFragment2 = (OrdersRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 2);
            if (ordersRDFragment2 != null) {
                ordersRDFragment2.onHiddenChanged(false);
            }
            fragment.onPageChanged();
        }
        else if (position == 3) {
            Answers.getInstance().logCustom(new CustomEvent("Positions tab"));
            PositionsRDFragment positionsRDFragment2 = (PositionsRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 3);
            if (positionsRDFragment2 != null) {
                positionsRDFragment2.onHiddenChanged(false);
            }
            fragment.onPageChanged();
        }
        else if (position == 4) {
            Answers.getInstance().logCustom(new CustomEvent("Wallet tab"));
            WalletRDFragment walletRDFragment2 = (WalletRDFragment)fragment.pagerAdapter.instantiateItem(fragment.mPager, 4);
            if (walletRDFragment2 != null) {
                walletRDFragment2.onHiddenChanged(false);
            }
            fragment.onPageChanged();
        }
    }

    /**
     * Scroll progress and drag-state changes are ignored; only onPageSelected drives visibility
     * updates and logging.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
