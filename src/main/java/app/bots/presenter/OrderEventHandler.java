/*
 * Maps a polled sell order onto PumpPresenter's order state and drives the sell screen from it.
 * The order's enabled, trusted and suspended flags are folded into one OrderState. The handler
 * acts only when that state differs from host.sellStatus: it updates the info text, reloads
 * history and open orders, and either stops the sell timer or restarts sell polling. Messages get
 * a STOP LOSS or TAKE PROFIT prefix when those host flags are set, with stop loss taking
 * precedence. A null order is handled as an error: the state becomes ERROR and the sell UI is
 * reset.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.CurrencyPair;
import app.util.LocaleConstants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class OrderEventHandler implements TradeCallbacks.PayloadCallback {
    final PumpPresenter host;

    OrderEventHandler(PumpPresenter pump) {
        this.host = pump;
    }

    @Override
    public void onResult(CurrencyPair order, ApiError error) {
        String message;
        if (order != null) {
            // Results that arrive while the host is stopping are dropped without touching any
            // state.
            if (host.stopping) {
                return;
            }
            // Enabled maps to PARTIALLY_FILLED if suspended, otherwise NOT_FILLED. Not enabled but
            // trusted maps to PARTIALLY_FILLED_CANCELED if suspended, otherwise CANCELED. If
            // neither flag is set, the state is FILLED.
            PumpPresenter.OrderState status = PumpPresenter.OrderState.NOT_FILLED;
            if (order.isEnabled()) {
                if (order.isSuspended()) {
                    status = PumpPresenter.OrderState.PARTIALLY_FILLED;
                } else {
                    status = PumpPresenter.OrderState.NOT_FILLED;
                }
            } else if (order.isTrusted()) {
                if (order.isSuspended()) {
                    status = PumpPresenter.OrderState.PARTIALLY_FILLED_CANCELED;
                } else {
                    status = PumpPresenter.OrderState.CANCELED;
                }
            } else {
                status = PumpPresenter.OrderState.FILLED;
            }
            // Repeated polls with the same state do nothing, so each message and side effect fires
            // once per transition. For example, two NOT_FILLED results in a row start sell polling
            // only on the first.
            if (host.sellStatus != status) {
                host.sellStatus = status;
                // The fee is formatted once with the host's amount format and reused in the
                // partial-fill and not-filled messages.
                String feeText = host.amountFormat.format(order.getFee());
                switch (host.sellStatus) {
                    case FILLED:
                        // For a fill, the pair's tick size is used as the price and stored as
                        // host.sellCost. The minimum trade size is printed as the quantity with
                        // three decimals.
                        double price = order.getTickSize();
                        double quantity = order.getMinimumTradeSize();
                        host.sellCost = price;
                        host.sellPending = true;
                        host.selectAsk();
                        host.reloadHistory();
                        message = String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %s  Quantity: %.3f", host.amountFormat.format(price), quantity);
                        if (host.stopLoss) {
                            message = "STOP LOSS! - " + message;
                        } else if (host.takeProfit) {
                            message = "TAKE PROFIT! - " + message;
                        }
                        host.view.setSellInfo(message, false);
                        host.loadOpenOrders(host.currency);
                        host.resetSellUi();
                        // After a fill, the sell timer is cancelled. The partial-fill and
                        // not-filled branches instead start sell polling again.
                        host.cancelSellTimer();
                        break;
                    case PARTIALLY_FILLED:
                        double partialPrice = order.getTickSize();
                        double partialQty = order.getMinimumTradeSize();
                        host.selectAsk();
                        host.reloadHistory();
                        host.showSellPartial();
                        host.loadOpenOrders(host.currency);
                        double max = order.getMaximumTradeSize();
                        double filled = order.getMinimumTradeSize();
                        // The percent text uses a US-locale format with the host's decimal
                        // symbols, truncated by RoundingMode.DOWN to at most two decimals and
                        // printed without grouping. For example, 12.349 keeps the digits 12.34.
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        formatter.setRoundingMode(RoundingMode.DOWN);
                        formatter.applyPattern("0.##");
                        formatter.setDecimalFormatSymbols(host.formatSymbols);
                        formatter.setGroupingUsed(false);
                        String progressText = formatter.format(((filled - max) / filled) * 100.0);
                        message = "Order partially filled (" + feeText + ") - " + progressText + "% filled";
                        if (host.stopLoss) {
                            message = "STOP LOSS! - " + message;
                        } else if (host.takeProfit) {
                            message = "TAKE PROFIT! - " + message;
                        }
                        host.view.setSellInfo(message, true);
                        // A partial fill clears sellPending, while not-filled sets it. Both leave
                        // the order open and start sell polling again.
                        host.sellPending = false;
                        host.startSellPolling();
                        break;
                    case NOT_FILLED:
                        message = "Order not filled, price too high (" + feeText + "). Waiting to be filled";
                        if (host.stopLoss) {
                            message = "STOP LOSS! - " + message;
                        } else if (host.takeProfit) {
                            message = "TAKE PROFIT! - " + message;
                        }
                        host.view.setSellInfo(message, true);
                        host.sellPending = true;
                        host.startSellPolling();
                        break;
                    case PARTIALLY_FILLED_CANCELED:
                        // The cancel message and cleanup run only when a sell order is stored on
                        // the host, but sellPlaced is cleared either way.
                        if (host.sellOrder != null) {
                            message = "Order partially filled and canceled";
                            if (host.stopLoss) {
                                message = "STOP LOSS! - " + message;
                            } else if (host.takeProfit) {
                                message = "TAKE PROFIT! - " + message;
                            }
                            host.view.setSellInfo(message, true);
                            host.resetSellUi();
                            host.cancelSellTimer();
                            host.refreshOrders();
                        }
                        host.sellPlaced = false;
                        break;
                    case CANCELED:
                        if (host.sellOrder != null) {
                            message = "Order canceled, price too high";
                            if (host.stopLoss) {
                                message = "STOP LOSS! - " + message;
                            } else if (host.takeProfit) {
                                message = "TAKE PROFIT! - " + message;
                            }
                            host.view.setSellInfo(message, true);
                            host.resetSellUi();
                            host.cancelSellTimer();
                            host.refreshOrders();
                        }
                        host.sellPlaced = false;
                        break;
                    default: {
                        break;
                    }
                }
            }
        } else {
            // With no order, the error message decides the text: the two known keys get readable
            // text, and anything else gets a generic order-lookup failure message.
            host.sellStatus = PumpPresenter.OrderState.ERROR;
            message = error.getMessage();
            if (message.equalsIgnoreCase("APIKEY_INVALID")) {
                message = "API Keys invalid. Please, check the keys at Settings screen";
            } else if (message.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
                message = "The minimum transaction amount should exceed 50K Sat";
            } else {
                message = "Could not get info about the order";
            }
            host.view.setSellInfo(message, false);
            host.resetSellUi();
        }
    }
}
