/*
 * Handles keyboard actions on the store list fragment's login email field: on the IME done action
 * it clears the field's focus, hides the keyboard and consumes the event by returning true; any
 * other action returns false so the default handling still runs.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AppHelper;

class EditorActionListener implements TextView.OnEditorActionListener {
  final StoreListRDFragment fragment;

  EditorActionListener(StoreListRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if(actionId == EditorInfo.IME_ACTION_DONE){
      fragment.mLoginEmailText.clearFocus();
      AppHelper.hideKeyboard(fragment.getActivity(),fragment.mLoginEmailText);
      return true;
    }
    return false;
  }
}
