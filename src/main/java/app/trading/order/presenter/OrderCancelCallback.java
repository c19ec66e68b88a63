/*
 * Handles a price quote result for BuyOrderPresenter, and on success drives the whole screen
 * setup. It stores the bid, ask and last prices, fills in the price of a market order, and gets
 * decimal counts from the order book service. It then updates the summary, starts the refresh
 * timer, refreshes the panel and may subscribe to the order book, and finally loads order history.
 * On error it either shows a message for the two listed codes and stops, or restarts the presenter
 * when no order is pending. autoRefresh ends true only on success.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;
import app.util.LocaleConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class OrderCancelCallback implements TradeCallbacks.ResultCallback {
    private final BuyOrderPresenter presenter;

    OrderCancelCallback(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(PriceQuote result, ApiError error) {
        // This is cleared before the view check, so it resets even when the view is gone.
        presenter.detailsLoaded = false;

        if (presenter.view != null) {
            if (error != null) {
                if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                    presenter.showMessage(error.getMessage());
                    presenter.view.showTitleDialog();

                    // Returning here leaves autoRefresh unchanged, unlike the other error path,
                    // which sets it to false.
                    return;
                }

                if (!presenter.orderPending) {
                    presenter.restart();
                }

                presenter.autoRefresh = false;

            } else {
                presenter.orderPending = false;
                presenter.view.hideRefreshing();
                presenter.view.showTitleDialog();

                String value = presenter.settings.getCoinSetting(presenter.symbol);

                presenter.view.setPair(presenter.symbol, value);

                double spread = 0.0;
                double bid = 0.0;
                double ask = 0.0;

                // When result is null, the presenter's stored prices keep their previous values,
                // while the locals stay 0 for the decimal lookups and the summary.
                if (error == null && result != null) {
                    bid = result.getBidPrice();
                    ask = result.getAskPrice();
                    spread = result.getLastPrice();

                    // only NaN values are reset
                    if (Double.isNaN(bid) && !Double.isInfinite(bid)) {
                        bid = 0;
                    }

                    if (Double.isNaN(ask) && !Double.isInfinite(ask)) {
                        ask = 0;
                    }

                    if (Double.isNaN(spread) && !Double.isInfinite(spread)) {
                        spread = 0;
                    }

                    presenter.bidPrice = bid;
                    presenter.askPrice = ask;
                    presenter.lastPrice = spread;
                }

                // A market order takes askPrice, rounds it to 8 decimals and formats it without
                // trailing zeros. For example, 0.000123450 becomes "0.00012345", and both setPrice
                // and onPriceChanged receive that value.
                if (presenter.orderType.equalsIgnoreCase("market")) {
                    BigDecimal bd = new BigDecimal(presenter.askPrice).setScale(8, RoundingMode.HALF_DOWN);

                    // The US locale keeps a dot as the decimal separator, which Double.valueOf
                    // below needs in order to parse value2.
                    final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

                    format.setRoundingMode(RoundingMode.DOWN);
                    format.applyPattern("0.########");

                    String value2 = format.format(bd);

                    presenter.price = Double.valueOf(value2);

                    presenter.view.setFee(presenter.price);

                    presenter.onPriceChanged(value2);
                }

                // Both decimal counts come from the last price held in spread, not from bid or
                // ask.
                presenter.rowIndex = presenter.orderBookService.getPriceDecimals(presenter.baseCurrency, presenter.symbol, spread);
                presenter.tabIndex = presenter.orderBookService.getVolumeDecimals(presenter.baseCurrency, presenter.symbol, spread);

                presenter.updateSummary(spread, bid, ask);

                presenter.startRefreshTimer();

                // Both branches refresh the panel; the order book subscription is added only when
                // the depth setting is on and the session is not paused.
                if (presenter.settings.isSettingEnabled(presenter.depthLevel)) {
                    presenter.refreshPanel();

                    if (!presenter.sessionPaused) {
                        presenter.subscribeOrderBook();
                    }
                } else {
                    presenter.refreshPanel();
                }

                presenter.loadOrderHistory(presenter.symbol);
                presenter.autoRefresh = true;
            }
        }
    }
}
