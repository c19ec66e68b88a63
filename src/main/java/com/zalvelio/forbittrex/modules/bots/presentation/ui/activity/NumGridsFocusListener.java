/*
 * Sends the grid count field's text to the presenter when the field loses focus, so a count typed
 * without pressing Done is still applied; gaining focus does nothing.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

class NumGridsFocusListener implements View.OnFocusChangeListener {

    final CreateGridBotRDActivity activity;

    NumGridsFocusListener(CreateGridBotRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String value = activity.mNumGridsValue.getText().toString();
            if (activity.presenter != null) {
                activity.presenter.setGridCount(value);
            }
        }
    }

}
