/*
 * Routes a click on its bound view to DemoRDActivity's onContinueStep2ButtonClicked; the
 * ButterKnife DebouncingOnClickListener base drops repeat clicks that arrive before clicking is
 * re-enabled on the main thread.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class DemoRDActivityContinueStep2Action extends DebouncingOnClickListener {
    final DemoRDActivity_ViewBinding binding;
    final DemoRDActivity activity;

    DemoRDActivityContinueStep2Action(DemoRDActivity_ViewBinding binding, DemoRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onContinueStep2ButtonClicked();
    }
}
