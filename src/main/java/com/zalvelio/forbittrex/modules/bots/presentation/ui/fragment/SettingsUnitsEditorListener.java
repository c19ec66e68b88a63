/*
 * When the keyboard's Done action fires, takes focus away from mSettingsUnitsValue, hides the
 * keyboard and consumes the event. Any other action returns false, so default editor handling
 * still runs.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class SettingsUnitsEditorListener implements TextView.OnEditorActionListener {

  final PumpRDFragment fragment;

  SettingsUnitsEditorListener(PumpRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // Clearing focus fires the field's focus listener with hasFocus false, which is what
      // SettingsUnitsFocusListener reacts to.
      this.fragment.mSettingsUnitsValue.clearFocus();
      AppHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.mSettingsUnitsValue);
      return true;
    }
    return false;
  }
}
