/*
 * Forwards every edit event from a ConditionEditor to one presenter setter for the same
 * PositionEntry. No state is kept or checked here. Callbacks ending in Selected pass a position
 * index to a ByIndex setter. Callbacks ending in Changed pass the raw text, so parsing and
 * rejecting bad input happen in the presenter. The callback and setter names often differ; trace
 * by the setter called, not by the callback name.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.trading.model.PositionEntry;
import app.trading.bot.adapter.ConditionEditor;

class TradingBotOrderForwarder implements ConditionEditor.Listener {
    final CreateTradingBotNewRDActivity activity;

    TradingBotOrderForwarder(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnitsTypeSelected(PositionEntry order, int position) {
        // Units type maps to setAmountPercentByIndex, not to setAmount; setAmount is reached from
        // onUnitsChanged.
        activity.presenter.setAmountPercentByIndex(order, position);
    }

    @Override
    public void onTotalTypeSelected(PositionEntry order, int position) {
        activity.presenter.setPercentOfBalanceByIndex(order, position);
    }

    @Override
    public void onPriceChanged(PositionEntry order, String s) {
        activity.presenter.setStrikeValue(order, s);
    }


    @Override
    public void onTotalChanged(PositionEntry order, String s) {
        activity.presenter.setTotalAmount(order, s);
    }

    @Override
    public void onTriggerSignSelected(PositionEntry order, int position) {
        activity.presenter.setPriceModeByIndex(order, position);
    }

    @Override
    public void onTriggerPriceChanged(PositionEntry order, String s) {
        activity.presenter.setTriggerPrice(order, s);
    }

    @Override
    public void onPriceSignSelected(PositionEntry order, int position) {
        activity.presenter.setPriceChangeByIndex(order, position);
    }

    @Override
    public void onTriggerOffsetChanged(PositionEntry order, String s) {
        activity.presenter.setTriggerPercent(order, s);
    }

    @Override
    public void onStopOffsetTypeSelected(PositionEntry order, int position) {
        activity.presenter.setStopOffsetByIndex(order, position);
    }

    @Override
    public void onFixedPropertySelected(PositionEntry order, int position) {
        activity.presenter.setOrderModeByIndex(order, position);
    }


    @Override
    public void onPriceOffsetChanged(PositionEntry order, String s) {
        activity.presenter.setPricePercent(order, s);
    }

    @Override
    public void onUnitsChanged(PositionEntry order, String s) {
        activity.presenter.setAmount(order, s);
    }

    @Override
    public void onSellPercentageTypeSelected(PositionEntry order, int position) {
        activity.presenter.setBasisByIndex(order, position);
    }

    @Override
    public void onLeverageSelected(PositionEntry order, int position) {
        // The leverage choice goes to setSourceByIndex with the position unchanged.
        activity.presenter.setSourceByIndex(order, position);
    }

    @Override
    public void onStopOffsetChanged(PositionEntry order, String s) {
        activity.presenter.setStopOffset(order, s);
    }

    @Override
    public void onComparatorSelected(PositionEntry order, int position) {
        activity.presenter.setComparisonByIndex(order, position);
    }

    @Override
    public void onMultChanged(PositionEntry order, String s) {
        // The multiplier text is passed to setPriceValue.
        activity.presenter.setPriceValue(order, s);
    }

    @Override
    public void onEarlyOrdersSelected(PositionEntry order, int position) {
        // The early-orders choice goes to setOperationLabelByIndex.
        activity.presenter.setOperationLabelByIndex(order, position);
    }

    @Override
    public void onUnitsPercentageChanged(PositionEntry order, String s) {
        activity.presenter.setPercentFromText(order, s);
    }

    @Override
    public void onOperationRemoved(PositionEntry order) {
        // Removal passes only the entry; the presenter decides what removing it affects.
        activity.presenter.removeOperation(order);
    }

    @Override
    public void onDynamicModeChanged(PositionEntry order) {
        // Each dynamic-mode change toggles the entry's active state. Two changes in a row restore
        // it, because no target value is passed.
        activity.presenter.toggleOperationActive(order);
    }
}
