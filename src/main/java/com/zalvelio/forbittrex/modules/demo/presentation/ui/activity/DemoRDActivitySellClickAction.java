/*
 * Routes a click on its bound view to DemoRDActivity's onSellButtonClicked; the ButterKnife
 * DebouncingOnClickListener base drops repeat clicks that arrive before clicking is re-enabled on
 * the main thread.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class DemoRDActivitySellClickAction extends DebouncingOnClickListener {
    final DemoRDActivity_ViewBinding binding;
    final DemoRDActivity activity;

    DemoRDActivitySellClickAction(DemoRDActivity_ViewBinding binding, DemoRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSellButtonClicked();
    }
}
