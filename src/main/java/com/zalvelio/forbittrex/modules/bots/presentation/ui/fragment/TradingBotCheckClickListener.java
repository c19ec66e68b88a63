/*
 * Forwards a debounced tap on the trading-bot fragment's check button to its onCheckButtonClicked
 * handler. Rapid repeated taps are absorbed by the ButterKnife base class.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class TradingBotCheckClickListener extends butterknife.internal.DebouncingOnClickListener {

    final TradingBotFragment_ViewBinding binding;
    final TradingBotFragment fragment;

    TradingBotCheckClickListener(TradingBotFragment_ViewBinding binding,
                                 TradingBotFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCheckButtonClicked();
    }

}
