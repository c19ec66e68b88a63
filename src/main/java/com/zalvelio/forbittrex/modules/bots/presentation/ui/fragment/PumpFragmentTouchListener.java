/*
 * Asks the pump presenter to refresh the buy state on every touch event, moves included.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class PumpFragmentTouchListener implements View.OnTouchListener {
  final PumpFragment fragment;

  PumpFragmentTouchListener(PumpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    this.fragment.pumpPresenter.onBuyRefresh();
    // False lets the view still handle the touch.
    return false;
  }
}
