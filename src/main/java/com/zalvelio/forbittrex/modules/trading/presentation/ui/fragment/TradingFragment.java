/*
 * Hosts the trading screen as a tab bar over a ViewPager whose four pages, going by the casts, are
 * BuyFragment, SellFragment, OrdersFragment and WalletFragment at positions 0 to 3. onCreateView
 * binds the tab layout and pager, then onActivityCreated captures the MainActivity, sets the
 * toolbar title and builds the pager, so setupPager relies on both having run. Public methods
 * reach a page by asking the adapter's instantiateItem for its position and casting the result,
 * and onHiddenChanged forwards visibility to whichever page is current.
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

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.trade.views.TradeItem;
import app.trading.orders.list.TradeTabsAdapter;

public class TradingFragment extends ViewFragment implements TradeItem {
    private Unbinder unbinder;
    private MainActivity activity;

    TabLayout mTabLayout;
    ViewPager mPager;

    TradeTabsAdapter pagerAdapter;
    int currentPosition = 0;

    public TradingFragment() {
    }


    final void refreshBuySell() {
        // The casts require the adapter to put a BuyFragment at position 0 and a SellFragment at
        // 1; any other type throws ClassCastException. The visible page is not changed.
        BuyFragment buyFragment = (BuyFragment) pagerAdapter.instantiateItem(mPager, 0);
        if (buyFragment != null) {
            buyFragment.showProgress();
        }

        SellFragment sellFragment = (SellFragment) pagerAdapter.instantiateItem(mPager, 1);
        if (sellFragment != null) {
            sellFragment.hideKeyboard();
        }
    }

    public void resetToTradingTab() {
        // Switches to the orders page first, then refreshes it; pagerAdapter must already exist,
        // so setupPager has to have run.
        mPager.setCurrentItem(2);
        OrdersFragment ordersFragment = (OrdersFragment) pagerAdapter.instantiateItem(mPager, 2);
        ordersFragment.refreshOrders();
    }

    public void setSymbol(String coin) {
        mPager.setCurrentItem(1);
        SellFragment sellFragment = (SellFragment) pagerAdapter.instantiateItem(mPager, 1);
        sellFragment.setCoinInput(coin);
    }

    /**
     * Rebuilds the toolbar menu, so the tab just selected can add its own items.
     */
    final void onTabChanged() {
        // activity is null until onActivityCreated assigns it; before then no menu rebuild is
        // requested.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    public void setupPager() {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter = new TradeTabsAdapter
                (getChildFragmentManager(), activity);
        mPager.setAdapter(pagerAdapter);
        // setupWithViewPager runs after setAdapter so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mPager);
        // A limit of 3 on each side covers all four pages (from page 0 the farthest is page 3), so
        // once created, no page is destroyed when switching tabs.
        mPager.setOffscreenPageLimit(3);

        mPager.addOnPageChangeListener(new TradingPageChangeListener(this));
    }

    // Passes the visibility change on to the page that is currently shown
    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);
        // The framework passes true here when the fragment becomes hidden, so the title is reset
        // only when it is shown again.
        if (!visible) {
            activity.setToolbarTitle(getString(R.string.trading_title));
        }
        // Only the page now selected is told; positions outside 0 to 3 match no case and nothing
        // happens.
        switch (mPager.getCurrentItem()) {
            case 0: {
                BuyFragment buyFragment = (BuyFragment) pagerAdapter.instantiateItem(mPager, 0);
                if (buyFragment != null) {
                    buyFragment.onHiddenChanged(visible);
                }

            }
            break;
            case 1: {
                SellFragment sellFragment = (SellFragment) pagerAdapter.instantiateItem(mPager, 1);
                if (sellFragment != null) {
                    sellFragment.onHiddenChanged(visible);
                }
            }
            break;
            case 2: {
                OrdersFragment ordersFragment = (OrdersFragment) pagerAdapter.instantiateItem(mPager, 2);
                if (ordersFragment != null) {
                    ordersFragment.onHiddenChanged(visible);
                }
            }
            break;
            case 3: {
                WalletFragment walletFragment = (WalletFragment) pagerAdapter.instantiateItem(mPager, 3);
                if (walletFragment != null) {
                    walletFragment.onHiddenChanged(visible);
                }
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();

        activity.setToolbarTitle(getString(R.string.trading_title));
        setupPager();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_trading);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
