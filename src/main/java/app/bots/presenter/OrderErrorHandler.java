/*
 * Completion callback for a grid-bot request. On success it shows the loading indicator and
 * schedules a reload two seconds later through a ReloadRunnable built from this handler. On
 * failure it may post an activity message for two specific error codes, then shows an attention
 * dialog with user-facing text mapped from the error message. Nothing happens while the
 * presenter's view is null.
 */
package app.bots.presenter;

import android.os.Handler;
import app.feed.contract.FeedPresenter;
import app.model.error.ApiError;

/**
 * Callback that shows the error of a failed request, or reloads after a delay on success.
 */
class OrderErrorHandler implements FeedPresenter.DoneCallback {

    final GridBotPresenter presenter;

    OrderErrorHandler(GridBotPresenter presenter) 
    {
        this.presenter = presenter;
    }


    @Override
    public void onDone(ApiError error) 
    {
        // With no view, both branches are skipped, so neither the loading state nor a dialog is
        // shown.
        if (this.presenter.view != null) 
        {
            if (error == null) 
            {
                this.presenter.view.showLoading();
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; the delay of 2000 is in milliseconds.
                new Handler().postDelayed(new ReloadRunnable(this), 2000);
            } 
            else 
            {
                // The activity message is added, not substituted: the attention dialog below is
                // still shown for these two codes.
                if (
                    error.getCode()
                        .equalsIgnoreCase("ERROR_CODE_0429")
                    || error.getCode()
                        .equalsIgnoreCase("ERROR_CODE_0503")
                ) 
                   this.presenter.showActivityMessage(error.getMessage());
                   
                String errorMsg = error.getMessage();
                
                // A null or empty message falls back to a generic text; any other message not
                // matched below is shown as it came.
                if (
                    (errorMsg != null)
                    && !errorMsg.isEmpty()
                )
                {
                    if (
                        errorMsg.equalsIgnoreCase(
                            "APIKEY_INVALID"
                        )
                    )
                        errorMsg = 
                            "API Keys invalid. "
                            +"Please, check the keys at "
                            +"Settings screen";
                    
                    else if (
                        errorMsg.equalsIgnoreCase(
                            "DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT"
                        )
                    )
                        errorMsg = 
                            "The minimum transaction "
                            +"amount should exceed 50K Sat";
                }
                else
                    errorMsg = 
                        "An error occurred, try again later";
                
                this.presenter.view.showAttentionDialog(errorMsg);
            }
        }
    }
}
