package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

class PumpFragmentDialogCallback implements b.a.a.l.j {
  final PumpFragment fragment;

  PumpFragmentDialogCallback(PumpFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Both arguments are ignored, so any button reaching this callback is reported the same way.
   */
  @Override
  public void a(b.a.a.l dialog,
                b.a.a.c_2 action) {
    fragment.pumpPresenter.onDialogButtonClicked();
  }
}
