/*
 * Handles the result of a clear request for a NewTradingBotPresenter. With no error it shows
 * loading and closes the presenter two seconds later through RetryStartTask. With an error it
 * shows a snackbar, replacing a few known messages with readable text.
 */
package app.bots.presenter;

import android.os.Handler;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;

class RetryErrorCallback implements ItemContract.ClearCallback {
    final NewTradingBotPresenter owner;

    RetryErrorCallback(NewTradingBotPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onClear(ApiError error) {
        if (this.owner.listener != null) {
            if (error == null) {
                this.owner.listener.showLoading();
                // new Handler() binds to the calling thread's looper, so this callback has to
                // arrive on a looper thread such as the main one.
                new Handler().postDelayed(new RetryStartTask(this), 2000);
                return;
            }
            // For the two listed codes the raw message also goes through showMessage, and the
            // snackbar below still follows.
            if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                this.owner.showMessage(error.getMessage());
            }
            // A null or empty message becomes a generic text. Two known messages are matched
            // ignoring case, and any other message is shown as received.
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
