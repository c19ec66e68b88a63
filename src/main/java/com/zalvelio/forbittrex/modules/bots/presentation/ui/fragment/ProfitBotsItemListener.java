/*
 * Adapter callback for the top-profit list: each of the three item events passes the clicked
 * StrategyOrder straight to the fragment's presenter. The presenter field is read at click time,
 * so a click always reaches whatever presenter the fragment holds at that moment.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TopProfitAdapter2;
import app.trading.model.StrategyOrder;

class ProfitBotsItemListener implements TopProfitAdapter2.TopProfitListener {
	final RankingUserProfitBotsRDFragment fragment;

	ProfitBotsItemListener(RankingUserProfitBotsRDFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(StrategyOrder order) {
		fragment.presenter.onBotClicked(order);
	}

	@Override
	public void onCopyClick(StrategyOrder order) {
		fragment.presenter.copyBot(order);
	}

	@Override
	public void onInfoClick(StrategyOrder order) {
		fragment.presenter.openBotDetail(order);
	}
}
