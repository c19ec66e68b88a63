package app.trading.bot.adapter;

import android.view.View;

/**
 * Sends a stop loss row click through the expand button, so both share one click path.
 */
class ButtonClickListener2 implements View.OnClickListener {
    final OperationAdapter2 adapter;
    final OperationAdapter2.StopLossHolder holder;

    ButtonClickListener2(OperationAdapter2 operationAdapter2, OperationAdapter2.StopLossHolder stopLossHolder) {
        this.adapter = operationAdapter2;
        this.holder = stopLossHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.expandButton.performClick();
    }
}
