/*
 * When Done is pressed in a trailing buy row's trigger price field, sends the field's text for the
 * row's PositionEntry to the condition editor's listener. It then closes the keyboard and consumes
 * the action.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TrailingBuyTriggerPriceEditorListener implements TextView.OnEditorActionListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingBuyHolder holder;
    private final PositionEntry item;

    TrailingBuyTriggerPriceEditorListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions return false and fall through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value2 = holder.triggerPriceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerPriceChanged(item, value2);
            }
            // The keyboard is hidden whether or not a listener exists. The text is forwarded raw
            // and may be empty or not numeric.
            AppHelper.hideKeyboard(owner.context, holder.triggerPriceValue);
            return true;
        }
        return false;
    }
}
