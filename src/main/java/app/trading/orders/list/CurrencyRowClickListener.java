/*
 * Click handler for a currency row bound to a BalanceAdapter: if that adapter's listener field is
 * non-null, it receives the row's exchange string through onCurrencySelected.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.OpenOrder;

class CurrencyRowClickListener implements View.OnClickListener {
    final BalanceAdapter adapter;
    final OpenOrder balance;

    CurrencyRowClickListener(BalanceAdapter adapter, OpenOrder balance) {
        this.adapter = adapter;
        this.balance = balance;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onCurrencySelected(balance.getExchange());
    }
}
