/*
 * On editor action id 6, takes focus off the buy multiplier field and hides the keyboard through
 * the fragment's activity. Nothing is sent to a presenter here.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.AppHelper;

class PumpFragmentBuyEditorActionListener implements TextView.OnEditorActionListener {
  final PumpFragment fragment;

  PumpFragmentBuyEditorActionListener(PumpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    if (actionId == 6) {
      fragment.mBuyMultiplierEditText.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mBuyMultiplierEditText);
      return true;
    }
    // Other action ids stay unconsumed for default handling.
    return false;
  }
}
