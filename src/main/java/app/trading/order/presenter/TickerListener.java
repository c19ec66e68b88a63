/*
 * Applies a price quote to BuyOrderPresenter. It stores the bid, ask and last price. In market
 * mode it also derives the order price from the ask, cut to at most eight decimals, and pushes it
 * through setFee and onPriceChanged. Then it refreshes the summary and stops the refresh timer
 * once an order is pending. Nothing happens when the view is gone or the call reports an error.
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

class TickerListener implements TradeCallbacks.ResultCallback {

    final BuyOrderPresenter presenter;

    TickerListener(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(PriceQuote responseJSON, ApiError error) {
        double bid;
        double ask;
        double spread;
        if (presenter.view != null) {
            if (error != null) {
                return;
            } else if (error == null && responseJSON != null) {
                bid = responseJSON.getBidPrice();
                ask = responseJSON.getAskPrice();
                spread = responseJSON.getLastPrice();
                // only NaN values abort the update
                if (Double.isNaN(bid) && !Double.isInfinite(bid)) {
                    return;
                }
                if (Double.isNaN(ask) && !Double.isInfinite(ask)) {
                    return;
                }
                if (Double.isNaN(spread) && !Double.isInfinite(spread)) {
                    return;
                }
                // The presenter fields change only after all three values pass the checks, so one
                // bad value leaves every stored price as it was.
                presenter.bidPrice = bid;
                presenter.askPrice = ask;
                presenter.lastPrice = spread;
            } else {
                // A null quote with no error still reaches the summary, with all three values as
                // zero, while the stored presenter prices keep their old values.
                spread = 0;
                ask = 0;
                bid = 0;
            }
            if (presenter.orderType.equalsIgnoreCase("market")) {
                // Rounding to eight places before truncating keeps binary noise from losing a
                // digit. The ask 2.3 is stored as 2.2999999..., which scale 8 turns back into
                // 2.30000000, so it formats as 2.3 rather than 2.2.
                BigDecimal big = new BigDecimal(presenter.askPrice)
                        .setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(
                        LocaleConstants.usLocale);
                df.setRoundingMode(RoundingMode.DOWN);
                df.applyPattern("0.########");
                String formatted = df.format(big);
                // The US locale gives a '.' separator and no grouping, so Double.valueOf can parse
                // the text back.
                presenter.price = Double.valueOf(formatted);
                presenter.view.setFee(presenter.price);
                presenter.onPriceChanged(formatted);
            }
            presenter.updateSummary(spread, bid, ask);
            if (presenter.orderPending) {
                presenter.stopRefreshTimer();
            }
        }
    }
}
