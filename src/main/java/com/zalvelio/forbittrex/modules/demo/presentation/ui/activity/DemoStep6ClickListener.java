/*
 * Forwards clicks on the step 6 continue control to DemoRDActivity.onContinueStep6ButtonClicked;
 * ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable post runs on
 * the main thread.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DemoStep6ClickListener extends DebouncingOnClickListener {
    final DemoRDActivity_ViewBinding binding;

    final DemoRDActivity activity;

    DemoStep6ClickListener(DemoRDActivity_ViewBinding binding, DemoRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onContinueStep6ButtonClicked();
    }
}
