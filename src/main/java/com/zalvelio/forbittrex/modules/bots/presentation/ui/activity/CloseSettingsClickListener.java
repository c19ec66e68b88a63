package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener drops rapid repeat taps before doClick runs. Each click
 * reaches the activity only once.
 */
class CloseSettingsClickListener extends DebouncingOnClickListener {
    final CreateTradingBotNewActivity_ViewBinding binding;
    final CreateTradingBotNewActivity activity;

    CloseSettingsClickListener(CreateTradingBotNewActivity_ViewBinding binding, CreateTradingBotNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCloseSettingsButton();
    }
}
