/*
 * A ButterKnife debouncing click handler that forwards a press of the open-orders button to the
 * trading-bot fragment.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class OpenOrdersClickListener extends DebouncingOnClickListener {
    final TradingBotRDFragment_ViewBinding binding;
    final TradingBotRDFragment fragment;

    OpenOrdersClickListener(TradingBotRDFragment_ViewBinding tradingBotRDFragment_ViewBinding, TradingBotRDFragment tradingBotRDFragment) {
        this.binding = tradingBotRDFragment_ViewBinding;
        this.fragment = tradingBotRDFragment;
    }

    /**
     * The debouncing base class swallows taps that come before it resets, so a burst of taps
     * triggers one call.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onOpenOrdersButtonPressed();
    }
}
