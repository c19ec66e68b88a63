package app.trading.bot.adapter;

import android.view.View;

/**Proxy button that passes the click to the original
 * */
class BotButtonProxyListener implements View.OnClickListener {

    private final ConditionEditor owner;

    private final ConditionEditor.SellHolder holder;


    BotButtonProxyListener(ConditionEditor owner, ConditionEditor.SellHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicking leverageSpinner runs its own click listener, so both views share one action.
        holder.leverageSpinner.performClick();
    }
}
