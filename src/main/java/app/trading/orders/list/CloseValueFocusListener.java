/*
 * When a position row's close-amount field loses focus, this passes the field's raw text, which
 * may be empty or non-numeric, together with that row's TickerData to the adapter's listener if
 * one is set. Gaining focus does nothing.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.TickerData;

class CloseValueFocusListener implements View.OnFocusChangeListener {
    final PositionsAdapter adapter;
    final TickerData position;
    final PositionsAdapter.PositionViewHolder holder;

    CloseValueFocusListener(PositionsAdapter adapter, TickerData position, PositionsAdapter.PositionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && adapter.listener != null)
            adapter.listener.onCloseAmountEntered(position, holder.closeValue.getText().toString());
    }
}
