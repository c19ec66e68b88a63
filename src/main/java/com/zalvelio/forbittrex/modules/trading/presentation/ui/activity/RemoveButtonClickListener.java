/*
 * Debounced click handler, attached by AddVirtualBalanceActivity_ViewBinding to the remove button,
 * that forwards each accepted tap to onRemoveButtonPressed.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoveButtonClickListener extends DebouncingOnClickListener {
    final AddVirtualBalanceActivity_ViewBinding binding;
    final AddVirtualBalanceActivity activity;

    RemoveButtonClickListener(AddVirtualBalanceActivity_ViewBinding binding, AddVirtualBalanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onRemoveButtonPressed();
    }
}
