/*
 * Combines a holding's CurrencyRate with a map of coin info to derive three rates, then passes the
 * ticker's list to the owner's conversion. usdRate is the holding rate times the entry for the
 * user's currency, eurRate is the holding rate itself, and btcRate is the holding rate times the
 * "eur" entry. Example: holding 2 and currency entry 3 give usdRate 6 and eurRate 2. A missing map
 * or entry leaves the matching rates at -1.
 */
package app.data.callbacks;

import app.data.model.CoinInfo;
import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteMapCallback;
import app.util.CurrencyCodes;

import java.util.Arrays;
import java.util.TreeMap;

class HoldingValueCallback implements QuoteMapCallback {

    final TickerCallback owner;
    final CurrencyRate holding;

    HoldingValueCallback(TickerCallback owner, CurrencyRate holding) {
        this.owner = owner;
        this.holding = holding;
    }

    @Override
    public void onResult(TreeMap<String, CoinInfo> map, ApiError error) {
        // getCurrency must not return null, and it is lowercased so it matches the map's keys.
        String currency = owner.owner.getCurrency()
                .toLowerCase();
        double usdRate = -1.0;
        double eurRate = -1.0;
        double btcRate = -1.0;
        if (map != null) {
            CoinInfo rate = map.get(currency);
            if (rate != null) {
                usdRate = holding.getRate() * rate.getRate();
                eurRate = holding.getRate();
            }
            CoinInfo rate2 = map.get("eur");
            if (rate2 != null) {
                btcRate = holding.getRate() * rate2.getRate();
            }
        }
        // convertToFiat is used when CurrencyCodes.currencyCodes contains "BTC"; otherwise
        // convertBtcPortfolio is used.
        if (Arrays.asList(CurrencyCodes.currencyCodes)
                .contains("BTC")) {
            owner.owner.convertToFiat(owner.list, usdRate, eurRate, btcRate, owner.callback);
        } else {
            owner.owner.convertBtcPortfolio(owner.list, usdRate, eurRate, btcRate, owner.callback);
        }
    }

}
