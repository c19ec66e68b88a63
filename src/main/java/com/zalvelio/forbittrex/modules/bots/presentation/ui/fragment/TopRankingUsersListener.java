/*
 * Dialog button callback tied to a TradingBotTopRankingRDFragment; onClick uses neither the
 * dialog, the action nor the fragment, so the button has no effect of its own.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class TopRankingUsersListener implements MaterialDialog.SingleButtonCallback {
	final TradingBotTopRankingRDFragment fragment;

	TopRankingUsersListener(TradingBotTopRankingRDFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction action) {
		// Nothing to do for this dialog action
	}
}
