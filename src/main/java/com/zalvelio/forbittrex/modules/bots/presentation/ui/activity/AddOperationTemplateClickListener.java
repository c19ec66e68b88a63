/*
 * Routes a debounced tap to the template activity's onAddOperationButtonClicked. Taps that arrive
 * before the debouncing base class reopens its gate never reach doClick, so a double tap adds one
 * operation request.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddOperationTemplateClickListener extends DebouncingOnClickListener {

    final CreateBotTemplateRDActivity_ViewBinding binding;

    final CreateBotTemplateRDActivity activity;

    AddOperationTemplateClickListener(CreateBotTemplateRDActivity_ViewBinding binding, CreateBotTemplateRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onAddOperationButtonClicked();
    }
}
