/*
 * Forwards a tap on a trailing-buy row's companion view to the units spinner through performClick,
 * so the spinner's dropdown opens as if it had been tapped directly.
 */
package app.trading.bot.adapter;

import android.view.View;

class ConditionUnitsClickListener implements View.OnClickListener {
    final ConditionEditor owner;
    final ConditionEditor.TrailingBuyHolder holder;

    ConditionUnitsClickListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.unitsSpinner.performClick();
    }
}
