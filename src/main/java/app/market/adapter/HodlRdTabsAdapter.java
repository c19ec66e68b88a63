/*
 * Supplies a fixed two-page pager whose page 0 is a new HodlRDFragment and page 1 a new
 * MarketsRankingRDFragment. Each page's title is a string resource, upper-cased. Because getCount
 * returns 2, the pager never asks for any other position.
 */
package app.market.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.HodlRDFragment;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.MarketsRankingRDFragment;
import com.profittrading.forkraken.R;

/**
 * Simple class to pass the information about the tabs
 */
public class HodlRdTabsAdapter extends FragmentPagerAdapter {

    private Context context;
    private boolean useVolume;

    public HodlRdTabsAdapter(android.support.v4.app.FragmentManager fm, Context context, boolean useVolume) {
        super(fm);
        this.context = context;
        this.useVolume = useVolume;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // toUpperCase uses the default locale. Positions outside 0 and 1 get an empty title.
        if (position == 0) {
            return this.context.getString(R.string.hodl_tab_title).toUpperCase();
        } else if (position == 1) {
            return this.context.getString(R.string.markets_tab_title).toUpperCase();
        } else {
            return "";
        }
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // A new fragment is built for each call. FragmentPagerAdapter only calls getItem when no
        // fragment is already attached for that position. Any other position returns null.
        switch (position) {
            case 0:
                return new HodlRDFragment();
            case 1:
                return new MarketsRankingRDFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
