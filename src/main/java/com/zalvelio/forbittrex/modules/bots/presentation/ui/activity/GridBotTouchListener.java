/*
 * Asks the presenter to hide its loading state on every touch event of the view it is attached to.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class GridBotTouchListener implements View.OnTouchListener {
  final CreateGridBotRDActivity activity;

  GridBotTouchListener(CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    this.activity.presenter.hideLoading();
    // False lets the touch continue to the view's own handling.
    return false;
  }
}
