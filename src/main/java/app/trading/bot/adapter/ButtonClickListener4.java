/*
 * Forwards a tap to the ConditionEditor BuyHolder's units spinner through performClick. The stored
 * adapter is not read.
 */
package app.trading.bot.adapter;

import android.view.View;

class ButtonClickListener4 implements View.OnClickListener {
    final ConditionEditor adapter;
    final ConditionEditor.BuyHolder holder;

    ButtonClickListener4(ConditionEditor operationAdapter2, ConditionEditor.BuyHolder buyHolder) {
        this.adapter = operationAdapter2;
        this.holder = buyHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.unitsSpinner.performClick();
    }
}
