/*
 * Adapts RefreshCallback to a TradingBotFragmentPresenter: each onRefresh call runs applySortKey
 * on the presenter given at construction.
 */
package app.bots.presenter;

import app.billing.callback.RefreshCallback;

class SettingsForwarder implements RefreshCallback {
    final TradingBotFragmentPresenter owner;

    SettingsForwarder(TradingBotFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.applySortKey();
    }
}
