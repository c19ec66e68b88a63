/*
 * Hosts a two-tab orders screen. The open and closed buttons go through an OrdersRDPresenter,
 * which calls back showOpenOrders or showClosedOrders to swap an OpenOrdersRDFragment or
 * ClosedOrdersRDFragment into ordersRootLayout and to toggle the buttons' selected state. A hidden
 * flag, read from the "isHidden" argument and updated by onHiddenChanged, is passed to the
 * presenter and copied into each child fragment's arguments. The lifecycle and button entry points
 * check the presenter for null, since it exists only from onActivityCreated on. setMarkets fills
 * the market spinner and disables it when at most one market is offered.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.trade.views.SymbolView;
import app.trading.order.presenter.OrdersRDPresenter;
import app.util.AppHelper;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class OrdersRDFragment extends ViewFragment implements SymbolView.SymbolViewCallbacks {


    /**
     * Cast from the host activity; its support FragmentManager swaps the child order lists.
     */
    private MainRDActivity mainActivity;

    ViewGroup mSelectCoinView;

    AppCompatSpinner mCoinSpinner;

    AppCompatSpinner mMarketSpinner;

    ViewGroup mOpenOrdersButton;

    ViewGroup mClosedOrdersButton;

    FrameLayout mOrdersRootLayout;

    /**
     * Starts from the isHidden argument, then follows onHiddenChanged; it is copied into each
     * child fragment's arguments.
     */
    private boolean hidden;



    OrdersRDPresenter presenter;

    private Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host is not a MainRDActivity.
        this.mainActivity = (MainRDActivity) this.getActivity();


        this.hidden = false;

        final Bundle bundle = this.getArguments();
        if (bundle!=null)
        {
            // getBoolean returns false when the key is absent.
            this.hidden = bundle.getBoolean("isHidden");
        }


        this.presenter = new OrdersRDPresenter(this, this.context, this.mainActivity, this);
        // setHidden comes before initialize, so the presenter already holds the value from the
        // arguments when it initializes.
        this.presenter.setHidden(this.hidden);
        this.presenter.initialize();

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void refreshOrders()
    {
        if (this.presenter!=null)
            this.presenter.refreshOrders();
    }

    /**
     * Asks the presenter to reload the pane now shown; like refreshOrders, it does nothing before
     * onActivityCreated.
     */
    public void reloadOrders()
    {
        if (this.presenter!=null)
            this.presenter.reloadCurrentPane();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

        if (this.presenter!=null)
        {
            // State is refreshed only when the fragment comes back into view, but the hidden flag
            // reaches the presenter in both directions.
            if (!hidden)
            {
                this.presenter.refreshState();
            }

            this.presenter.setHidden(hidden);
        }
    }

    public void onOpenOrdersButtonPressed()
    {
        if (this.presenter!=null)
        {
            this.presenter.onOpenOrdersButtonPressed();
        }
    }

    public void onClosedOrdersButtonPressed()
    {
        if (this.presenter!=null)
        {
            this.presenter.onClosedOrdersButtonPressed();
        }
    }

    @Override
    public void showOpenOrders()
    {
        if (this.mOrdersRootLayout!=null)
        {
            // The tab selection is set before the transaction, so the buttons change even if the
            // swap then fails.
            this.mOpenOrdersButton.setSelected(true);
            this.mClosedOrdersButton.setSelected(false);

            Fragment fragment = new OpenOrdersRDFragment();
            Bundle bundle = new Bundle();
            // The child gets the current hidden flag, just as this fragment got its own.
            bundle.putBoolean("isHidden", this.hidden);
            fragment.setArguments(bundle);

            try
            {
                FragmentTransaction transaction = this.mainActivity.getSupportFragmentManager().beginTransaction();
                // Tagged with the class name; replace removes whichever list was in
                // ordersRootLayout.
                transaction.replace(R.id.ordersRootLayout, fragment, fragment.getClass().getName());
                transaction.commit();

                // Reached only after commit returns without an exception, so the presenter records
                // the fragment only once it is committed.
                this.presenter.setCurrentFragment(fragment);
            }
            catch (Exception ex)
            {
                // Any exception in the try block, such as commit after state has been saved, ends
                // up here and selects the closed tab instead.
                this.mOpenOrdersButton.setSelected(false);
                this.mClosedOrdersButton.setSelected(true);
            }
        }
    }

    @Override
    public void showClosedOrders()
    {
        if (this.mOrdersRootLayout!=null)
        {
            this.mOpenOrdersButton.setSelected(false);
            this.mClosedOrdersButton.setSelected(true);

            Fragment fragment = new ClosedOrdersRDFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHidden", this.hidden);
            fragment.setArguments(bundle);

            try
            {
                FragmentTransaction transaction = this.mainActivity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.ordersRootLayout, fragment, fragment.getClass().getName());
                transaction.commit();

                this.presenter.setCurrentFragment(fragment);
            }
            catch (Exception ex)
            {
                // Mirror of showOpenOrders: on failure, the open tab is selected.
                this.mOpenOrdersButton.setSelected(true);
                this.mClosedOrdersButton.setSelected(false);
            }
        }
    }

    @Override
    public void setMarkets(ArrayList<String> markets, int selectMarket)
    {
        if (this.mMarketSpinner!=null) {
            // Uses the fiat item layouts rather than the market layouts that OrdersFragment uses.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, R.layout.spinner_fiat_main_item, markets);


            adapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);


            this.mMarketSpinner.setAdapter(adapter);

            this.mMarketSpinner.setOnItemSelectedListener(new OrdersSpinnerListener2(this));

            this.mMarketSpinner.setSelection(selectMarket);



            try {

                // Tints the popup background with the theme's backgroundPrimaryColor; if the
                // drawable or attribute cannot be resolved, the catch keeps the default.
                Drawable drawable = this.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(drawable, AppHelper.resolveThemeColor(this.context, R.attr.backgroundPrimaryColor));
                this.mMarketSpinner.setPopupBackgroundDrawable(drawable);
            }catch (Exception ex){
                // the default popup background is kept
            }

            // With zero or one market, the spinner is disabled but, unlike in OrdersFragment,
            // stays visible; for example, ["USD"] leaves it shown but inert.
            if (markets == null || markets.isEmpty() || markets.size() == 1) {
                this.mMarketSpinner.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                this.mMarketSpinner.setEnabled(false);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.unbinder != null)
        {
            // Clears the bound fields and the button click listeners; once mOrdersRootLayout is
            // null, showOpenOrders and showClosedOrders do nothing.
            this.unbinder.unbind();
        }

        if (this.presenter!=null)
        {
            this.presenter.releaseResources();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (this.presenter!=null) {
            this.presenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing refreshes the same state that becoming visible does.
        if (this.presenter!=null) {
            this.presenter.refreshState();
        }
    }

    @Override
    public void hideCoinSelector() {
        // Unchecked, so this is valid only while the view is bound.
        this.mSelectCoinView.setVisibility(View.GONE);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated without attaching it; the FragmentManager adds the returned view to container.
        View rootView = inflater.inflate(R.layout.fragment_orders_rd, container, false);

        this.unbinder = ButterKnife.bind(this, rootView);

        return rootView;

    }

}
