/*
 * Logs analytics events as the user moves between the three market tabs and refreshes the ranking
 * page when the pager settles on it. It shares currentPage with MarketsFragment to tell a real
 * page change from a drag that returns to the same page.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.view.ViewPager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class MarketsPageChangeListener implements ViewPager.OnPageChangeListener {
    final MarketsFragment fragment;

    MarketsPageChangeListener(MarketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 each log one event, and any other position logs nothing. The
        // scroll-state handler below logs a second event for the same move.
        if (position == 0) {
            Answers.getInstance().logCustom(new CustomEvent("Hodl signals tab"));
        } else if (position == 1) {
            Answers.getInstance().logCustom(new CustomEvent("Markets ranking tab"));
        } else if (position == 2) {
            Answers.getInstance().logCustom(new CustomEvent("Trading groups tab"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is idle: the pager has settled on a page.
        if (state == 0 && this.fragment.mPager.getCurrentItem() != this.fragment.currentPage) {
            // Worked example: swiping from page 0 to page 1 first logs "Markets ranking tab" in
            // onPageSelected. When the pager goes idle, getCurrentItem returns 1, which differs
            // from currentPage 0. currentPage then becomes 1, "Ranking tab" is logged and the
            // ranking fragment refreshes.
            this.fragment.currentPage = this.fragment.mPager.getCurrentItem();
            if (this.fragment.currentPage == 0) {
                Answers.getInstance().logCustom(new CustomEvent("Hodl tab"));
            } else if (this.fragment.currentPage == 1) {
                Answers.getInstance().logCustom(new CustomEvent("Ranking tab"));
                // The cast assumes page 1 of the adapter holds a MarketsRankingFragment. A
                // different fragment there would throw ClassCastException.
                MarketsRankingFragment frag = (MarketsRankingFragment) this.fragment.pagerAdapter.instantiateItem(this.fragment.mPager, 1);
                if (frag != null) {
                    frag.refresh();
                }
            } else if (this.fragment.currentPage == 2) {
                Answers.getInstance().logCustom(new CustomEvent("Trading groups tab"));
            }
        }
    }
}
