package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

class PumpDialogListener implements b.a.a.l.j {
    final PumpFragment fragment;

    PumpDialogListener(PumpFragment pumpFragment) {
        this.fragment = pumpFragment;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        // Every action value leads to the same presenter confirmation.
        this.fragment.pumpPresenter.onDialogConfirmed();
    }
}
