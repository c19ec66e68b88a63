/*
 * A ButterKnife debouncing click handler that forwards a press of the closed-orders button to the
 * trading-bot fragment.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ClosedOrdersClickListener extends DebouncingOnClickListener {
    final TradingBotRDFragment_ViewBinding binding;
    final TradingBotRDFragment fragment;

    ClosedOrdersClickListener(TradingBotRDFragment_ViewBinding tradingBotRDFragment_ViewBinding, TradingBotRDFragment tradingBotRDFragment) {
        this.binding = tradingBotRDFragment_ViewBinding;
        this.fragment = tradingBotRDFragment;
    }

    /**
     * Rapid repeated taps are collapsed by the debouncing base class, so the fragment handler runs
     * once for each burst.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onClosedOrdersButtonPressed();
    }
}
