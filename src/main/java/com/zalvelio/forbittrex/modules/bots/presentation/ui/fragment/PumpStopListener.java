package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

/**
 * Any action on the dialog is passed on as stop confirmation.
 */
class PumpStopListener implements b.a.a.l.j {

    final PumpRDFragment fragment;

    PumpStopListener(PumpRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        fragment.presenter.onStopConfirmed();
    }

}
