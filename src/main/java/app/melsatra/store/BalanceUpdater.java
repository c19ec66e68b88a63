/*
 * Second step of a balance update. From the coin map it derives one conversion price for the
 * session's base currency. It then sets each coin's ask volume to the coin's last price times that
 * price and calls back.
 */
package app.melsatra.store;

import app.data.model.CoinInfo;
import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.MarketSummary;

import java.util.ArrayList;
import java.util.TreeMap;

class BalanceUpdater implements QuoteCallbacks.QuoteMapCallback {
    final BalanceLoader loader;
    final CurrencyRate source;

    BalanceUpdater(BalanceLoader loader, CurrencyRate rate) {
        this.loader = loader;
        this.source = rate;
    }

    @Override
    public void onResult(TreeMap<String, CoinInfo> coinInfoTreeMap, ApiError error) {
        // The map is keyed by lowercase symbol; a null base currency becomes the empty key.
        String baseCurrency = loader.store.getBaseCurrency();
        String symbol = baseCurrency != null ? baseCurrency.toLowerCase() : "";
        // -1 marks a value that could not be converted
        double price = -1;

        if(coinInfoTreeMap != null) {
            CoinInfo coinInfo = coinInfoTreeMap.get(symbol);
            if(coinInfo != null) {
                // For example, a rate of 2.0 and a coin rate of 3.0 give a price of 6.0, and a
                // coin whose last is 0.5 then gets 3.0.
                price = source.getRate() * coinInfo.getRate();
            }
        }
        // A missing map or a missing currency leaves the price at -1, and every coin then gets -1.
        for(MarketSummary coin : (ArrayList<MarketSummary>) loader.coins) {
            double bid = price == -1 ? -1 : coin.getLast() * price;
            coin.setAskVolume(bid);
        }

        // The map's error is passed on even when values were computed.
        if(loader.callback != null)
            loader.callback.onBalancesLoaded(loader.coins, error);
    }
}
