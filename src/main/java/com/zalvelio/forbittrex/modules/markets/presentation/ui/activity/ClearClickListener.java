/*
 * Debounced click handler for the clear icon; doClick calls onClearIconButtonPressed, which
 * empties the search text, refilters with an empty query and hides the keyboard.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearClickListener extends DebouncingOnClickListener {
    final AddHodlItemActivity_ViewBinding binding;
    final AddHodlItemActivity activity;

    ClearClickListener(AddHodlItemActivity_ViewBinding binding, AddHodlItemActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClearIconButtonPressed();
    }
}
