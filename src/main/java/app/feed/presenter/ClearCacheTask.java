/*
 * A Runnable that asks the KrakenUpdatesPublisher for the presenter's context to publish trading
 * bots; the presenter is kept only to reach that context.
 */
package app.feed.presenter;

import app.kraken.orders.KrakenUpdatesPublisher;

class ClearCacheTask implements Runnable {

    final SignalPresenter repository;

    ClearCacheTask(SignalPresenter signalPresenter) {
        this.repository = signalPresenter;
    }

    @Override
    public void run() {
        KrakenUpdatesPublisher.getInstance(repository.context).publishTradingBots();
    }

}
