/*
 * Keyboard action listener for the pump fragment's pair input field.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PumpEditorActionListener implements TextView.OnEditorActionListener {

    final PumpRDFragment fragment;

    PumpEditorActionListener(PumpRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // On Done, the typed text goes to the presenter first and restorePairView runs next. Only
        // then is the keyboard dismissed, and returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.presenter.onPairInput(view.getText().toString());
            fragment.presenter.restorePairView();

            fragment.dismissKeyboard();

            return true;
        }

        // Any other IME action is left unhandled, so the platform applies its default behaviour.
        return false;
    }

}
