package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

/**
 * Sends every click to StoreListFragment.onLoginButtonClicked and ignores which view was clicked.
 */
class LoginClickListener extends butterknife.a.b_2 {
    final StoreListFragment_ViewBinding binding;
    final StoreListFragment fragment;

    LoginClickListener(StoreListFragment_ViewBinding storeListFragment_ViewBinding, StoreListFragment storeListFragment) {
        this.binding = storeListFragment_ViewBinding;
        this.fragment = storeListFragment;
    }

    @Override
    public void a(View view) {
        this.fragment.onLoginButtonClicked();
    }
}
