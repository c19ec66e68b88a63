/*
 * Routes a debounced tap to onSuggestedTemplatesButtonPressed on the templates activity, ignoring
 * repeat taps made before the shared debounce gate reopens.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuggestedTemplatesClickListener extends DebouncingOnClickListener {

    final BotTemplatesRDActivity_ViewBinding binding;

    final BotTemplatesRDActivity activity;

    SuggestedTemplatesClickListener(BotTemplatesRDActivity_ViewBinding binding, BotTemplatesRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSuggestedTemplatesButtonPressed();
    }
}
