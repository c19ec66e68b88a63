package app.trading.bot.adapter;

import android.view.View;

/**
 * Sends a trailing sell row click through the expand button, so both share one click path.
 */
class ButtonClickListener6 implements View.OnClickListener {
    final OperationAdapter2 adapter;
    final OperationAdapter2.TrailingSellHolder holder;

    ButtonClickListener6(OperationAdapter2 operationAdapter2, OperationAdapter2.TrailingSellHolder trailingSellHolder) {
        this.adapter = operationAdapter2;
        this.holder = trailingSellHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.expandButton.performClick();
    }
}
