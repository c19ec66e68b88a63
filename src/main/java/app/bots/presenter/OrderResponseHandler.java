/*
 * Handles the batch result of placing grid orders. On success it continues by submitting the grid
 * bot through the presenter. On failure it reports the error the same way as OrderErrorHandler,
 * with an optional activity message and a mapped attention dialog. Results that arrive after the
 * presenter's view became null are dropped.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketStatus;

/**
 * Handler for order response processing.
 */
class OrderResponseHandler implements TradeCallbacks.BatchCallback 
{
    final GridBotPresenter presenter;

    OrderResponseHandler (
        final GridBotPresenter presenter
    ) 
    {
        this.presenter = presenter;
    }

    
    @Override
    public void onResult(MarketStatus status, ApiError error) 
    {
        if ( this.presenter.view == null ) 
            return;
        
        if ( error == null ) 
        {
            // The MarketStatus argument is not read; success alone triggers submission.
            this.presenter.submitGridBot();
            return;
        }
        
        if (
            error
                .getCode()
                .equalsIgnoreCase("ERROR_CODE_0429") || error
                .getCode()
                .equalsIgnoreCase("ERROR_CODE_0503")
        )
            this.presenter.showActivityMessage( error.getMessage() );
        
        String msg = error.getMessage();
        
        // Only the two known message keys are rewritten, and a null or empty message becomes the
        // generic fallback text.
        if ( (msg != null) && !msg.isEmpty())
        {
            if ( msg.equalsIgnoreCase("APIKEY_INVALID") ) 
                msg =
                    "API Keys invalid. "
                    +"Please, check the keys at "
                    +"Settings screen";
            
            else if (
                msg.equalsIgnoreCase(
                    "DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT"
                )
            )
                msg =
                    "The minimum transaction "
                    +"amount should exceed 50K Sat";
        }
        else
            msg = "An error occurred, try again later";
        
        this.presenter.view.showAttentionDialog( msg );
    }
}
