package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

/**
 * Behaves the same as TradingBotRefreshListener: arguments are ignored and the presenter reloads.
 */
class TradingBotReloadListener implements b.a.a.l.j {
    final CreateTradingBotNewRDActivity activity;

    TradingBotReloadListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        activity.presenter.reload();
    }
}
