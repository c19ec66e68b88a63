/*
 * Debounced click handler, attached by AddVirtualBalanceActivity_ViewBinding to the back button,
 * that forwards each accepted tap to the activity's onBackButtonPressed.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackButtonClickListener extends DebouncingOnClickListener {
    final AddVirtualBalanceActivity_ViewBinding binding;
    final AddVirtualBalanceActivity activity;

    BackButtonClickListener(AddVirtualBalanceActivity_ViewBinding binding, AddVirtualBalanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBackButtonPressed();
    }
}
