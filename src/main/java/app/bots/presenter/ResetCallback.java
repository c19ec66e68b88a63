/*
 * A refresh listener that asks PumpPresenter to update its order info each time onRefresh fires.
 */
package app.bots.presenter;

import app.billing.callback.RefreshCallback;

class ResetCallback implements RefreshCallback {
    final PumpPresenter owner;

    ResetCallback(PumpPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.updateOrderInfo();
    }
}
