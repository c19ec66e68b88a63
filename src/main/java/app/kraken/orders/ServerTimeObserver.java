package app.kraken.orders;

import app.exchange.response.ServerTimeResponse;

/**
 * Errors and null responses leave lastFetchTime unchanged.
 */
class ServerTimeObserver extends rx.Subscriber<ServerTimeResponse> {
    final KrakenClient client;

    ServerTimeObserver(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void onCompleted() {
        // Nothing to do here...
    }

    @Override
    public void onError(Throwable e) {
        // Nothing to do here...
    }

    @Override
    public void onNext(ServerTimeResponse serverInfo) {
        if (serverInfo != null) {
            // Determine the time difference between the server and the client device
            long serverTime1 = serverInfo.getServerTime();
            long systemTime = System.currentTimeMillis();

            // Positive when the server is ahead. For example, server 1000500 and device 1000000
            // give 500.
            client.lastFetchTime = serverTime1 - systemTime;
        }
    }
}
