/*
 * Routes a debounced click to onMediumButtonClicked; taps made before the base class re-enables
 * clicks are ignored and never reach the fragment.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;

class MediumClickListener extends DebouncingOnClickListener {
    final SettingsFragment_ViewBinding binding; final SettingsFragment fragment;
    MediumClickListener(SettingsFragment_ViewBinding binding, SettingsFragment fragment){
        this.binding = binding; this.fragment = fragment;
    }

    @Override
    public void doClick(android.view.View v) {
        fragment.onMediumButtonClicked();
    }
}
