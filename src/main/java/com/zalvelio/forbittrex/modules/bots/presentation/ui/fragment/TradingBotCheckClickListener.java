package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

/**
 * Routes the check-button click to the fragment, not the presenter. The clicked View is ignored
 * entirely.
 */
class TradingBotCheckClickListener extends butterknife.a.b_2 {

    final TradingBotFragment_ViewBinding binding;
    final TradingBotFragment fragment;

    TradingBotCheckClickListener(TradingBotFragment_ViewBinding binding,
                                 TradingBotFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onCheckButtonClicked();
    }

}
