/*
 * Commits the stop offset field of a ConditionEditor trailing buy row when the keyboard's Done
 * action fires. The raw text goes to the owner's listener as onStopOffsetChanged with the row's
 * PositionEntry, and then the keyboard is hidden even if no listener is set.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class PairEditorActionListener implements TextView.OnEditorActionListener {

    final ConditionEditor owner;
    final ConditionEditor.TrailingBuyHolder holder;
    final PositionEntry item;

    PairEditorActionListener(final ConditionEditor owner, final ConditionEditor.TrailingBuyHolder holder, final PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE){
            final String txt = holder.stopOffsetValue.getText().toString();
            if (owner.listener != null)
                owner.listener.onStopOffsetChanged(item, txt);
            AppHelper.hideKeyboard(owner.context, holder.stopOffsetValue);
            // Returning true consumes Done. Any other action returns false, so the platform's
            // default handling still runs.
            return true;
        }
        return false;
    }

}
