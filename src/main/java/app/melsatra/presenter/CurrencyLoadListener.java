/*
 * Fills the presenter's currency list from a map of coin info and tells the view which entry to
 * preselect by matching the stored currency.
 */
package app.melsatra.presenter;

import app.data.model.CoinInfo;
import app.model.error.ApiError;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.trade.api.QuoteCallbacks;

class CurrencyLoadListener implements QuoteCallbacks.QuoteMapCallback {
    final MainPresenter presenter;

    CurrencyLoadListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(TreeMap<String, CoinInfo> data, ApiError error) {
        // Results are dropped once the view is gone or the presenter is marked ready; a null map
        // also leaves the list and view unchanged.
        if(this.presenter.view != null && !this.presenter.ready) {
            if(data != null) {
                this.presenter.currencyNames.clear();
                Iterator picker = data.entrySet().iterator();

                while(picker.hasNext()) {
                    Map.Entry selectedIdx = (Map.Entry)picker.next();
                    // Keys are added upper-cased in the TreeMap's sorted key order.
                    this.presenter.currencyNames.add(((String)selectedIdx.getKey()).toUpperCase());
                }

                String selectedValue = this.presenter.marketStore.getCurrency();
                Iterator it = this.presenter.currencyNames.iterator();

                int selectedIdx1;
                // The counter stops at the first case-insensitive match, else runs to the list
                // size: keys btc, eur, usd with stored "eur" give 1, while stored "gbp" gives 3,
                // which is reset to 0 below.
                for(selectedIdx1 = 0; it.hasNext() && !((String)it.next()).equalsIgnoreCase(selectedValue); ++selectedIdx1) {
                    ;
                }

                if(selectedIdx1 >= this.presenter.currencyNames.size()) {
                    selectedIdx1 = 0;
                }

                this.presenter.view.showCurrencies(this.presenter.currencyNames, selectedIdx1);
            }
        }

    }
}
