/*
 * When the stop offset field of an OrderListAdapter trailing sell row loses focus, sends its raw
 * text with the row's Quote to the owner's listener as onStopOffsetEdited.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class SettingsTextFocusListener implements View.OnFocusChangeListener {

    final OrderListAdapter owner;
    final OrderListAdapter.TrailingSellHolder holder;
    final Quote item;

    SettingsTextFocusListener(final OrderListAdapter owner, final OrderListAdapter.TrailingSellHolder holder, final Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Every focus loss reports the text; gaining focus does nothing.
        if (!hasFocus){
            final String txt = holder.stopOffsetValue.getText().toString();
            if (owner.listener != null)
                owner.listener.onStopOffsetEdited(item, txt);
        }
    }
}
