package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

/**
 * Callback a ignores both its arguments and always asks the presenter to reload.
 */
class TradingBotRefreshListener implements b.a.a.l.j {
    final CreateTradingBotNewRDActivity activity;

    TradingBotRefreshListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        activity.presenter.reload();
    }
}
