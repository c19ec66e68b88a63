package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.trading.bot.adapter.BotSettingsView;
import app.trading.model.PositionEntry;

/**
 * Relays every operation-list callback to the presenter unchanged, in order, without filtering.
 * activity.presenter is read on each call, so it must be set before the adapter raises events and
 * stay non-null while the adapter holds this listener.
 */
class BotEventListener implements BotSettingsView.OperationListener {

	final CreateTradingBotNewActivity activity;

	BotEventListener(CreateTradingBotNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemTypeChanged(PositionEntry entry, int position) {
		activity.presenter.onItemTypeChanged(entry, position);
	}

	@Override
	public void onItemTypeRemoved(PositionEntry entry, int position) {
		activity.presenter.onItemTypeRemoved(entry, position);
	}

	@Override
	public void onItemTextChanged(PositionEntry entry, String text) {
		activity.presenter.onItemTextChanged(entry, text);
	}

	@Override
	public void onItemTextRemoved(PositionEntry entry, String text) {
		activity.presenter.onItemTextRemoved(entry, text);
	}

	@Override
	public void onItemPositionChanged(PositionEntry entry, int position) {
		activity.presenter.onItemPositionChanged(entry, position);
	}

	@Override
	public void onItemLabelChanged(PositionEntry entry, String text) {
		activity.presenter.onItemLabelChanged(entry, text);
	}

	@Override
	public void onItemPositionRemoved(PositionEntry entry, int position) {
		activity.presenter.onItemPositionRemoved(entry, position);
	}

	@Override
	public void onItemNameChanged(PositionEntry entry, String text) {
		activity.presenter.onItemNameChanged(entry, text);
	}

	@Override
	public void onItemStringInserted(PositionEntry entry, String text) {
		activity.presenter.onItemStringInserted(entry, text);
	}

	@Override
	public void onItemStringRemoved(PositionEntry entry, String text) {
		activity.presenter.onItemStringRemoved(entry, text);
	}

	@Override
	public void onItemIndexChanged(PositionEntry entry, int position) {
		activity.presenter.onItemIndexChanged(entry, position);
	}

	@Override
	public void onItemIndexRemoved(PositionEntry entry, int position) {
		activity.presenter.onItemIndexRemoved(entry, position);
	}

	@Override
	public void onItemValueChanged(PositionEntry entry, String text) {
		activity.presenter.onItemValueChanged(entry, text);
	}

	/**
	 * Unlike onItemValueChanged, this callback carries a position rather than text.
	 */
	@Override
	public void onItemValueRemoved(PositionEntry entry, int position) {
		activity.presenter.onItemValueRemoved(entry, position);
	}

	@Override
	public void onItemSymbolChanged(PositionEntry entry, String text) {
		activity.presenter.onItemSymbolChanged(entry, text);
	}

	@Override
	public void onItemSelectionFinished(PositionEntry entry) {
		activity.presenter.onItemSelectionFinished(entry);
	}

	@Override
	public void onItemDismissed(PositionEntry entry) {
		activity.presenter.onItemDismissed(entry);
	}

}
