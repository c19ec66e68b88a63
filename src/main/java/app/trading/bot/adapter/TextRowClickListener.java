/*
 * Toggles a trailing buy row's dynamic mode on tap. It clears focus in the row, tells the
 * condition editor's listener the mode changed, and then has the editor recompute which parts of
 * the row are visible.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class TextRowClickListener implements View.OnClickListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingBuyHolder holder;
    private final PositionEntry item;

    TextRowClickListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, none of the three steps run, so focus and visibility stay unchanged.
        // Visibility is refreshed last, after the listener has handled the mode change.
        if (owner.listener != null) {
            owner.clearFocus(holder);
            owner.listener.onDynamicModeChanged(item);
            owner.updateRowVisibility(holder, item);
        }
    }
}
