/*
 * Hides the keyboard of MarketsRankingRDFragment when the Done action fires on the TextView this
 * listener is attached to.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MarketsRankingRDEditorActionListener implements TextView.OnEditorActionListener {
  final MarketsRankingRDFragment fragment;

  MarketsRankingRDEditorActionListener(MarketsRankingRDFragment target) {
    this.fragment = target;
  }

  @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Returning true consumes Done. Any other action, such as IME_ACTION_NEXT, returns false, so
    // the TextView's default handling still runs.
    if(actionId == EditorInfo.IME_ACTION_DONE){
      fragment.hideKeyboard();
      return true;
    }
    return false;
  }
}
