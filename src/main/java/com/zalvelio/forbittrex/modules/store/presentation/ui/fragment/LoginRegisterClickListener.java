/*
 * Sends a click on to StoreListFragment.onLoginRegisterButtonClicked through ButterKnife's
 * DebouncingOnClickListener, which calls doClick only for the first of clicks that come in quick
 * succession. The binding and the fragment are kept from construction.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

class LoginRegisterClickListener extends butterknife.internal.DebouncingOnClickListener {
    final StoreListFragment_ViewBinding binding;
    final StoreListFragment fragment;

    LoginRegisterClickListener(StoreListFragment_ViewBinding storeListFragment_ViewBinding, StoreListFragment storeListFragment) {
        this.binding = storeListFragment_ViewBinding;
        this.fragment = storeListFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onLoginRegisterButtonClicked();
    }
}
