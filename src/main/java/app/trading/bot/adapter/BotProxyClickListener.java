package app.trading.bot.adapter;

import android.view.View;

/**Proxy button that passes the click to the original
 * */
class BotProxyClickListener implements View.OnClickListener {

    private final ConditionEditor owner;
    private final ConditionEditor.BuyHolder holder;


    BotProxyClickListener(ConditionEditor owner, ConditionEditor.BuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicking triggerSignSpinner runs that button's own click listener, so both views trigger the
        // same action.
        holder.triggerSignSpinner.performClick();
    }
}
