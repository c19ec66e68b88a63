/*
 * Rx OnSubscribe that, on each subscription, asks WalletManager for the wallet snapshot and hands
 * it to a new BalanceParser, which emits the parsed balances and completes the subscriber.
 */
package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.CurrencyBalance;
import android.support.v4.util.Pair;

import java.util.ArrayList;

class BalancesObservable implements rx.Observable.OnSubscribe<Pair<ArrayList<CurrencyBalance>, ApiError>> {

    final WalletManager repository;

    BalancesObservable(WalletManager repository) {
        this.repository = repository;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<ArrayList<CurrencyBalance>, ApiError>> subscriber) {
        this.repository.retrieveWalletAssets(
                new BalanceParser(this, subscriber)
        );
    }
}
