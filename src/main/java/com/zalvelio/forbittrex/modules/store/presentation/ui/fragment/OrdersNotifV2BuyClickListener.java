/*
 * Passes a click to StoreListFragment.onOrdersNotifV2BuyButtonClicked. The
 * DebouncingOnClickListener base from ButterKnife runs doClick only for the first of rapidly
 * repeated clicks, and the fields hold the binding and fragment given to the constructor.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

class OrdersNotifV2BuyClickListener extends butterknife.internal.DebouncingOnClickListener {
    final StoreListFragment_ViewBinding binding;
    final StoreListFragment fragment;

    OrdersNotifV2BuyClickListener(StoreListFragment_ViewBinding storeListFragment_ViewBinding, StoreListFragment storeListFragment) {
        this.binding = storeListFragment_ViewBinding;
        this.fragment = storeListFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onOrdersNotifV2BuyButtonClicked();
    }
}
