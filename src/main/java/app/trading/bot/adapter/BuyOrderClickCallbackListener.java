package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

/**
 * Sends the captured Quote to onQuoteClicked; the click is ignored when no listener is set.
 */
class BuyOrderClickCallbackListener implements View.OnClickListener {


    final Quote item;
    final BuyOrderCallback owner;

    BuyOrderClickCallbackListener(BuyOrderCallback owner, Quote item) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onQuoteClicked(item);
        }
    }
}
