/*
 * Forwards a debounced click to StoreListFragment.onOrdersNotifGuideButtonClicked.
 * OrdersNotifGuideAltListener shares this target method.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrdersNotifGuideListener extends DebouncingOnClickListener {
    final StoreListFragment_ViewBinding binding;
    final StoreListFragment fragment;

    OrdersNotifGuideListener(StoreListFragment_ViewBinding storeListFragmentBinding, StoreListFragment storeListFragment) {
        this.binding = storeListFragmentBinding;
        this.fragment = storeListFragment;
    }

    /**
     * DebouncingOnClickListener calls this only for clicks that are not rapid repeats.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onOrdersNotifGuideButtonClicked();
    }
}
