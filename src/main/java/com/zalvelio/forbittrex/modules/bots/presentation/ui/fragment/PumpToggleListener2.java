/*
 * Passes changes to the sell switch's checked state to the pump presenter as the sell flag.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.widget.CompoundButton;

class PumpToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    final PumpFragment fragment;

    PumpToggleListener2(PumpFragment pumpFragment) {
        this.fragment = pumpFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only changes made while the user presses the button get through. Changes made by calling
        // setChecked from code do not reach the presenter.
        if (compoundButton.isPressed()) {
            this.fragment.pumpPresenter.setSellFlag(isChecked);
        }
    }
}
