/*
 * Binds OrdersRDFragment's six view fields by id and sets click listeners on the open-orders and
 * closed-orders buttons, each built with this binding and the fragment. unbind nulls the fields
 * and detaches both listeners; a second unbind throws IllegalStateException.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class OrdersRDFragment_ViewBinding implements Unbinder {
  private OrdersRDFragment target;

  /**
   * Kept separately because unbind nulls the fragment's button fields but still has to reach these
   * views to remove their listeners.
   */
  private View openOrdersButtonView;

  private View closedOrdersButtonView;

  public OrdersRDFragment_ViewBinding(OrdersRDFragment target, View source) {
    this.target = target;

    View view;
    target.mSelectCoinView = Utils.findRequiredViewAsType(source, R.id.select_coin_view, "field 'mSelectCoinView'", ViewGroup.class);
    target.mCoinSpinner = Utils.findRequiredViewAsType(source, R.id.coinSpinner, "field 'mCoinSpinner'", AppCompatSpinner.class);
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", AppCompatSpinner.class);
    // findRequiredView followed by castView keeps an uncast View for the listener and a typed one
    // for the field; a missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.openOrdersButton, "field 'mOpenOrdersButton' and method 'onOpenOrdersButtonPressed'");
    target.mOpenOrdersButton = Utils.castView(view, R.id.openOrdersButton, "field 'mOpenOrdersButton'", ViewGroup.class);
    openOrdersButtonView = view;
    view.setOnClickListener(new OpenOrdersClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.closedOrdersButton, "field 'mClosedOrdersButton' and method 'onClosedOrdersButtonPressed'");
    target.mClosedOrdersButton = Utils.castView(view, R.id.closedOrdersButton, "field 'mClosedOrdersButton'", ViewGroup.class);
    closedOrdersButtonView = view;
    view.setOnClickListener(new ClosedOrdersClickListener(this, target));
    target.mOrdersRootLayout = Utils.findRequiredViewAsType(source, R.id.ordersRootLayout, "field 'mOrdersRootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrdersRDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind hits the check above.
    this.target = null;

    target.mSelectCoinView = null;
    target.mCoinSpinner = null;
    target.mMarketSpinner = null;
    target.mOpenOrdersButton = null;
    target.mClosedOrdersButton = null;
    target.mOrdersRootLayout = null;

    // Detaching removes the views' references to listeners that hold the fragment.
    this.openOrdersButtonView.setOnClickListener(null);
    this.openOrdersButtonView = null;
    this.closedOrdersButtonView.setOnClickListener(null);
    this.closedOrdersButtonView = null;
  }
}
