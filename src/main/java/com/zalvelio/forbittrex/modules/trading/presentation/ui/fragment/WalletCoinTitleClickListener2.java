/*
 * Debounced click handler for a WalletFragment view. Each accepted click calls the fragment's
 * onCoinTitleView, and ButterKnife's base class drops rapid repeat taps.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class WalletCoinTitleClickListener2 extends DebouncingOnClickListener {

    final WalletFragment_ViewBinding binding;

    final WalletFragment fragment;

    WalletCoinTitleClickListener2(WalletFragment_ViewBinding binding, WalletFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onCoinTitleView();
    }
}
