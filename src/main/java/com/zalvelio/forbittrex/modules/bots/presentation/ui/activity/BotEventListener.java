/*
 * Forwards each edit or selection made in a BotSettingsView operation row to the activity's
 * presenter, one callback to one presenter call. Each call passes the row's PositionEntry along
 * with the raw text or spinner position, and nothing is parsed or checked here. Only the activity
 * is stored, and activity.presenter is read at the moment of each callback, so the presenter must
 * be assigned before the first row event arrives.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.trading.bot.adapter.BotSettingsView;
import app.trading.model.PositionEntry;

class BotEventListener implements BotSettingsView.OperationListener {

	/**
	 * Read on every callback rather than caching the presenter, so whichever presenter the
	 * activity holds at that moment receives the event.
	 */
	final CreateTradingBotNewActivity activity;

	BotEventListener(CreateTradingBotNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTypeChanged(PositionEntry entry, int position) {
		// Spinner-style callbacks pass the selected index straight through, so the presenter must
		// interpret it against the same item list the row's spinner shows.
		activity.presenter.selectTotalMode(entry, position);
	}

	@Override
	public void onSideChanged(PositionEntry entry, int position) {
		activity.presenter.selectTriggerStep(entry, position);
	}

	@Override
	public void onPriceChanged(PositionEntry entry, String text) {
		// Text callbacks hand over the field's current string unconverted, which can be empty or
		// not a number; any parsing happens in the presenter.
		activity.presenter.setOperationPrice(entry, text);
	}

	@Override
	public void onTotalChanged(PositionEntry entry, String text) {
		activity.presenter.setOperationUnits(entry, text);
	}

	@Override
	public void onUnitsSpinnerChanged(PositionEntry entry, int position) {
		activity.presenter.selectUnitsPercent(entry, position);
	}

	@Override
	public void onMultChanged(PositionEntry entry, String text) {
		activity.presenter.setOperationMultiplier(entry, text);
	}

	@Override
	public void onTotalSpinnerChanged(PositionEntry entry, int position) {
		activity.presenter.selectTotalPercent(entry, position);
	}

	@Override
	public void onTriggerPriceChanged(PositionEntry entry, String text) {
		// The trigger-price text is passed to setOperationTotal.
		activity.presenter.setOperationTotal(entry, text);
	}

	@Override
	public void onTriggerOffsetChanged(PositionEntry entry, String text) {
		activity.presenter.setTriggerPercent(entry, text);
	}

	@Override
	public void onPriceOffsetChanged(PositionEntry entry, String text) {
		activity.presenter.setPricePercent(entry, text);
	}

	@Override
	public void onStopOffsetSpinnerChanged(PositionEntry entry, int position) {
		activity.presenter.selectStopOffsetStep(entry, position);
	}

	@Override
	public void onPriceSignChanged(PositionEntry entry, int position) {
		activity.presenter.selectPriceStep(entry, position);
	}

	@Override
	public void onUnitsChanged(PositionEntry entry, String text) {
		activity.presenter.setOperationAmount(entry, text);
	}

	/**
	 * Unlike onUnitsChanged, this callback carries a position rather than text.
	 */
	@Override
	public void onStopOffsetSignChanged(PositionEntry entry, int position) {
		activity.presenter.selectTriggerOperator(entry, position);
	}

	@Override
	public void onStopOffsetChanged(PositionEntry entry, String text) {
		activity.presenter.setStopOffset(entry, text);
	}

	@Override
	public void onOperationAdded(PositionEntry entry) {
		// The added-row callback calls presenter.togglePriceMode with that row's entry.
		activity.presenter.togglePriceMode(entry);
	}

	@Override
	public void onOperationRemoved(PositionEntry entry) {
		// Removal passes only the entry, so the presenter has to find the row by the entry itself.
		activity.presenter.removeOperation(entry);
	}

}
