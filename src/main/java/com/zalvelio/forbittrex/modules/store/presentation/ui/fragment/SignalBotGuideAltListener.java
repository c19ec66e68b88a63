/*
 * Calls StoreListFragment.onSignalBotGuideButtonClicked on a debounced click, the same method that
 * SignalBotGuideListener calls. A second view can therefore trigger it.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignalBotGuideAltListener extends DebouncingOnClickListener {
    final StoreListFragment_ViewBinding binding;
    final StoreListFragment fragment;

    SignalBotGuideAltListener(StoreListFragment_ViewBinding storeListFragmentBinding, StoreListFragment storeListFragment) {
        this.binding = storeListFragmentBinding;
        this.fragment = storeListFragment;
    }

    /**
     * Invoked by DebouncingOnClickListener once rapid repeat clicks have been filtered out.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onSignalBotGuideButtonClicked();
    }
}
