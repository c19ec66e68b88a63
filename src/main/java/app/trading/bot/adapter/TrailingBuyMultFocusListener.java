/*
 * Reports a trailing buy row's mult text to the condition editor's listener when the field loses
 * focus, so values left without pressing Done still get through.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.PositionEntry;

class TrailingBuyMultFocusListener implements View.OnFocusChangeListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingBuyHolder holder;
    private final PositionEntry item;

    TrailingBuyMultFocusListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only on losing focus. The unparsed string goes out only when a listener is set.
        if (!hasFocus) {
            String value = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, value);
            }
        }
    }

}
