package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

class RunningDialogListener implements b.a.a.l.j {
    final TradingBotRunningRDFragment fragment;

    RunningDialogListener(TradingBotRunningRDFragment tradingBotRunningRDFragment) {
        this.fragment = tradingBotRunningRDFragment;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        // The same confirmation is sent to the presenter whichever dialog action arrives.
        this.fragment.presenter.onDialogConfirmed();
    }
}
