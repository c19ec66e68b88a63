/*
 * Works with BuyOrderFocusSaveListener, which sends the same field to the same callback on focus
 * loss, so one edit can be reported twice.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

/**
 * Done on triggerOffsetValue reports its raw text via onTriggerOffsetEdited, hides the keyboard and consumes the
 * event.
 */
class BuyOrderEditorActionSaveListener implements TextView.OnEditorActionListener {

    final OrderListAdapter owner;
    final OrderListAdapter.StopLossHolder holder;
    final Quote item;

    BuyOrderEditorActionSaveListener(OrderListAdapter owner, OrderListAdapter.StopLossHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Save and hide keyboard
            String offsetStr = holder.triggerOffsetValue.getText().toString();
            // Without a listener the text is dropped, but the keyboard is still hidden and the
            // event is still consumed.
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetEdited(item, offsetStr);
            }
            AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
            return true;
        }
        // Actions other than Done return false and get the default handling.
        return false;
    }
}
