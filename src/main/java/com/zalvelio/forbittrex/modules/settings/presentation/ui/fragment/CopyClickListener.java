/*
 * Calls onCopyButtonClicked on a click; ButterKnife's DebouncingOnClickListener ignores clicks
 * arriving before its posted re-enable runs, so a double tap copies once.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;

class CopyClickListener extends DebouncingOnClickListener {
    final SettingsFragment_ViewBinding binding; final SettingsFragment fragment;
    CopyClickListener(SettingsFragment_ViewBinding binding, SettingsFragment fragment){
        this.binding = binding; this.fragment = fragment;
    }

    @Override
    public void doClick(android.view.View v) {
        fragment.onCopyButtonClicked();
    }
}
