/*
 * Forwards a tap to the ConditionEditor BuyHolder's total spinner through performClick, so this
 * view acts as that spinner's opener.
 */
package app.trading.bot.adapter;

import android.view.View;

class ButtonClickListener2 implements View.OnClickListener {
    final ConditionEditor adapter;
    final ConditionEditor.BuyHolder holder;

    ButtonClickListener2(ConditionEditor operationAdapter2, ConditionEditor.BuyHolder stopLossHolder) {
        this.adapter = operationAdapter2;
        this.holder = stopLossHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.totalSpinner.performClick();
    }
}
