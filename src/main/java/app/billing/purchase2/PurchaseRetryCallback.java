package app.billing.purchase2;

/**
 * Only hideLoading acts: it consumes the v2 item with a null callback.
 */
class PurchaseRetryCallback implements MainPresenter.View2 {

    final PurchaseQueryListener2 listener;

    PurchaseRetryCallback(PurchaseQueryListener2 l) {
        listener = l;
    }

    @Override
    public void hideLoading() {
        MainPresenter.consumePurchaseFrom(listener.owner.owner.presenter, listener.notifV2Item, null);
    }
}
