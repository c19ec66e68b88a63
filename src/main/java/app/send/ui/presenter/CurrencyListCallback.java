/*
 * Rebuilds the presenter's currency list from a quote map and shows it with the stored selection
 * preselected. Codes come out upper-cased in the TreeMap's sorted key order.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.data.model.CoinInfo;
import app.trade.api.QuoteCallbacks;

import java.util.Map;
import java.util.TreeMap;

class CurrencyListCallback implements QuoteCallbacks.QuoteMapCallback {

    final SettingsPresenter presenter;

    CurrencyListCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(TreeMap<String, CoinInfo> map, ApiError error) {
        // Returns early when there is no view, once the presenter is ready, or on a null map. An
        // error that comes with a map still updates the list.
        if (presenter.view == null || presenter.ready || map == null) return;
        presenter.coinList.clear();
        for (Map.Entry<String, CoinInfo> entry : map.entrySet()) {
            presenter.coinList.add(entry.getKey().toUpperCase());
        }
        String selected = presenter.coinRepository.getSelectedCode();
        // The search ignores case: with the list BTC, ETH and the stored code eth, the index ends
        // at 1.
        int index = 0;
        for (String symbol : presenter.coinList) {
            if (symbol.equalsIgnoreCase(selected)) break;
            index++;
        }
        // fall back to the first entry when the selected code is not listed
        if (index >= presenter.coinList.size()) index = 0;
        presenter.view.showCurrencies(presenter.coinList, index);
    }
}
