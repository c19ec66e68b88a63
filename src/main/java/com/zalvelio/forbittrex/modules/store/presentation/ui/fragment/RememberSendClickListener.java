/*
 * Debounced click handler that forwards a tap on its view to
 * StoreListFragment.onRememberSendButtonClicked, holding the binding that created it alongside the
 * fragment.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RememberSendClickListener extends DebouncingOnClickListener {
    final StoreListFragment_ViewBinding binding;
    final StoreListFragment fragment;

    RememberSendClickListener(StoreListFragment_ViewBinding binding, StoreListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The ButterKnife debouncing base class drops repeat clicks that arrive before the first one
     * has been dispatched.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onRememberSendButtonClicked();
    }
}
