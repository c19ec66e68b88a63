package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

class PumpDialogDismissListener implements b.a.a.l.j {
    final PumpFragment fragment;

    PumpDialogDismissListener(PumpFragment pumpFragment) {
        this.fragment = pumpFragment;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        // Sends the same confirmation to the presenter for any dialog action.
        this.fragment.pumpPresenter.onDialogConfirmed();
    }
}
