/*
 * Reacts to a holding's rate. On success it asks the owner to observe the coin list through a
 * HoldingValueCallback that carries this list, this callback and the holding. On error it goes
 * straight to convertToFiat with every rate set to -1.
 */
package app.data.callbacks;

import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteDetailCallback;
import app.trade.api.QuoteCallbacks.QuoteListResultCallback;

import java.util.ArrayList;

class TickerCallback implements QuoteDetailCallback {

    final ArrayList list;
    final QuoteListResultCallback callback;
    final PortfolioManager owner;

    TickerCallback(PortfolioManager owner, ArrayList list, QuoteListResultCallback callback) {
        this.owner = owner;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onResult(CurrencyRate holding, ApiError error) {
        if (error == null) {
            owner.observeCoinList(new HoldingValueCallback(this, holding));
        } else {
            owner.convertToFiat(list, -1, -1, -1, callback);
        }
    }

}
