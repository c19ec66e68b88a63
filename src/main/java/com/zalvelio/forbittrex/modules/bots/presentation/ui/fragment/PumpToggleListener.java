/*
 * Switch listener on the pump fragment that passes the new automatic-sell flag to the presenter.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.widget.CompoundButton;

class PumpToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PumpRDFragment fragment;

    PumpToggleListener(PumpRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean enabled) {
        // isPressed is true only while the user is touching the switch, so a programmatic
        // setChecked does not echo the value back to the presenter.
        if (view.isPressed()) {
            fragment.presenter.setSellAuto(enabled);
        }
    }

}
