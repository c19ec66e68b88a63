/*
 * Forwards a debounced click to the activity's onCurrentCoinValueClicked. Only clicks let through
 * by the shared gate of the debouncing base class reach doClick, so rapid repeats make a single
 * call.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CurrentCoinValueClickListener2 extends DebouncingOnClickListener {

    final CreateTradingBotNewRDActivity_ViewBinding binding;

    final CreateTradingBotNewRDActivity activity;

    CurrentCoinValueClickListener2(CreateTradingBotNewRDActivity_ViewBinding binding, CreateTradingBotNewRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCurrentCoinValueClicked();
    }
}
