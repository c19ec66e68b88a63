/*
 * Turns a polled buy-order status into a PumpPresenter.OrderState and updates the pump screen when
 * that state changes. Flags on the CurrencyPair result are mapped to one of five states, and the
 * presenter's buyStatus holds the last one. Depending on the new state, the code records the fill
 * price and stop/take-profit levels, restarts polling, or resets the buy UI and cancels its timer.
 * A null result switches buyStatus to ERROR and shows a message chosen from the error text.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.CurrencyPair;
import app.util.LocaleConstants;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class OrderStatusCallback2 implements TradeCallbacks.PayloadCallback {
    final PumpPresenter presenter;

    OrderStatusCallback2(PumpPresenter pumpPresenter) {
        this.presenter = pumpPresenter;
    }

    @Override
    public void onResult(CurrencyPair currencyPair, ApiError error) {
        if (currencyPair != null) {
            // While the presenter is stopping, results are dropped and buyStatus is left
            // unchanged.
            if (!this.presenter.stopping) {
                PumpPresenter.OrderState orderState;
                // The mapping is: enabled and suspended gives PARTIALLY_FILLED; enabled only gives
                // NOT_FILLED; not enabled and not trusted gives FILLED; not enabled, trusted and
                // suspended gives PARTIALLY_FILLED_CANCELED; anything else gives CANCELED.
                if (currencyPair.isEnabled()) {
                    if (currencyPair.isSuspended()) {
                        orderState = PumpPresenter.OrderState.PARTIALLY_FILLED;
                    } else {
                        orderState = PumpPresenter.OrderState.NOT_FILLED;
                    }
                } else if (!currencyPair.isTrusted()) {
                    orderState = PumpPresenter.OrderState.FILLED;
                } else if (currencyPair.isSuspended()) {
                    orderState = PumpPresenter.OrderState.PARTIALLY_FILLED_CANCELED;
                } else {
                    orderState = PumpPresenter.OrderState.CANCELED;
                }
                // Only a change of state is handled, so polling the same status again repeats no
                // messages, polling starts or timer cancels.
                if (this.presenter.buyStatus != orderState) {
                    this.presenter.buyStatus = orderState;
                    // Formatted once up front; only the PARTIALLY_FILLED and NOT_FILLED messages
                    // use it.
                    String format = this.presenter.priceFormat.format(currencyPair.getFee());
                    double minimumTradeSize;
                    switch (this.presenter.buyStatus) {
                        case FILLED:
                            this.presenter.refreshOrders();
                            // Here getTickSize is taken as the fill price and getMinimumTradeSize
                            // as the quantity. Both feed the message below, and the price also
                            // becomes buyBaseAmount and the base for both protective prices.
                            minimumTradeSize = currencyPair.getTickSize();
                            double minOrderQty = currencyPair.getMinimumTradeSize();
                            this.presenter.buyBaseAmount = minimumTradeSize;
                            this.presenter.buyPending = true;
                            if (this.presenter.settings.isStopLossEnabled()) {
                                double stopLossPercent = this.presenter.settings.getStopLossPercent();
                                // Example: a 5 percent stop loss on a price of 200 gives (95 *
                                // 200) / 100 = 190. A 10 percent take profit below gives (110 *
                                // 200) / 100 = 220.
                                this.presenter.stopLossPrice = ((100.0d - stopLossPercent) * minimumTradeSize) / 100.0d;
                            }
                            if (this.presenter.settings.isTakeProfitEnabled()) {
                                double takeProfitPercent = this.presenter.settings.getTakeProfitPercent();
                                this.presenter.takeProfitPrice = ((takeProfitPercent + 100.0d) * minimumTradeSize) / 100.0d;
                            }
                            this.presenter.view.hideCancelBuyButton();
                            this.presenter.view.setIncrementPerc(0.0);
                            this.presenter.selectBid();
                            this.presenter.reloadHistory();
                            this.presenter.view.setBuyInfo(String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %s  Quantity: %.3f", this.presenter.priceFormat.format(minimumTradeSize), Double.valueOf(minOrderQty)), false);
                            this.presenter.loadOpenOrders(this.presenter.currency);
                            this.presenter.resetBuyUi();
                            // A filled order ends polling: the buy UI is reset and the buy timer
                            // canceled.
                            this.presenter.cancelBuyTimer();
                            return;
                        case PARTIALLY_FILLED:
                            this.presenter.selectBid();
                            this.presenter.reloadHistory();
                            this.presenter.showPartiallyFilled();
                            this.presenter.loadOpenOrders(this.presenter.currency);
                            // The fill percent is (getMinimumTradeSize - getMaximumTradeSize) /
                            // getMinimumTradeSize * 100. For example, 10 and 4 give 60. With
                            // RoundingMode.DOWN and pattern 0.##, a value of 66.666 shows as
                            // 66.66.
                            minimumTradeSize = currencyPair.getMaximumTradeSize();
                            double minimumTradeSize2 = currencyPair.getMinimumTradeSize();
                            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                            decimalFormat.setRoundingMode(RoundingMode.DOWN);
                            decimalFormat.applyPattern("0.##");
                            // The presenter's symbols replace those of the US-locale instance, so
                            // the separators follow the presenter's settings.
                            decimalFormat.setDecimalFormatSymbols(this.presenter.formatSymbols);
                            decimalFormat.setGroupingUsed(false);
                            minimumTradeSize = ((minimumTradeSize2 - minimumTradeSize) / minimumTradeSize2) * 100.0d;
                            this.presenter.view.setBuyInfo("Order partially filled (" + format + ") - " + decimalFormat.format(minimumTradeSize) + "% filled", true);
                            // Partial fills keep polling with buyPending false, while NOT_FILLED
                            // below polls with buyPending true.
                            this.presenter.buyPending = false;
                            this.presenter.startBuyPolling();
                            return;
                        case NOT_FILLED:
                            this.presenter.view.setBuyInfo("Order not filled, price too low (" + format + "). Waiting to be filled", true);
                            this.presenter.buyPending = true;
                            this.presenter.startBuyPolling();
                            return;
                        case PARTIALLY_FILLED_CANCELED:
                            // Both cancel states show their message and stop the timer only while
                            // a buy order is held; otherwise the new state is recorded silently.
                            if (this.presenter.buyOrder != null) {
                                this.presenter.view.setBuyInfo("Order partially filled and canceled", true);
                                this.presenter.resetBuyUi();
                                this.presenter.cancelBuyTimer();
                                return;
                            }
                            return;
                        case CANCELED:
                            if (this.presenter.buyOrder != null) {
                                this.presenter.view.setBuyInfo("Order canceled, price too low", true);
                                this.presenter.resetBuyUi();
                                this.presenter.cancelBuyTimer();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                return;
            }
            return;
        }
        // Any null result lands here. Setting ERROR also means the next successful poll differs
        // from buyStatus and is acted on.
        this.presenter.buyStatus = PumpPresenter.OrderState.ERROR;
        String message = error.getMessage();
        String orderApiKeysInvalid;
        // The message text is compared, ignoring case, against two known codes; any other text
        // gets the generic message.
        if (message.equalsIgnoreCase("APIKEY_INVALID")) {
            orderApiKeysInvalid = "API Keys invalid. Please, check the keys at Settings screen";
        } else if (message.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
            orderApiKeysInvalid = "The minimum transaction amount should exceed 50K Sat";
        } else {
            orderApiKeysInvalid = "Could not get info about the order";
        }
        this.presenter.view.setBuyInfo(orderApiKeysInvalid, false);
        this.presenter.resetBuyUi();
    }
}
