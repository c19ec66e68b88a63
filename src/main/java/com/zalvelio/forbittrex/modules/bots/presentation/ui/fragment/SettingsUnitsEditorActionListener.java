/*
 * Handles the keyboard's Done action on the settings-units field by clearing its focus, hiding the
 * keyboard and consuming the event. Every other action is left unhandled.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class SettingsUnitsEditorActionListener implements TextView.OnEditorActionListener {
  final PumpFragment fragment;

  SettingsUnitsEditorActionListener(PumpFragment target) {
    this.fragment = target;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.mSettingsUnitsValue.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mSettingsUnitsValue);
      return true;
    }
    // Returning false lets the system apply its default handling to other actions.
    return false;
  }
}
