/*
 * Forwards the new checked state of the button it is attached to as the notify flag, calling
 * presenter.setNotifyFlag once per user toggle with the value after the change.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.widget.CompoundButton;

class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsRDFragment fragment;

    ToggleCheckedListener(SettingsRDFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react to changes made by the user, not programmatic ones
        if (buttonView.isPressed()) {
            fragment.presenter.setNotifyFlag(isChecked);
        }
    }
}
