/*
 * Opens the units spinner of a ConditionEditor trailing sell row by calling its performClick when
 * the view this listener is attached to is clicked.
 */
package app.trading.bot.adapter;

import android.view.View;

class TabProxyClickListener implements View.OnClickListener {

    final ConditionEditor owner;
    final ConditionEditor.TrailingSellHolder holder;

    TabProxyClickListener(final ConditionEditor owner, final ConditionEditor.TrailingSellHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.unitsSpinner.performClick();
    }
}
