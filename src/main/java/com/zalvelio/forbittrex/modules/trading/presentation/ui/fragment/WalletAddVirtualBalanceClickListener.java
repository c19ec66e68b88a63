package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the add-virtual-balance button to WalletRDFragment. DebouncingOnClickListener
 * ignores a tap that follows another too closely.
 */
class WalletAddVirtualBalanceClickListener extends DebouncingOnClickListener {
    final WalletRDFragment_ViewBinding binding;
    final WalletRDFragment fragment;

    WalletAddVirtualBalanceClickListener(WalletRDFragment_ViewBinding binding, WalletRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.addVirtualBalanceButtonClicked();
    }
}
