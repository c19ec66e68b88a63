/*
 * Failure-callback twin of RetryErrorCallback for a NewTradingBotPresenter. A null error is
 * treated as success: loading is shown and RetryBotTask closes the presenter after two seconds. A
 * real error becomes a snackbar text, with the same message mapping as the clear path.
 */
package app.bots.presenter;

import android.os.Handler;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;

class RetryStartCallback implements ItemContract.FailureCallback {
    final NewTradingBotPresenter owner;

    RetryStartCallback(NewTradingBotPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onFailure(ApiError error) {
        if (this.owner.listener != null) {
            if (error == null) {
                this.owner.listener.showLoading();
                // The delay runs on the calling thread's looper, which new Handler() requires to
                // exist.
                new Handler().postDelayed(new RetryBotTask(this), 2000);
                return;
            }
            // Both listed codes also surface the raw message through showMessage before the
            // snackbar is built.
            if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                this.owner.showMessage(error.getMessage());
            }
            // Example: "apikey_invalid" matches ignoring case and becomes the settings hint. An
            // empty message becomes the generic retry text, and anything unknown passes through
            // unchanged.
            String msg = error.getMessage();
            if (msg == null || msg.isEmpty()) {
                msg = "An error occurred, try again later";
            } else if (msg.equalsIgnoreCase("APIKEY_INVALID")) {
                msg = "API Keys invalid. Please, check the keys at Settings screen";
            } else if (msg.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
                msg = "The minimum transaction amount should exceed 50K Sat";
            }
            this.owner.listener.showSnackbar(msg);
        }
    }
}
