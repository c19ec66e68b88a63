/*
 * A click handler that forwards to StoreListFragment.onRegisterBackToLoginButtonClicked. It
 * extends ButterKnife's DebouncingOnClickListener, so rapid repeat clicks are dropped.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackToLoginClickListener extends DebouncingOnClickListener{

    final StoreListFragment_ViewBinding binding;
    final StoreListFragment fragment;

    BackToLoginClickListener(StoreListFragment_ViewBinding binding, StoreListFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;


    }

    @Override
    public void doClick(View p) {
        // DebouncingOnClickListener calls this from onClick only while clicks are enabled; it
        // disables them until its posted re-enable runs.
        this.fragment.onRegisterBackToLoginButtonClicked();
    }
}
