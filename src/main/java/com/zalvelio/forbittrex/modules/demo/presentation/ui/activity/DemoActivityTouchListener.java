/*
 * Reports every touch on its view to the activity's presenter through onViewTouched.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class DemoActivityTouchListener implements View.OnTouchListener {
    final DemoActivity activity;

    DemoActivityTouchListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.presenter
                .onViewTouched();

        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
