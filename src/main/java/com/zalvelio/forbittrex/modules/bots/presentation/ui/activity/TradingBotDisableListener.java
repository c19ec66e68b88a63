package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.trading.model.StrategyOrder;

/**
 * The bot is captured when this listener is built, so confirming disables that exact order, even
 * if the selection changes later.
 */
class TradingBotDisableListener implements b.a.a.l.j {
    final CreateTradingBotNewRDActivity activity;
    final StrategyOrder bot;

    TradingBotDisableListener(CreateTradingBotNewRDActivity activity, StrategyOrder bot) {
        this.activity = activity;
        this.bot = bot;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        activity.presenter.setStrategyOrderEnabled(this.bot, false);
    }
}
