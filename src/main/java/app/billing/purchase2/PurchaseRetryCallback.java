/*
 * When MainPresenter signals completion, passes the held v2 notification item to
 * MainPresenter.access$1100 with a null second argument.
 */
package app.billing.purchase2;

class PurchaseRetryCallback implements MainPresenter.Completion {

    final PurchaseQueryListener2 listener;

    PurchaseRetryCallback(PurchaseQueryListener2 l) {
        listener = l;
    }

    @Override
    public void onComplete() {
        MainPresenter.access$1100(listener.owner.owner.presenter, listener.notifV2Item, null);
    }
}
