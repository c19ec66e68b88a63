package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener lets one click through per frame. doClick then calls the activity's
 * add-operation handler directly.
 */
class AddOperationClickListener extends DebouncingOnClickListener {

	final CreateTradingBotNewActivity_ViewBinding binding;
	final CreateTradingBotNewActivity activity;

	AddOperationClickListener(CreateTradingBotNewActivity_ViewBinding binding, CreateTradingBotNewActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onAddOperationButtonClicked();
	}

}
