/*
 * A Runnable that, when run, asks the owner's fetchTradeHistory for a BTC quote on the item's
 * exchange symbol. The reply goes to a BtcRateCallback, which reads this request's item, amount,
 * list and callback to price the item and report.
 */
package app.data.callbacks;

import app.trade.api.QuoteCallbacks.QuoteListResultCallback;
import app.trading.model2.OpenOrder;

import java.util.ArrayList;

class BtcRateRequest implements Runnable {

    final double amount;
    final ArrayList list;
    final OpenOrder item;
    final QuoteListResultCallback callback;
    final PortfolioManager owner;

    BtcRateRequest(PortfolioManager owner, OpenOrder item, QuoteListResultCallback callback,
                   double amount, ArrayList list) {
        this.owner = owner;
        this.item = item;
        this.callback = callback;
        this.amount = amount;
        this.list = list;
    }

    @Override
    public void run() {
        owner.fetchTradeHistory("BTC",
                item.getExchange(), new BtcRateCallback(this));
    }

}
