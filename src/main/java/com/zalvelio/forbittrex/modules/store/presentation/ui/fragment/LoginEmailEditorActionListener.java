/*
 * Handles the Done key on the fragment's login email field by clearing that field's focus and
 * hiding the soft keyboard through AppHelper.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.util.AppHelper;

class LoginEmailEditorActionListener implements TextView.OnEditorActionListener {
  final StoreListFragment fragment;

  LoginEmailEditorActionListener(StoreListFragment target) {
    this.fragment = target;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.mLoginEmailText.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(), fragment.mLoginEmailText);

      // Returning true consumes the Done action; any other action id returns false, so the
      // editor's default handling still runs.
      return true;
    }

    return false;
  }
}
