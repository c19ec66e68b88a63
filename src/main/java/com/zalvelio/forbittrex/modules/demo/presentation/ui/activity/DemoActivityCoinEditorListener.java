/*
 * Handles the Done key of DemoActivity's coin text field: the typed text becomes the presenter's
 * coin name, coin info is loaded, and the keyboard is hidden.
 */
package com.zalvelio.forbittrex.modules.demo.presentation.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DemoActivityCoinEditorListener implements TextView.OnEditorActionListener {

	final DemoActivity activity;

	DemoActivityCoinEditorListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			this.activity.presenter.setCoinName(textView.getText().toString());
			this.activity.presenter.loadCoinInfo();
			this.activity.hideKeyboard();
			// Returning true marks Done as consumed; any other action returns false and keeps its
			// default handling.
			return true;
		}
		return false;
	}

}
