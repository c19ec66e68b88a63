/*
 * Dialog button callback that tells the fragment's pump presenter the operation was cancelled,
 * whichever dialog or action fires it.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class PumpFragmentDialogCallback implements MaterialDialog.SingleButtonCallback {
  final PumpFragment fragment;

  PumpFragmentDialogCallback(PumpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog,
                DialogAction action) {
    fragment.pumpPresenter.onCancelled();
  }
}
