/*
 * Relays each edit or selection made in an order list row to the template activity's presenter,
 * passing that row's Quote so the presenter knows which operation changed. Every callback maps
 * one-to-one onto a presenter method, with spinner choices passed as positions and typed fields
 * passed as text. The presenter is dereferenced without a null check, so it must exist before the
 * adapter can fire any of these callbacks.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.trading.model.Quote;
import app.trading.bot.adapter.OrderListAdapter;

class BotTemplateEventForwarder implements OrderListAdapter.OrderActionListener {

    final CreateBotTemplateRDActivity activity;

    BotTemplateEventForwarder(CreateBotTemplateRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderRemoved(Quote buyOrder) {
        activity.presenter.removeOperation(buyOrder);
    }

    @Override
    public void onStopTypeSelected(Quote buyOrder, int position) {
        activity.presenter.setOffsetOption(buyOrder, position);
    }

    @Override
    public void onTriggerOffsetEdited(Quote buyOrder, String value) {
        activity.presenter.setTriggerPercent(buyOrder, value);
    }

    @Override
    public void onUnitsEdited(Quote buyOrder, String value) {
        // Units edits are routed to setTriggerValue rather than a units setter.
        activity.presenter.setTriggerValue(buyOrder, value);
    }

    @Override
    public void onTriggerSignSelected(Quote buyOrder, int position) {
        // The trigger sign choice is applied through applyOptionSelection.
        activity.presenter.applyOptionSelection(buyOrder, position);
    }

    @Override
    public void onSellTypeSelected(Quote buyOrder, int position) {
        activity.presenter.setOperatorOption(buyOrder, position);
    }

    @Override
    public void onPriceOffsetEdited(Quote buyOrder, String value) {
        activity.presenter.setPricePercent(buyOrder, value);
    }

    @Override
    public void onPriceSignSelected(Quote buyOrder, int position) {
        // The price sign position is applied through applyTypeOption.
        activity.presenter.applyTypeOption(buyOrder, position);
    }

    @Override
    public void onEarlyOrdersSelected(Quote buyOrder, int position) {
        activity.presenter.setEarlyOrderOption(buyOrder, position);
    }

    @Override
    public void onStopOffsetEdited(Quote buyOrder, String value) {
        activity.presenter.setStopOffset(buyOrder, value);
    }
}
