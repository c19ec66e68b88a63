package app.kraken.orders;

import a.b.h.g.l;

import app.model.error.ApiError;

/**
 * Sets client.initialized from the credential-check result, except for a nonce error, which starts
 * a new check instead.
 */
class NonceCheckObserver extends h.o<l<Boolean, ApiError>> {
    final KrakenClient client;

    NonceCheckObserver(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void c() {
    }

    @Override
    public void a(Throwable e) {
        client.initialized = false;
        return;
    }

    @Override
    public void a(l<Boolean, ApiError> result) {
        if (result != null && result.a_5 != null && result.b == null) {
            client.initialized = result.a_5;
            return;
        }

        if ((result != null) && (result.b != null)) {
            ApiError apiError = result.b;

            // Any other error message clears initialized. A "nonce" message leaves initialized as
            // it was and starts a new check.
            if (apiError.getMessage().contains("nonce")) {
                // Retry on a nonce error
                client.checkCredentialsAndFetch();
                return;
            } else {
                client.initialized = false;
                return;
            }
        }

        client.initialized = false;
    }
}
