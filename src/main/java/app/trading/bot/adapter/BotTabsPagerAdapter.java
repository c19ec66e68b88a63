/*
 * Supplies the pages of the bot screen's tab pager. The constructor turns the two flags into an
 * ordered list of tab ids. getItem and getPageTitle map a page position through that list to a new
 * fragment or an upper-cased title, and getCount reports how many pages exist. A tab's position
 * depends on which flags are set, so callers find positions with indexOfTab rather than using the
 * TabId values directly.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.GridBotRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.PumpRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotExpertsRDFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotRDFragment;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.SignalGroupsRDFragment;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class BotTabsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve the tab title strings in getPageTitle.
     */
    private Context context;

    /**
     * Stable tab ids stored in tabs. An id is not a page position: with showExperts false,
     * GRID_BOT (2) sits at position 1.
     */
    public interface TabId {
        Integer TRADING_BOT = 0;
        Integer TRADING_BOT_EXPERTS = 1;
        Integer GRID_BOT = 2;
        Integer PUMP_BOT = 3;
        Integer SIGNAL_GROUPS = 4;
    };

    /**
     * Set only in the constructor and read again by getCount to size the pager.
     */
    private boolean showSignalGroups = false;
    private boolean showExperts = false;
    private ArrayList<Integer> tabs = null;

    public BotTabsPagerAdapter(FragmentManager fm, Context context, boolean showSignalGroups, boolean showExperts) {
        super(fm);
        this.context = context;
        this.showSignalGroups = showSignalGroups;
        this.showExperts = showExperts;

        // List order is page order. With only showExperts set: 0 trading bot, 1 experts, 2 grid,
        // 3 pump; with both flags set, signal groups is 4.
        this.tabs = new ArrayList<>();
        this.tabs.add(TabId.TRADING_BOT);
        if (showExperts)
            this.tabs.add(TabId.TRADING_BOT_EXPERTS);
        this.tabs.add(TabId.GRID_BOT);
        this.tabs.add(TabId.PUMP_BOT);
        if (showSignalGroups)
            this.tabs.add(TabId.SIGNAL_GROUPS);
    }

    @Override
    public int getCount() {
        // Follows the same rules as the constructor's list, 1 + experts + 2 + signal groups, so
        // both flags set gives 5. Keep it equal to tabs.size(), since getItem and getPageTitle
        // index into tabs.
        int result = 1;

        if (showExperts)
            result++;

        result += 2;

        if (showSignalGroups)
            result++;

        return result;
    }

    /**
     * Returns the page position of the given tab id, or -1 when that tab is not in the list, for
     * example SIGNAL_GROUPS when showSignalGroups is false. With only showExperts set,
     * indexOfTab(TabId.PUMP_BOT) returns 3.
     */
    public int indexOfTab(Integer tabId) {
        if (this.tabs != null) {
            for (Integer id : tabs) {
                if (id == tabId)
                    return tabs.indexOf(id);
            }
        }

        return -1;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the end of the list yield null instead of letting tabs.get throw.
        if (position >= tabs.size())
            return null;

        Integer tabId = tabs.get(position);

        // Each call returns a new fragment instance for the tab found at that position.
        if (tabId == TabId.TRADING_BOT) {
            return new TradingBotRDFragment();
        }
        else if (tabId == TabId.TRADING_BOT_EXPERTS) {
            return new TradingBotExpertsRDFragment();
        }
        else if (tabId == TabId.GRID_BOT) {
            return new GridBotRDFragment();
        }
        else if (tabId == TabId.PUMP_BOT) {
            return new PumpRDFragment();
        }
        else if (tabId == TabId.SIGNAL_GROUPS) {
            return new SignalGroupsRDFragment();
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions get an empty title rather than an exception.
        if (position >= tabs.size())
            return "";

        Integer tabId = tabs.get(position);

        if (tabId == TabId.TRADING_BOT) {
            // Titles are upper-cased with toUpperCase(), which uses the default locale.
            return  context.getString(R.string.trading_bot_tab_title).toUpperCase();
        }
        else if (tabId == TabId.TRADING_BOT_EXPERTS) {
            return  context.getString(R.string.trading_bot_experts_tab_title).toUpperCase();
        }
        else if (tabId == TabId.GRID_BOT) {
            return  context.getString(R.string.grid_bot_tab_title).toUpperCase();
        }
        else if (tabId == TabId.PUMP_BOT) {
            // The pump tab takes its title from the signal_bot_tab_title string.
            return  context.getString(R.string.signal_bot_tab_title).toUpperCase();
        }
        else if (tabId == TabId.SIGNAL_GROUPS) {
            return  context.getString(R.string.signal_groups_tab_title).toUpperCase();
        }

        return "";
    }

}
