/*
 * Opens the condition editor's info popup when a sell row's info view is tapped. It passes both
 * the row's holder and its PositionEntry to the editor.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class SellInfoClickListener implements View.OnClickListener {
    private final ConditionEditor owner;
    private final ConditionEditor.SellHolder holder;
    private final PositionEntry item;

    SellInfoClickListener(ConditionEditor owner, ConditionEditor.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // No listener check is made here, so the popup opens whether or not a listener is set.
        owner.showInfoPopup(holder, item);
    }
}
