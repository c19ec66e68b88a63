/*
 * On completion, passes the verifier's pending SKU to handlePurchase on the same owner chain, with
 * no completion callback.
 */
package app.billing.purchase2;

class RetryCallback implements AccountPresenter.Completion {

    final OrdersPurchaseVerifier verifier;

    RetryCallback(OrdersPurchaseVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void onComplete() {
        verifier.owner.owner.owner.handlePurchase(verifier.pendingPurchase, null);
    }
}
