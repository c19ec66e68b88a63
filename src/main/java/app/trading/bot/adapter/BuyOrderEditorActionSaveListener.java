package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

/**
 * Done on valueInput reports its raw text via onValueEdited, hides the keyboard and consumes the
 * event.
 */
class BuyOrderEditorActionSaveListener implements TextView.OnEditorActionListener {

    final BuyOrderCallback owner;
    final BuyOrderCallback.StopLossHolder holder;
    final Quote item;

    BuyOrderEditorActionSaveListener(BuyOrderCallback owner, BuyOrderCallback.StopLossHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Save and hide keyboard
            String offsetStr = holder.valueInput.getText().toString();
            if (owner.listener != null) {
                owner.listener.onValueEdited(item, offsetStr);
            }
            // The keyboard hides even when no listener is set.
            AppHelper.hideKeyboard(owner.context, holder.valueInput);
            return true;
        }
        // Other actions fall through to the default handling.
        return false;
    }
}
