/*
 * Supplies a pager whose pages are a holdings fragment, a markets ranking fragment and, only when
 * hasSignalGroups is true, a signal groups fragment. getCount and the title and fragment switches
 * agree on the positions 0, 1 and 2. Titles are upper-cased string resources.
 */
package app.market.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.HodlFragment;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.MarketsRankingFragment;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.SignalGroupsFragment;
import com.profittrading.forkraken.R;

/**
 * Simple class to pass the information about the tabs
 */
public class HodlTabsAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Decides whether the third page exists. It is read only by getCount, so it is fixed for the
     * adapter's life.
     */
    private boolean hasSignalGroups;

    public HodlTabsAdapter(android.support.v4.app.FragmentManager fm, Context context, boolean hasSignalGroups) {
        super(fm);
        this.context = context;
        this.hasSignalGroups = hasSignalGroups;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 and 1 gets the signal groups title. getCount only exposes such
        // a position when hasSignalGroups is true.
        if (position == 0) {
            return this.context.getString(R.string.hodl_tab_title).toUpperCase();
        } else if (position == 1) {
            return this.context.getString(R.string.markets_tab_title).toUpperCase();
        } else {
            return this.context.getString(R.string.signal_groups_tab_title).toUpperCase();
        }
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // A new fragment is built for each call. Positions outside 0 to 2 return null, but
        // getCount keeps the pager within that range.
        switch (position) {
            case 0:
                return new HodlFragment();
            case 1:
                return new MarketsRankingFragment();
            case 2:
                return new SignalGroupsFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Two pages by default, or three when signal groups are shown.
        return hasSignalGroups ? 3 : 2;
    }
}
