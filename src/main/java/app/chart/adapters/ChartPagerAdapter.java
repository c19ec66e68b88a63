/*
 * Feeds a three-page tab pager: page 0 is an order book, page 1 a time chart and page 2 a list of
 * last trades. Each page fragment is created with a Bundle carrying the same two strings under the
 * keys "tradingMarket" and "market", and tab titles come from string resources shown in upper
 * case. getCount, getPageTitle and getItem must agree on the same three positions.
 */
package app.chart.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.LastTradesFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.OrderBookFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.TimeChartFragment;
import com.profittrading.forkraken.R;

public class ChartPagerAdapter extends FragmentPagerAdapter {

    private String market;
    private String tradingMarket;
    private Context context;

    public ChartPagerAdapter(FragmentManager fragmentManager, Context context, String tradingMarket, String market) {
        super(fragmentManager);

        this.context = context;
        this.tradingMarket = tradingMarket;
        this.market = market;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 or 1 falls through to the last-trades title, so a title is
        // returned for every position, not only for 2.
        if (position == 0 ) {
            return context.getString(R.string.orderbook_tab_title).toUpperCase();
        } else if (position == 1) {
            return context.getString(R.string.timechart_tab_title).toUpperCase();
        } else {
            return context.getString(R.string.lasttrades_tab_title).toUpperCase();
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // All three branches build the same Bundle and differ only in the fragment class, so a
            // new argument has to be added to each branch.
            Fragment fragment = new OrderBookFragment();
            Bundle arguments = new Bundle();
            arguments.putString("tradingMarket", tradingMarket);
            arguments.putString("market", market);
            fragment.setArguments(arguments);
            return fragment;
        } else if (position == 1) {
            Fragment fragment = new TimeChartFragment();
            Bundle arguments = new Bundle();
            arguments.putString("tradingMarket", tradingMarket);
            arguments.putString("market", market);
            fragment.setArguments(arguments);
            return fragment;
        } else if (position == 2) {
            Fragment fragment = new LastTradesFragment();
            Bundle arguments = new Bundle();
            arguments.putString("tradingMarket", tradingMarket);
            arguments.putString("market", market);
            fragment.setArguments(arguments);
            return fragment;
        }

        // Reached only for positions outside 0 to 2, which the pager does not request while
        // getCount returns 3.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the number of branches in getItem and getPageTitle.
        return 3;
    }
}
