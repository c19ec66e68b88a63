/*
 * On every touch event passed to it, calls presenter.showEmptyState and returns false, so the
 * touch is not consumed and the view still handles it.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class BuyTouchListener implements View.OnTouchListener {
  final BuyFragment fragment;

  BuyTouchListener(BuyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    fragment.presenter.showEmptyState();
    return false;
  }
}
