/*
 * Receives the result of a holdings fetch started by HoldingsPresenter.loadHoldings. It either
 * stores the items and asks for totals, shows the empty state, or shows empty wallet data with an
 * error.
 */
package app.trading.order.presenter;

import java.util.ArrayList;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.OpenOrder;

/**
 * Handles the holdings fetch. Results arriving without a view or after destroy are dropped, but
 * loading is always cleared. The result of a fetch that a newer one replaced is dropped whole.
 */
class HoldingsCallback implements QuoteCallbacks.QuoteBatchCallback {

    HoldingsCallback(HoldingsPresenter presenter) {
        this.presenter = presenter;
    }

    private final HoldingsPresenter presenter;

    @Override
    public void onResult(ArrayList<OpenOrder> items, ApiError error) {
        // Only the callback stored by the latest loadHoldings call gets past here; a superseded
        // one returns before touching the view or the loading flag, leaving both to the newer
        // fetch.
        if (presenter.pendingLoad != this) {
            return;
        }
        if (presenter.view != null && !presenter.ready) {
            if (error == null && items != null) {
                if (items.isEmpty()) {
                    presenter.view.showEmptyMessage("");
                    presenter.view.hideLoading();
                } else {
                    presenter.view.hideEmptyView();
                    // Items are appended to the list that loadHoldings cleared, and loading stays
                    // visible until HoldingsTotalCallback hides it.
                    presenter.holdings.addAll(items);
                    presenter.computeTotals(presenter.holdings);
                }
            } else {
                final String wallet_currency = presenter.holdingsSource.getCurrency();
                presenter.view.showWalletData(new ArrayList<OpenOrder>(), 0, 0, wallet_currency, false, 0, 0);
                presenter.view.hideLoading();
                String error_code = error != null ? error.getCode() : null;
                // The two listed codes show the server message both as a snackbar and as error
                // text; any other failure, including a null list with no error, gets the text
                // chosen by showLoadError.
                if (error_code != null && (error_code.equalsIgnoreCase("ERROR_CODE_0429") || error_code.equalsIgnoreCase("ERROR_CODE_0503"))) {
                    presenter.showError(error.getMessage());
                    presenter.view.showErrorText(error.getMessage());
                } else {
                    presenter.showLoadError();
                }
            }
        }
        presenter.loading = false;
    }
}
