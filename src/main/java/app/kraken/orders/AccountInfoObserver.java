/*
 * Subscriber that stores each non-null asset-info response on the client's assetInfo field,
 * ignoring completion and errors.
 */
package app.kraken.orders;

import app.exchange.response.AssetInfoResponse;

class AccountInfoObserver extends rx.Subscriber<AssetInfoResponse> {
    final KrakenClient client;

    AccountInfoObserver(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void onCompleted() {
        // Nothing to do here
    }

    @Override
    public void onError(Throwable e) {
        // Nothing to do here
    }

    @Override
    public void onNext(AssetInfoResponse accountInfo) {
        // A null response keeps the previously stored assetInfo.
        if (accountInfo != null) {
            client.assetInfo = accountInfo;
        }
    }
}
