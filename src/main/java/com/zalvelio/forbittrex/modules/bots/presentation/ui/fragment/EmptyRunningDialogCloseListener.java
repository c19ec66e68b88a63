package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

class EmptyRunningDialogCloseListener implements b.a.a.l.j {
    final TradingBotRunningRDFragment fragment;

    EmptyRunningDialogCloseListener(TradingBotRunningRDFragment tradingBotRunningRDFragment) {
        this.fragment = tradingBotRunningRDFragment;
    }

    /**
     * Takes no action for this dialog callback, whatever action is passed.
     */
    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    }
}
