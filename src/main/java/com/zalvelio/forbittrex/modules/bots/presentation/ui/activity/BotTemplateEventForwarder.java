package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.trading.model.Quote;
import app.trading.bot.adapter.OrderListAdapter;

/**
 * Passes each operation-row callback from the adapter to the activity's presenter, one to one.
 * Arguments are passed exactly as received.
 */
class BotTemplateEventForwarder implements OrderListAdapter.OrderActionListener {

    final CreateBotTemplateRDActivity activity;

    BotTemplateEventForwarder(CreateBotTemplateRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperationClicked(Quote buyOrder) {
        // The presenter must already exist when the adapter fires, because there is no null check
        // here.
        activity.presenter.onOperationClicked(buyOrder);
    }

    @Override
    public void onConditionSelected(Quote buyOrder, int position) {
        // Positions are the raw spinner indexes and are not remapped. The presenter's index order
        // must match the adapter's item order.
        activity.presenter.onConditionSelected(buyOrder, position);
    }

    @Override
    public void onPercentChanged(Quote buyOrder, String value) {
        // Values are raw text as typed and may be empty. Parsing and validation happen in the
        // presenter.
        activity.presenter.onPercentChanged(buyOrder, value);
    }

    @Override
    public void onTriggerValueChanged(Quote buyOrder, String value) {
        // Raw text is forwarded without parsing.
        activity.presenter.onTriggerValueChanged(buyOrder, value);
    }

    @Override
    public void onTriggerTypeSelected(Quote buyOrder, int position) {
        activity.presenter.onTriggerTypeSelected(buyOrder, position);
    }

    @Override
    public void onOperationTypeSelected(Quote buyOrder, int position) {
        activity.presenter.onOperationTypeSelected(buyOrder, position);
    }

    @Override
    public void onPriceChanged(Quote buyOrder, String value) {
        // Raw text is forwarded without parsing.
        activity.presenter.onPriceChanged(buyOrder, value);
    }

    @Override
    public void onAmountTypeSelected(Quote buyOrder, int position) {
        activity.presenter.onAmountTypeSelected(buyOrder, position);
    }

    @Override
    public void onPriceTypeSelected(Quote buyOrder, int position) {
        activity.presenter.onPriceTypeSelected(buyOrder, position);
    }

    @Override
    public void onAmountChanged(Quote buyOrder, String value) {
        // Raw text is forwarded without parsing.
        activity.presenter.onAmountChanged(buyOrder, value);
    }
}
