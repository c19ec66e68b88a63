/*
 * Spinner listener on the pump fragment. It passes the selected row's zero-based position straight
 * to the presenter as the buy state. When the selection is cleared, onNothingSelected makes no
 * call, so the last state stays.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class PumpOptionSelectListener implements AdapterView.OnItemSelectedListener {

    final PumpFragment fragment;

    PumpOptionSelectListener(PumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.pumpPresenter.setBuyState(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
