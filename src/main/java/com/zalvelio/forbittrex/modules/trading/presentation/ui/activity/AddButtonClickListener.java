/*
 * Debounced click handler, attached to the add button by AddVirtualBalanceActivity_ViewBinding,
 * that forwards each accepted tap to the activity's onAddButtonPressed.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddButtonClickListener extends DebouncingOnClickListener {
    final AddVirtualBalanceActivity_ViewBinding binding;
    final AddVirtualBalanceActivity activity;

    AddButtonClickListener(AddVirtualBalanceActivity_ViewBinding binding, AddVirtualBalanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onAddButtonPressed();
    }
}
