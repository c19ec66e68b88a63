/*
 * Debounced click handler, attached by AddVirtualBalanceActivity_ViewBinding to the coin title,
 * that forwards each accepted tap to onCoinTitleView.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoinTitleClickListener extends DebouncingOnClickListener {
    final AddVirtualBalanceActivity_ViewBinding binding;
    final AddVirtualBalanceActivity activity;

    CoinTitleClickListener(AddVirtualBalanceActivity_ViewBinding binding, AddVirtualBalanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCoinTitleView();
    }
}
