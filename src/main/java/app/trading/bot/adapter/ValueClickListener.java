package app.trading.bot.adapter;

import android.view.View;

/**
 * Opens the adapter's popup showing the fixed text, anchored to the trailing-buy row's infoView.
 */
class ValueClickListener implements View.OnClickListener {
    final OperationAdapter2 adapter;
    final OperationAdapter2.TrailingBuyHolder holder;
    final String text;

    ValueClickListener(OperationAdapter2 operationAdapter2, OperationAdapter2.TrailingBuyHolder trailingBuyHolder, String str) {
        this.adapter = operationAdapter2;
        this.holder = trailingBuyHolder;
        this.text = str;
    }

    @Override
    public void onClick(View view) {
        OperationAdapter2.showPopup(this.adapter, this.holder.infoView, this.text);
    }
}
