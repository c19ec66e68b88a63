/*
 * Supplies a five-page tab pager (buy, sell, orders, positions and wallet) with upper-cased titles
 * from string resources. getItem builds a new fragment each time the pager asks for one. The first
 * orders fragment and the first positions fragment built by this adapter get an "isHidden"
 * argument set to true. The flags are then cleared, so later instances of those pages get no
 * arguments.
 */
package app.trading.orders.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.BuyRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.OrdersRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.PositionsRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.SellRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.WalletRDFragment;
import com.profittrading.forkraken.R;

public class RdTabsAdapter extends FragmentPagerAdapter
{
    private Context context;

    /**
     * Stays true until the first orders fragment is built; the flag belongs to each adapter, so a
     * new adapter marks its first one hidden again.
     */
    private boolean ordersHiddenPending = true;
    private boolean positionsHiddenPending = true;

    public RdTabsAdapter(FragmentManager fm, Context context) {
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
        } else if (position == 3) {
            return context.getString(R.string.positions_tab_title).toUpperCase();
        } else if (position == 4) {
            return context.getString(R.string.wallet_tab_title).toUpperCase();
        }

        // Positions outside 0 to 4 get an empty title.
        return "";
    }

    @Override
    public Fragment getItem(int position) {

        // Positions outside 0 to 4 fall through and return null; getCount keeps the pager inside
        // this range.
        switch (position) {
            case 0:
                return new BuyRDFragment();
            case 1:
                SellRDFragment f = new SellRDFragment ();
                f.isAdded();
                return f;
            case 2:
                Fragment orderFragment = new OrdersRDFragment();
                if (ordersHiddenPending) {
                    Bundle args = new Bundle();
                    args.putBoolean("isHidden", true);
                    orderFragment.setArguments(args);

                    ordersHiddenPending = false;
                }

                return orderFragment;
            case 3:
                Fragment positionsFragment = new PositionsRDFragment();
                if (positionsHiddenPending) {
                    Bundle args = new Bundle();
                    args.putBoolean("isHidden", true);
                    positionsFragment.setArguments(args);

                    positionsHiddenPending = false;
                }

                return positionsFragment;
            case 4:
                return new WalletRDFragment();
        }

        return null;
    }

    @Override
    public int getCount() {
        // Must match the cases handled by getItem and getPageTitle.
        return 5;
    }
}
