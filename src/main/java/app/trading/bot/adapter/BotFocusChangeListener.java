package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BotFocusChangeListener implements View.OnFocusChangeListener {

    private final ConditionEditor owner;
    private final ConditionEditor.BuyHolder holder;
    private final PositionEntry item;

    BotFocusChangeListener(ConditionEditor owner, ConditionEditor.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus reports. The Done action listener uses onTotalChanged too, so the same
        // text may be reported twice.
        if (!hasFocus) {
            String newText = holder.totalValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTotalChanged(item, newText);
            }
        }
    }
}
