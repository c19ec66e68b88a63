package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

/**
 * Every action on the dialog counts as confirmation; the dialog and the action are ignored.
 */
class FinishedBotRefreshListener implements b.a.a.l.j {

    final TradingBotFinishedRDFragment fragment;

    FinishedBotRefreshListener(TradingBotFinishedRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        fragment.presenter.onDialogConfirmed();
    }

}
