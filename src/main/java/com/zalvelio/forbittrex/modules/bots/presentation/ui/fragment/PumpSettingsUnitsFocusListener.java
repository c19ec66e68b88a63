/*
 * Focus listener on the pump fragment's settings-units field.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class PumpSettingsUnitsFocusListener implements View.OnFocusChangeListener {

    final PumpFragment fragment;

    PumpSettingsUnitsFocusListener(PumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean keyboardVisible) {
        // keyboardVisible is the focus flag Android passes, so this branch runs when the field
        // loses focus. The raw text, even when empty, then goes unparsed to applySellPercent.
        if (!keyboardVisible) {
            fragment.pumpPresenter.applySellPercent(fragment.mSettingsUnitsValue.getText().toString());
        }
    }

}
