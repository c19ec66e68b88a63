package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

/**
 * Ignores every callback; the fragment reference is stored but never read here.
 */
class RankingUserProfitBotsListener implements b.a.a.l.j {
	final RankingUserProfitBotsRDFragment fragment;

	RankingUserProfitBotsListener(RankingUserProfitBotsRDFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(b.a.a.l dialog, b.a.a.c_2 action) {
		// Nothing to do for this dialog action
	}
}
