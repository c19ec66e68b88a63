/*
 * Click handler for the lock screen's reset text, attached by LockScreenActivity_ViewBinding;
 * ButterKnife's debouncing base drops rapid repeat clicks, and each accepted click calls
 * onResetButtonClicked.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetButtonClickListener extends DebouncingOnClickListener {

    final LockScreenActivity activity;

    final LockScreenActivity_ViewBinding binding;

    ResetButtonClickListener(LockScreenActivity_ViewBinding binding, LockScreenActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onResetButtonClicked();
    }
}
