/*
 * Adapts the positions list's five row actions to presenter calls on the V2 open-positions
 * fragment, passing each row's position along unchanged. Selection, limit close, cancel, market
 * close and close-amount entry each map to one presenter method, and no action touches the view
 * directly.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.model2.TickerData;
import app.trading.orders.list.PositionsAdapter;

class OpenPositionsV2ActionListener implements PositionsAdapter.PositionActionListener {
  final OpenPositionsRDV2Fragment openPositionsV2Fragment;

  OpenPositionsV2ActionListener(OpenPositionsRDV2Fragment openPositionsV2Fragment) {
    this.openPositionsV2Fragment = openPositionsV2Fragment;
  }

  @Override
  public void onPositionClick(TickerData position) {
    openPositionsV2Fragment.presenter.onPositionSelected(position);
  }

  @Override
  public void onLimitCloseRequested(TickerData position) {
    // A limit close first asks for a close price to be loaded, whereas a market close goes
    // straight to closePosition.
    openPositionsV2Fragment.presenter.loadClosePrice(position);
  }

  @Override
  public void onCancelRequested(TickerData position) {
    openPositionsV2Fragment.presenter.requestCancel(position);
  }

  @Override
  public void onMarketCloseRequested(TickerData position, String text, boolean flag) {
    openPositionsV2Fragment.presenter.closePosition(position, text, flag);
  }

  @Override
  public void onCloseAmountEntered(TickerData position, String text) {
    // The entered amount text is passed as is; applyRoundedPrice is where any rounding happens.
    openPositionsV2Fragment.presenter.applyRoundedPrice(position, text);
  }

}
