/*
 * Handles the result of a price-quote request for the bot editor and drives the NewBotPresenter's
 * view from it. The callback reads and writes the presenter's fields directly: loaded, edited,
 * bidPrice, askPrice and the two option lists. On the two listed error codes only a message is
 * shown. On any other error the presenter is marked dirty and the caller's ResultCallback is told
 * true. On success the view is reset, the currency data is reloaded, and the bid/ask prices and
 * order option lists are rebuilt.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;
import java.util.ArrayList;

class OrderRefreshCallback implements TradeCallbacks.ResultCallback {
    final NewBotPresenter presenter;
    final NewBotPresenter.ResultCallback callback;

    OrderRefreshCallback(NewBotPresenter newBotPresenter, NewBotPresenter.ResultCallback resultCallback) {
        this.presenter = newBotPresenter;
        this.callback = resultCallback;
    }

    @Override
    public void onResult(PriceQuote priceQuote, ApiError error) {
        // Cleared before the view check, so the loading flag drops even when the view is gone and
        // no UI is updated.
        this.presenter.loaded = false;
        if (this.presenter.view != null) {
            if (error != null) {
                // Throttled or unavailable: only report the message
                if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                    this.presenter.showMessage(error.getMessage());
                    this.presenter.view.showChartsMenuItem();
                } else {
                    // markDirty runs only when no edit is pending, but the callback is still told
                    // true in either case.
                    if (!this.presenter.edited) {
                        this.presenter.markDirty();
                    }
                    if (this.callback != null) {
                        this.callback.onResult(true);
                    }
                }
            } else {
                this.presenter.view.hideCoinProgress();
                if (this.presenter.operations == null || this.presenter.operations.isEmpty()) {
                    this.presenter.view.showEmptyView();
                } else {
                    this.presenter.view.hideEmptyView();
                }
                this.presenter.view.hideNoCoinView();
                // A successful refresh clears the edited flag, so a later error outside the two
                // listed codes will call markDirty again.
                this.presenter.edited = false;
                this.presenter.view.showAddOperationButton();
                this.presenter.view.showChartsMenuItem();
                this.presenter.loadCurrencyBalance(this.presenter.currency);
                this.presenter.loadCurrencyInfo(this.presenter.currency, this.callback);
                // Both prices are reset first, so a null quote leaves 0.0 and 0.0 rather than the
                // previous quote's prices when refreshAskLabel runs.
                this.presenter.bidPrice = 0.0d;
                this.presenter.askPrice = 0.0d;
                if (error == null && priceQuote != null) {
                    this.presenter.bidPrice = priceQuote.getBidPrice();
                    this.presenter.askPrice = priceQuote.getAskPrice();
                }
                this.presenter.refreshAskLabel();
                this.presenter.buyOrderOptions.clear();
                // The same local is reused for the sell list. The boolean argument (true here,
                // false below) picks which list listSymbols returns, and a null result leaves the
                // cleared list empty.
                ArrayList<String> buyOrderOptions = this.presenter.marketRules.listSymbols(this.presenter.baseCoin, this.presenter.currency, true);
                if (buyOrderOptions != null) {
                    this.presenter.buyOrderOptions.addAll(buyOrderOptions);
                }
                this.presenter.sellOrderOptions.clear();
                buyOrderOptions = this.presenter.marketRules.listSymbols(this.presenter.baseCoin, this.presenter.currency, false);
                if (buyOrderOptions != null) {
                    this.presenter.sellOrderOptions.addAll(buyOrderOptions);
                }
                this.presenter.view.setLeverageOptions(this.presenter.buyOrderOptions, this.presenter.sellOrderOptions);
                this.presenter.view.hideKeyboard();
            }
        }
    }
}
