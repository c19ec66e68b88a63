/*
 * Supplies a four-page tab pager of buy, sell, orders and wallet fragments, with upper-cased
 * titles from string resources. getItem creates a new fragment on every call, and unlike
 * RdTabsAdapter it passes no arguments.
 */
package app.trading.orders.list;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.BuyFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.OrdersFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.SellFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.WalletFragment;
import com.profittrading.forkraken.R;

public class TradeTabsAdapter extends FragmentPagerAdapter
{
    private Context context;

    public TradeTabsAdapter(FragmentManager fm, Context context) {
        super(fm);

        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.buy_tab_title).toUpperCase();
        } else if (position == 1) {
            return context.getString(R.string.sell_tab_title).toUpperCase();
        } else if (position == 2) {
            return context.getString(R.string.orders_tab_title).toUpperCase();
        } else {
            return context.getString(R.string.wallet_tab_title).toUpperCase();
        }
    }

    @Override
    public Fragment getItem(int position) {

        // Positions beyond 3 return null; getCount of 4 keeps the pager inside the handled cases.
        switch (position) {
            case 0:
                return new BuyFragment();
            case 1:
                return new SellFragment ();
            case 2:
                return new OrdersFragment ();
            case 3:
                return new WalletFragment();
        }

        return null;
    }

    @Override
    public int getCount() {
        // Change this together with both position checks above.
        return 4;
    }
}
