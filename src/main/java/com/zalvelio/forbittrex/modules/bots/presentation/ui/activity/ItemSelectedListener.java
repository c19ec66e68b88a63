/*
 * Passes the selected spinner position to presenter.selectCurrency; onNothingSelected is empty, so
 * a cleared selection leaves the presenter's currency as it was.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final CreateTradingBotNewActivity activity;

	ItemSelectedListener(CreateTradingBotNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.presenter.selectCurrency(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
