/*
 * Keeps the two pages of MarketsRDFragment's pager informed of their visibility. When the selected
 * page changes, it marks the page being left as hidden and records the new index in currentPage.
 * It then marks the new page visible, logs an Answers custom event and calls refresh() on the
 * parent. Page 0 is cast to HodlRDFragment and page 1 to MarketsRankingRDFragment.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.view.ViewPager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class MarketsPageChangeListener2 implements ViewPager.OnPageChangeListener {




    final MarketsRDFragment fragment;


    MarketsPageChangeListener2(MarketsRDFragment fragment){

        this.fragment = fragment;
    }



    @Override
    public void onPageScrollStateChanged(int position){
    }
	
	

    @Override
    public void onPageSelected(int position){

        // Hide the page being left, then show and refresh the selected one
        if (fragment.currentPage == 0 && position != 0) {
            HodlRDFragment fragment2 = (HodlRDFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 0);
            if (fragment2 != null) {
                fragment2.onHiddenChanged(true);
            }
        } else if (fragment.currentPage == 1 && position != 1) {
            MarketsRankingRDFragment fragment3 = (MarketsRankingRDFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 1);
            if (fragment3 != null) {
                fragment3.onHiddenChanged(true);
            }
        }

        // Updated before the new page is shown, so the next selection knows which page to hide;
        // indexes other than 0 and 1 are stored but trigger nothing else.
        fragment.currentPage = position;
        if (position == 0) {
            Answers.getInstance().logCustom(new CustomEvent("Hodl signals tab"));
            HodlRDFragment fragment2 = (HodlRDFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 0);
            if (fragment2 != null) {
                fragment2.onHiddenChanged(false);
            }
            fragment.refresh();
        }
        else if (position == 1) {
            Answers.getInstance().logCustom(new CustomEvent("Markets ranking tab"));
            MarketsRankingRDFragment fragment3 = (MarketsRankingRDFragment) fragment.pagerAdapter.instantiateItem(fragment.mPager, 1);
            if (fragment3 != null) {
                fragment3.onHiddenChanged(false);
            }
            fragment.refresh();
        }
    }
	
	

    @Override
    public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){
    }
	
	
	


}
