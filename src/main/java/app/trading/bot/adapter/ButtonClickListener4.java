package app.trading.bot.adapter;

import android.view.View;

/**
 * Sends a buy row click through the expand button, so both share one click path.
 */
class ButtonClickListener4 implements View.OnClickListener {
    final OperationAdapter2 adapter;
    final OperationAdapter2.BuyHolder holder;

    ButtonClickListener4(OperationAdapter2 operationAdapter2, OperationAdapter2.BuyHolder buyHolder) {
        this.adapter = operationAdapter2;
        this.holder = buyHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.expandButton.performClick();
    }
}
