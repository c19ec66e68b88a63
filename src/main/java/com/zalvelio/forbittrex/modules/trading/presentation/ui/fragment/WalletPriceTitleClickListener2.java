/*
 * Debounced click handler for a WalletFragment view. ButterKnife's base class filters rapid repeat
 * taps, and each accepted click calls the fragment's onPriceTitleView.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class WalletPriceTitleClickListener2 extends DebouncingOnClickListener {

    final WalletFragment_ViewBinding binding;

    final WalletFragment fragment;

    WalletPriceTitleClickListener2(WalletFragment_ViewBinding binding, WalletFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onPriceTitleView();
    }
}
