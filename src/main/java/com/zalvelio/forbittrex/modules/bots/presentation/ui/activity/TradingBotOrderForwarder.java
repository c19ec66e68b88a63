package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.trading.model.PositionEntry;
import app.trading.bot.adapter.ConditionEditor;

/**
 * Passes each ConditionEditor callback straight to the activity's presenter, with the same
 * arguments and no checks. The presenter must already be set before the editor fires any event.
 */
class TradingBotOrderForwarder implements ConditionEditor.Listener {
    final CreateTradingBotNewRDActivity activity;

    TradingBotOrderForwarder(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSideSelected(PositionEntry order, int position) {
        activity.presenter.onSideSelected(order, position);
    }

    @Override
    public void onOrderTypeSelected(PositionEntry order, int position) {
        activity.presenter.onOrderTypeSelected(order, position);
    }

    @Override
    public void onPriceChanged(PositionEntry order, String s) {
        activity.presenter.onPriceChanged(order, s);
    }


    @Override
    public void onAmountChanged(PositionEntry order, String s) {
        activity.presenter.onAmountChanged(order, s);
    }

    @Override
    public void onPriceTypeSelected(PositionEntry order, int position) {
        activity.presenter.onPriceTypeSelected(order, position);
    }

    @Override
    public void onTriggerPriceChanged(PositionEntry order, String s) {
        activity.presenter.onTriggerPriceChanged(order, s);
    }

    @Override
    public void onAmountTypeSelected(PositionEntry order, int position) {
        activity.presenter.onAmountTypeSelected(order, position);
    }

    @Override
    public void onLimitPriceChanged(PositionEntry order, String s) {
        activity.presenter.onLimitPriceChanged(order, s);
    }

    @Override
    public void onTriggerTypeSelected(PositionEntry order, int position) {
        activity.presenter.onTriggerTypeSelected(order, position);
    }

    @Override
    public void onConditionTypeSelected(PositionEntry order, int position) {
        activity.presenter.onConditionTypeSelected(order, position);
    }


    @Override
    public void onStopPriceChanged(PositionEntry order, String s) {
        activity.presenter.onStopPriceChanged(order, s);
    }

    @Override
    public void onTrailingValueChanged(PositionEntry order, String s) {
        activity.presenter.onTrailingValueChanged(order, s);
    }

    @Override
    public void onIndicatorSelected(PositionEntry order, int position) {
        activity.presenter.onIndicatorSelected(order, position);
    }

    @Override
    public void onTimeframeSelected(PositionEntry order, int position) {
        activity.presenter.onTimeframeSelected(order, position);
    }

    @Override
    public void onConditionValueChanged(PositionEntry order, String s) {
        activity.presenter.onConditionValueChanged(order, s);
    }

    @Override
    public void onComparatorSelected(PositionEntry order, int position) {
        activity.presenter.onComparatorSelected(order, position);
    }

    @Override
    public void onIndicatorValueChanged(PositionEntry order, String s) {
        activity.presenter.onIndicatorValueChanged(order, s);
    }

    @Override
    public void onRepeatModeSelected(PositionEntry order, int position) {
        activity.presenter.onRepeatModeSelected(order, position);
    }

    @Override
    public void onPercentChanged(PositionEntry order, String s) {
        activity.presenter.onPercentChanged(order, s);
    }

    @Override
    public void onRemoveOrder(PositionEntry order) {
        activity.presenter.onRemoveOrder(order);
    }

    @Override
    public void onDuplicateOrder(PositionEntry order) {
        activity.presenter.onDuplicateOrder(order);
    }
}
