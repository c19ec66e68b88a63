/*
 * Callback interfaces that the trading service answers through: a candle list with an error, a
 * single converted price, and a candle list together with a ticker quote and an error.
 */
package app.trading.callbacks;

import app.mvp.base.Presenter;
import app.model.error.ApiError;
import app.trading.model2.Candle;
import app.trading.model2.PriceQuote;

import java.util.ArrayList;

public interface TradingCallbacks extends Presenter {

    public interface TradeListCallback {

        public void onTrades( ArrayList<Candle> trades, ApiError error );

    }

    public interface PriceCallback {

        public void onPrice( double price );

    }

    public interface TradeListWithTickerCallback {

        public void onTradesWithTicker( ArrayList<Candle> trades, PriceQuote ticker, ApiError error );

    }

}
