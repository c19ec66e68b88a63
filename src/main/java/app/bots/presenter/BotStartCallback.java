/*
 * Handles the quote returned when a NewTradingBotPresenter starts on a coin. The presenter's
 * resetPending flag is cleared first. Nothing else happens if no listener is attached. Otherwise
 * the result splits three ways: one of the two listed error codes, any other error, or success,
 * which loads the selected coin and stores its bid and ask.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

class BotStartCallback implements TradeCallbacks.ResultCallback {
    final NewTradingBotPresenter owner;

    BotStartCallback(NewTradingBotPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResult(PriceQuote ticker, ApiError error) {
        this.owner.resetPending = false;
        if (this.owner.listener != null) {
            if (error != null) {
                // For either listed code the message is shown and loading is hidden, then the
                // method returns without restarting.
                if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                    this.owner.showMessage(error.getMessage());
                    this.owner.listener.hideLoading();
                    return;
                }
                // Other errors restart the screen only when the presenter is not already loading.
                if (!this.owner.loading) {
                    this.owner.startOver();
                }
            } else {
                this.owner.listener.showLoading();
                this.owner.listener.hideNoCoinView();
                this.owner.loading = false;
                this.owner.listener.showChartsMenuItem();
                this.owner.listener.hideLoading();
                this.owner.loadCoin(this.owner.selectedCoin);
                // Both prices are zeroed before copying, so a null ticker with no error gives 0.0
                // rather than old values; updateAskPrice then works from them.
                this.owner.bidPrice = 0.0d;
                this.owner.askPrice = 0.0d;
                if (error == null && ticker != null) {
                    this.owner.bidPrice = ticker.getBidPrice();
                    this.owner.askPrice = ticker.getAskPrice();
                }
                this.owner.updateAskPrice();
            }
        }
    }
}
