/*
 * Page-change listener for NewChartsActivity. It logs an Answers custom event for each selected
 * tab, then acts on that tab's fragment: the order book's updates are stopped, the chart is
 * reloaded and the trades list is refreshed.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.support.v4.view.ViewPager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.LastTradesFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.OrderBookFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.TimeChartFragment;

class TabChangeListener implements ViewPager.OnPageChangeListener {
    final NewChartsActivity activity;

    TabChangeListener(NewChartsActivity newChartsActivity) {
        activity = newChartsActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page indices are fixed: 0 is the order book, 1 the time chart and 2 the last trades. The
        // casts fail if the adapter orders pages differently, and any other index is ignored.
        if (position == 0) {
            Answers.getInstance().logCustom(new CustomEvent("OrderBook tab"));
            // The fragment for the index comes from the pager adapter's instantiateItem, using the
            // activity's pager as container.
            OrderBookFragment fragment = (OrderBookFragment) activity.pagerAdapter.instantiateItem(activity.mPager, 0);
            if (fragment != null) {
                fragment.stopUpdates();
            }
        } else if (position == 1) {
            Answers.getInstance().logCustom(new CustomEvent("Charts tab"));
            // Reloading happens on every selection of the chart page, including returns to it.
            TimeChartFragment fragment = (TimeChartFragment) activity.pagerAdapter.instantiateItem(activity.mPager, 1);
            if (fragment != null) {
                fragment.reloadChart();
            }
        } else if (position == 2) {
            Answers.getInstance().logCustom(new CustomEvent("LastTrades tab"));
            LastTradesFragment fragment = (LastTradesFragment) activity.pagerAdapter.instantiateItem(activity.mPager, 2);
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }
}
