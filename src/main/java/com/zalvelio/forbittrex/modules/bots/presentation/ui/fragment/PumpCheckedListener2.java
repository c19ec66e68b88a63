/*
 * Passes changes to the buy switch's checked state to the pump presenter as the buy flag.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.widget.CompoundButton;

class PumpCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    final PumpFragment fragment;

    PumpCheckedListener2(PumpFragment pumpFragment) {
        this.fragment = pumpFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed is true only while the user is touching the button. setChecked calls made from
        // code are therefore ignored, and the presenter does not see its own updates echoed back.
        if (compoundButton.isPressed()) {
            this.fragment.pumpPresenter.setBuyFlag(isChecked);
        }
    }
}
