/*
 * Dialog button callback tied to a RankingUserProfitBotsRDFragment; onClick uses neither the
 * dialog, the action nor the held fragment, so pressing the button does nothing beyond what
 * MaterialDialog itself does.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class RankingUserProfitBotsListener implements MaterialDialog.SingleButtonCallback {
	final RankingUserProfitBotsRDFragment fragment;

	RankingUserProfitBotsListener(RankingUserProfitBotsRDFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction action) {
		// Nothing to do for this dialog action
	}
}
