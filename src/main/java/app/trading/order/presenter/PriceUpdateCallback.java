/*
 * Applies a price quote to the sell presenter. It stores bid, ask and last price, recomputes the
 * price field for market orders, and shows the three price levels. Errors are dropped without a
 * message, and polling stops once an order is in progress.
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

class PriceUpdateCallback implements TradeCallbacks.ResultCallback {
    final SellPresenter presenter;

    PriceUpdateCallback(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(PriceQuote priceQuote, ApiError error) {
        if (presenter.view != null) {

            if (error != null) {
                // do not show error
                return;
            }

            double bid = 0;
            double ask = 0;
            double high = 0;

            if (error == null && priceQuote != null) {

                bid = priceQuote.getBidPrice();
                ask = priceQuote.getAskPrice();
                high = priceQuote.getLastPrice();

                // A NaN bid, ask or last price ends the update before any presenter field is
                // written, so the three stored prices always come from the same quote.
                if (Double.isNaN(bid) && !Double.isInfinite(bid)) {
                    return;
                }
                if (Double.isNaN(ask) && !Double.isInfinite(ask)) {
                    return;
                }
                if (Double.isNaN(high) && !Double.isInfinite(high)) {
                    return;
                }
                presenter.bidPrice = bid;
                presenter.askPrice = ask;
                presenter.lastPrice = high;
            }

            // A market order's price follows bidPrice, truncated to 8 decimals. With a null
            // quote, the previous bidPrice is reused. The pattern always keeps one integer digit.
            if (presenter.orderType.equalsIgnoreCase("market")) {
                BigDecimal bookPrice = new BigDecimal(presenter.bidPrice);
                bookPrice = bookPrice.setScale(8, BigDecimal.ROUND_HALF_DOWN);
                DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                formatter.setRoundingMode(RoundingMode.DOWN);
                formatter.applyPattern("0.########");
                // For example, a bid of 0.123456789 is set to 8 places as 0.12345679, and the
                // pattern writes "0.12345679", which then feeds both price and the text field.
                String aprox = formatter.format(bookPrice);
                presenter.price = Double.valueOf(aprox);
                presenter.view.setPriceValue(presenter.price);
                presenter.setPrice(aprox);
            }

            // The levels use the local high, bid and ask, which stay zero when the quote was null
            // even though the presenter fields keep their older values.
            presenter.showPriceLevels(high, bid, ask);

            if (presenter.orderInProgress) {
                presenter.stopPolling();
            }
        }
    }
}
