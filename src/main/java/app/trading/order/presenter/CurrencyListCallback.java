/*
 * Rebuilds the holdings presenter's currency list from the keys of a quote map, finds the position
 * of the data source's current currency, and hands the list and that position to the view.
 */
package app.trading.order.presenter;

import java.util.Map;
import java.util.TreeMap;

import app.data.model.CoinInfo;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;

/**
 * Fills the currency picker from the quote map. A null or empty map changes nothing.
 */
class CurrencyListCallback implements QuoteCallbacks.QuoteMapCallback {

    CurrencyListCallback(HoldingsPresenter presenter) {
        this.presenter = presenter;
    }

    private final HoldingsPresenter presenter;

    @Override
    public void onResult(TreeMap<String, CoinInfo> markets, ApiError error) {
        if (presenter.view != null && !presenter.ready) {
            if (markets != null && !markets.isEmpty()) {
                // The list is rebuilt from scratch, so keys missing from the new map disappear;
                // each key is upper-cased, in the map's iteration order.
                presenter.currencies.clear();
                for (Map.Entry<String, CoinInfo> entry : markets.entrySet()) {
                    presenter.currencies.add(entry.getKey().toUpperCase());
                }
                String default_currency = presenter.holdingsSource.getCurrency();
                int default_position = 0;
                int position = 0;
                // Case-insensitive search for the source's currency, falling back to the first
                // entry when nothing matches; for example, keys btc, eth, usd with currency "usd"
                // give position 2.
                for (String currency : presenter.currencies) {
                    if (currency.equalsIgnoreCase(default_currency)) {
                        default_position = position;
                        break;
                    }
                    position++;
                }
                if (default_position >= presenter.currencies.size()) {
                    default_position = 0;
                }
                // Recording the choice here lets selectCurrencyAt skip a reload when the same
                // entry is picked again.
                presenter.selectedCurrency = presenter.currencies.get(default_position);
                presenter.view.setCoinOrder(presenter.currencies, default_position);
            }
        }
    }
}
