/*
 * Debounced click handler, attached by AddVirtualBalanceActivity_ViewBinding to the clear icon,
 * that forwards each accepted tap to the activity's onClearIconButtonPressed.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearIconClickListener extends DebouncingOnClickListener {
    final AddVirtualBalanceActivity_ViewBinding binding;
    final AddVirtualBalanceActivity activity;

    ClearIconClickListener(AddVirtualBalanceActivity_ViewBinding binding, AddVirtualBalanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClearIconButtonPressed();
    }
}
