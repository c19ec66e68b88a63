/*
 * Routes a click on its bound view to the activity's onContinueStep6ButtonClicked; the ButterKnife
 * DebouncingOnClickListener base drops repeat clicks that arrive before clicking is re-enabled on
 * the main thread.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class DemoActivityContinueStep6Action extends DebouncingOnClickListener {
    final DemoActivity_ViewBinding binding;
    final DemoActivity activity;

    DemoActivityContinueStep6Action(DemoActivity_ViewBinding binding, DemoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onContinueStep6ButtonClicked();
    }
}
