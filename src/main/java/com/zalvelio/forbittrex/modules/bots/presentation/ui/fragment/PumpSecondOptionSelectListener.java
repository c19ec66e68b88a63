/*
 * Second spinner listener on the pump fragment. It passes the selected row's zero-based position
 * straight to the presenter as the sell state. When the selection is cleared, no call is made, so
 * the last sell state stays.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class PumpSecondOptionSelectListener implements AdapterView.OnItemSelectedListener {

    final PumpFragment fragment;

    PumpSecondOptionSelectListener(PumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.pumpPresenter.setSellState(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
