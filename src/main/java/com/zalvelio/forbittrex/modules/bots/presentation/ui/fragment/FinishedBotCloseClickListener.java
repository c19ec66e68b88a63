/*
 * Routes a tap on the finished-bots fragment's close button to its onCloseAggregateButtonClicked
 * handler. ButterKnife's debouncing base class drops taps that arrive before it resets, so the
 * handler runs once for a burst of rapid taps.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class FinishedBotCloseClickListener extends butterknife.internal.DebouncingOnClickListener {

    final TradingBotFinishedRDFragment_ViewBinding binding;
    final TradingBotFinishedRDFragment fragment;

    FinishedBotCloseClickListener(TradingBotFinishedRDFragment_ViewBinding binding,
                                  TradingBotFinishedRDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCloseAggregateButtonClicked();
    }

}
