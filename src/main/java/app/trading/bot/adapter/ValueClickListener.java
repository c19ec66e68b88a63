/*
 * Shows an info popup for a ConditionEditor trailing-buy row. A click passes the row's infoView
 * and the text fixed at construction to the adapter's showPopup, with no listener check.
 */
package app.trading.bot.adapter;

import android.view.View;

class ValueClickListener implements View.OnClickListener {
    final ConditionEditor adapter;
    final ConditionEditor.TrailingBuyHolder holder;
    final String text;

    ValueClickListener(ConditionEditor operationAdapter2, ConditionEditor.TrailingBuyHolder trailingBuyHolder, String str) {
        this.adapter = operationAdapter2;
        this.holder = trailingBuyHolder;
        this.text = str;
    }

    @Override
    public void onClick(View view) {
        this.adapter.showPopup(this.holder.infoView, this.text);
    }
}
