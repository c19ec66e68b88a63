/*
 * A debounced listener that calls StoreListFragment.onOrdersNotifGuideButtonClicked, the same
 * method that OrdersNotifGuideListener calls. This lets a second view reach that handler.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrdersNotifGuideAltListener extends DebouncingOnClickListener {
    final StoreListFragment_ViewBinding binding;
    final StoreListFragment fragment;

    OrdersNotifGuideAltListener(StoreListFragment_ViewBinding storeListFragmentBinding, StoreListFragment storeListFragment) {
        this.binding = storeListFragmentBinding;
        this.fragment = storeListFragment;
    }

    /**
     * Fired through DebouncingOnClickListener, which suppresses rapid repeat clicks.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onOrdersNotifGuideButtonClicked();
    }
}
