/*
 * Fills the presenter's selectable currency names from a quote map and tells the view which entry
 * to preselect, acting only while the view exists, the presenter is not marked ready and a map has
 * arrived.
 */
package app.melsatra.presenter;

import app.data.model.CoinInfo;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;

import java.util.Map;
import java.util.TreeMap;

class CurrencyListCallback implements QuoteCallbacks.QuoteMapCallback {

    final MarketListPresenter parent;

    CurrencyListCallback(MarketListPresenter parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(TreeMap<String, CoinInfo> currencies, ApiError error) {
        if (parent.view != null && !parent.ready && currencies != null) {
            parent.selectableNames.clear();

            // TreeMap iteration gives the names in key order, each upper-cased; the error argument
            // is not read.
            for (Map.Entry<String, CoinInfo> entry : currencies.entrySet()) {
                String coinName = entry.getKey();
                parent.selectableNames.add(coinName.toUpperCase());
            }

            //default selection
            String currency = parent.sessionStore.getBaseCurrency();
            // defaultPos counts the entries before the session base currency. If none matches, it
            // ends equal to size and is reset to 0: [BTC, ETH, USD] with "eth" gives 1, with "eur"
            // gives 0.
            int defaultPos = 0;
            for (String name : parent.selectableNames) {
                if (name.equalsIgnoreCase(currency)) {
                    break;
                }
                defaultPos++;
            }

            defaultPos = defaultPos < parent.selectableNames.size() ? defaultPos : 0;
            parent.view.showFiatOptions(parent.selectableNames, defaultPos);
        }
    }
}
