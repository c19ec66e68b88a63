/*
 * Ignores the map and error it receives and always asks the owner's service for market summaries.
 * The result goes to a TickerListCallback, which reads this object's list, callback and owner.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.data.model.CoinInfo;
import app.trade.api.QuoteCallbacks.QuoteListResultCallback;
import app.trade.api.QuoteCallbacks.QuoteMapCallback;

import java.util.ArrayList;
import java.util.TreeMap;

class TickerFetchCallback implements QuoteMapCallback {

    final ArrayList list;
    final QuoteListResultCallback callback;
    final PortfolioManager owner;

    TickerFetchCallback(PortfolioManager owner, ArrayList list, QuoteListResultCallback callback) {
        this.owner = owner;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onResult(TreeMap<String, CoinInfo> map, ApiError error) {
        owner.service.fetchMarkets(new TickerListCallback(this));
    }

}
