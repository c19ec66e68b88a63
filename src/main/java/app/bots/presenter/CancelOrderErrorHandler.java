/*
 * Reacts to the result of a cancel-order request. When an error is reported, it asks the owning
 * presenter's view to show an attention dialog. A null error does nothing.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;

/**
 * Handler class for processing failed order cancellation requests.
 */
class CancelOrderErrorHandler implements ItemContract.ReadCallback 
{
    final TradingBotPresenter controller;

    CancelOrderErrorHandler(
        final TradingBotPresenter botController
    ) 
    {
        super();
        this.controller = botController;
    }

    @Override
    public void onRead(ApiError error) 
    {
        if ( error != null ) 
            this.controller.view.showAttentionDialog( 
                "Order could not be canceled!" 
            );
    }
}
