/*
 * Hosts the RD trading screen as tabs over a ViewPager with five pages; by the casts, these are
 * BuyRDFragment, SellRDFragment, OrdersRDFragment, PositionsRDFragment and WalletRDFragment at
 * positions 0 to 4. Views are bound in onCreateView, then onActivityCreated captures the
 * MainRDActivity, sets the title and builds the pager. Some public methods act on a fixed
 * position. refreshData, resetFilters and refreshOrders instead fetch the current page and act
 * only when it has the expected type, so on any other page they do nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.trade.views.TradeItem;
import app.trading.orders.list.RdTabsAdapter;

public class TradingRDFragment extends ViewFragment implements TradeItem {
    private Unbinder unbinder;
    private MainRDActivity activity;

    TabLayout mTabLayout;
    ViewPager mPager;


    RdTabsAdapter pagerAdapter;
    int currentPage = 0;

    public TradingRDFragment() {
    }


    public void refreshContent() {
        // The casts require BuyRDFragment at 0 and SellRDFragment at 1; the current page stays as
        // it is.
        BuyRDFragment buyFragment = (BuyRDFragment) pagerAdapter.instantiateItem(mPager, 0);
        if (buyFragment != null) {
            buyFragment.showProgress();
        }

        SellRDFragment sellFragment = (SellRDFragment) pagerAdapter.instantiateItem(mPager, 1);
        if (sellFragment != null) {
            sellFragment.hideKeyboardFromCoinInput();
        }
    }

    public void refreshData() {
        // Example: with page 4 showing and a WalletRDFragment there, the reset-profits message
        // appears; with page 0 showing, the instanceof test fails and nothing happens.
        android.support.v4.app.Fragment fragment =
                (android.support.v4.app.Fragment) pagerAdapter.instantiateItem(mPager, mPager.getCurrentItem());
        if (fragment != null && fragment instanceof WalletRDFragment) {
            String message = context.getString(R.string.confirm_reset_profits_after_added_coin_message);
            ((WalletRDFragment) fragment).showAttentionMessage(message);
        }
    }

    public void resetFilters() {
        // Hides the coin selector only when the orders page is the one showing.
        android.support.v4.app.Fragment fragment =
                (android.support.v4.app.Fragment) pagerAdapter.instantiateItem(mPager, mPager.getCurrentItem());
        if (fragment != null && fragment instanceof OrdersRDFragment) {
            ((OrdersRDFragment) fragment).hideCoinSelector();
        }
    }

    public void showBuy() {
        mPager.setCurrentItem(0);
    }

    public void refreshTradingTab() {
        // Selects the orders page and refreshes it; the cast requires OrdersRDFragment at position
        // 2.
        mPager.setCurrentItem(2);
        OrdersRDFragment ordersFragment = (OrdersRDFragment) pagerAdapter.instantiateItem(mPager, 2);
        ordersFragment.refreshOrders();
    }

    public void refreshOrders() {
        // Unlike refreshTradingTab, this leaves the current page unchanged and reloads only if the
        // orders page is already showing.
        android.support.v4.app.Fragment fragment =
                (android.support.v4.app.Fragment) pagerAdapter.instantiateItem(mPager, mPager.getCurrentItem());
        if (fragment != null && fragment instanceof OrdersRDFragment) {
            ((OrdersRDFragment) fragment).reloadOrders();
        }
    }

    public void showSymbol(String coin) {
        // Switches to the sell page, then writes the symbol into its coin input.
        mPager.setCurrentItem(1);
        SellRDFragment sellFragment = (SellRDFragment) pagerAdapter.instantiateItem(mPager, 1);
        sellFragment.setCoinInput(coin);
    }

    /**
     * Rebuilds the toolbar menu, so the page just selected can add its own items.
     */
    final void onPageChanged() {
        // activity stays null until onActivityCreated; before that, no menu rebuild happens.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    public void setupPager() {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter = new RdTabsAdapter
                (getChildFragmentManager(), activity);
        mPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // With five pages at 0 to 4, a limit of 4 keeps every page alive from any position; for
        // example, page 4 is exactly 4 away from page 0.
        mPager.setOffscreenPageLimit(4);

        // Page changes reach TradingPageChangeListener2, which is given this fragment.
        mPager.addOnPageChangeListener(new TradingPageChangeListener2(this));
    }

    // Passes the visibility change on to the page that is currently shown
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mPager is null before view binding and after unbind; then neither the title nor any page
        // is updated.
        if (mPager != null) {

            if (!hidden) {
                activity.setToolbarTitle(getString(R.string.trading_title));
            }
            // Only the current page is told; any position outside 0 to 4 falls through every case.
            switch (mPager.getCurrentItem()) {
                case 0: {
                    BuyRDFragment buyFragment = (BuyRDFragment) pagerAdapter.instantiateItem(mPager, 0);
                    if (buyFragment != null) {
                        buyFragment.onHiddenChanged(hidden);
                    }

                }
                break;
                case 1: {
                    SellRDFragment sellFragment = (SellRDFragment) pagerAdapter.instantiateItem(mPager, 1);
                    if (sellFragment != null) {
                        sellFragment.onHiddenChanged(hidden);
                    }
                }
                break;
                case 2: {
                    OrdersRDFragment ordersFragment = (OrdersRDFragment) pagerAdapter.instantiateItem(mPager, 2);
                    if (ordersFragment != null) {
                        ordersFragment.onHiddenChanged(hidden);
                    }
                }
                break;
                case 3: {
                    PositionsRDFragment positionsRDFragment = (PositionsRDFragment) pagerAdapter.instantiateItem(mPager, 3);
                    if (positionsRDFragment != null) {
                        positionsRDFragment.onHiddenChanged(hidden);
                    }
                }
                break;
                case 4: {
                    WalletRDFragment walletFragment = (WalletRDFragment) pagerAdapter.instantiateItem(mPager, 4);
                    if (walletFragment != null) {
                        walletFragment.onHiddenChanged(hidden);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MainRDActivity, otherwise this cast throws.
        activity = (MainRDActivity) getActivity();

        activity.setToolbarTitle(getString(R.string.trading_title));
        setupPager();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment receive options menu callbacks.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_trading_rd);
        // Binding fills mTabLayout and mPager before onActivityCreated calls setupPager, which
        // uses both.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
