/*
 * Subscriber that sets the client's initialized flag from a balance-check result, or restarts the
 * check through checkCredentialsAndFetch when the error message contains nonce.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;

import app.model.error.ApiError;

class NonceCheckObserver extends rx.Subscriber<Pair<Boolean, ApiError>> {
    final KrakenClient client;

    NonceCheckObserver(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        client.initialized = false;
        return;
    }

    @Override
    public void onNext(Pair<Boolean, ApiError> result) {
        // A non-null flag with no error is copied as is, so false here also means uninitialized.
        if (result != null && result.first != null && result.second == null) {
            client.initialized = result.first;
            return;
        }

        if ((result != null) && (result.second != null)) {
            ApiError apiError = result.second;

            if (apiError.getMessage().contains("nonce")) {
                // Retry on a nonce error
                client.checkCredentialsAndFetch();
                return;
            } else {
                client.initialized = false;
                return;
            }
        }

        // A null result, or a null flag without an error, also leaves the client uninitialized.
        client.initialized = false;
    }
}
