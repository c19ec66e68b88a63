/*
 * Provides a fixed two-page pager of bot types. Position 0 holds a TradingBotFragment titled from
 * trading_bot_tab_title, and position 1 holds a PumpFragment titled from signal_bot_tab_title;
 * both titles are upper-cased.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.PumpFragment;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.TradingBotFragment;
import com.profittrading.forkraken.R;

public class BotTypePagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public BotTypePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 falls through to the pump page's title.
        if (position == 0)
            return context.getString(R.string.trading_bot_tab_title).toUpperCase();
        return  context.getString(R.string.signal_bot_tab_title).toUpperCase();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new TradingBotFragment();
            case 1:
                return new PumpFragment();
        }
        // Positions outside 0 and 1 get no fragment, and getCount keeps the pager from asking for
        // them.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
