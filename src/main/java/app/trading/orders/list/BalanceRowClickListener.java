/*
 * Click handler for one balance row: when BalancesAdapter has a listener set, it passes that row's
 * exchange string to onCurrencySelected.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.OpenOrder;

class BalanceRowClickListener implements View.OnClickListener {
    final BalancesAdapter adapter;
    final OpenOrder balance;

    BalanceRowClickListener(BalancesAdapter adapter, OpenOrder balance) {
        this.adapter = adapter;
        this.balance = balance;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onCurrencySelected(balance.getExchange());
    }
}
