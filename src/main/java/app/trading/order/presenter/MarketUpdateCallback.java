/*
 * Handles a price quote for SellPresenter. It stores bid, ask and last price on the presenter,
 * fills the price field for market orders and recomputes the decimal counts. It then shows the
 * price levels, starts polling, submits the sell order and loads order history. On error it either
 * shows the message (for two listed codes) or, when no order is in progress, stops the presenter,
 * and autoRefresh is turned off. The refreshing flag is cleared before the view check, so a
 * detached view still leaves it reset.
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

class MarketUpdateCallback implements TradeCallbacks.ResultCallback {
    final SellPresenter owner;

    MarketUpdateCallback(SellPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PriceQuote quote, ApiError apiError) {
        owner.refreshing = false;
        if (owner.view == null) return;

        if (apiError != null) {
            if (apiError.getCode().equalsIgnoreCase("ERROR_CODE_0429") ||
                    apiError.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                owner.showMessage(apiError.getMessage());
                owner.view.hideProgressLoadCoin();
            } else {
                // The presenter is stopped only when no order is in progress; with either code or
                // a pending order, polling state is left as it was.
                if (!owner.orderInProgress) {
                    owner.stopAndWait();
                }
                owner.autoRefresh = false;
            }
            return;
        }

        owner.orderInProgress = false;
        owner.view.hideDisableView();
        owner.view.hideProgressLoadCoin();

        String label = owner.userSession.getCurrencyLabel(owner.currencyName);
        owner.view.setCoinIconAndCurrency(owner.currencyName, label);

        double bid = 0.0d;
        double ask = 0.0d;
        double rate = 0.0d;

        // NaN prices become 0 before being stored, because new BigDecimal(double) below throws on
        // NaN. If quote is null, the presenter keeps its previous prices while the local bid, ask
        // and rate stay 0.
        if (apiError == null && quote != null) {
            bid = quote.getBidPrice();
            ask = quote.getAskPrice();
            rate = quote.getLastPrice();
            if (Double.isNaN(bid)) bid = 0.0d;
            if (Double.isNaN(ask)) ask = 0.0d;
            if (Double.isNaN(rate)) rate = 0.0d;
            owner.bidPrice = bid;
            owner.askPrice = ask;
            owner.lastPrice = rate;
        }

        if (owner.orderType.equalsIgnoreCase("market")) {
            // This uses the stored bidPrice. Example: 0.000123456789 is rounded HALF_DOWN to 8
            // places, giving 0.00012346. The 8-digit pattern then has nothing left to cut, and the
            // US locale guarantees a '.' separator so Double.valueOf can parse the string back.
            BigDecimal scaled = new BigDecimal(owner.bidPrice).setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat fmt = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            fmt.setRoundingMode(RoundingMode.DOWN);
            fmt.applyPattern("0.########");
            String priceStr = fmt.format(scaled);
            owner.price = Double.valueOf(priceStr);
            owner.view.setPriceValue(owner.price);
            owner.setPrice(priceStr);
        }

        owner.decimals = owner.orderManager.calculateDecimals(owner.coin, owner.currencyName, rate);
        owner.otherDecimals = owner.orderManager.calculateOtherDecimals(owner.coin, owner.currencyName, rate);
        owner.showPriceLevels(rate, bid, ask);
        owner.startPolling();

        // Both branches submit the order; order updates are subscribed only in an allowed sell
        // mode and only when the presenter is not resumed.
        if (owner.userSession.isSellModeAllowed(owner.sellMode)) {
            owner.submitSellOrder();
            if (!owner.resumed) {
                owner.subscribeOrderUpdates();
            }
        } else {
            owner.submitSellOrder();
        }

        owner.loadOrderHistory(owner.currencyName);
        // autoRefresh is switched on only after a successful quote; every error path sets it false
        // or leaves it unchanged.
        owner.autoRefresh = true;
    }
}
