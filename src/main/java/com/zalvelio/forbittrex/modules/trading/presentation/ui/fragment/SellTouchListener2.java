/*
 * On every touch event passed to it, calls presenter.onStart and returns false, so the touch is
 * not consumed and the view still handles it.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class SellTouchListener2 implements View.OnTouchListener {
  final SellFragment fragment;

  SellTouchListener2(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    fragment.presenter.onStart();
    return false;
  }
}
