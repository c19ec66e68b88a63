/*
 * Relays a bot picked in a TopRankingAdapter list to the fragment's presenter, passing the
 * selected PositionBook through unchanged. Its only state is the fragment reference.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.model.PositionBook;
import app.trading.bot.adapter.TopRankingAdapter;

class TopRankingSelectListener
        implements TopRankingAdapter.OnBotSelectedListener {
	final TradingBotTopRankingRDFragment fragment;
	
	TopRankingSelectListener(TradingBotTopRankingRDFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onBotSelected(PositionBook topRanking) {
		this.fragment.presenter.onBotSelected(topRanking);
	}
}
