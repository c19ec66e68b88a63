package app.kraken.orders;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Map;

import app.exchange.response.AssetPairsResponse;
import app.model.error.ApiError;
import app.trading.model2.Market;

/**
 * Reads the public AssetPairs list and emits the client's markets grouped by quote currency (see
 * AssetPairInfoSource.storePairs).
 */
class OrdersByPairSource implements rx.Observable.OnSubscribe<Pair<Map<String, ArrayList<Market>>, ApiError>> {

    final KrakenClient client;

    OrdersByPairSource(KrakenClient client) {
        this.client = client;
    }

    @Override
    public void call(final rx.Subscriber<? super Pair<Map<String, ArrayList<Market>>, ApiError>> subscriber) {
        client.getApi().getPublicAssetPairs("https://api.kraken.com/0/public/AssetPairs").subscribe(new rx.Subscriber<AssetPairsResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onNext(new Pair<Map<String, ArrayList<Market>>, ApiError>(null, new ApiError()));
                subscriber.onCompleted();
            }

            @Override
            public void onNext(AssetPairsResponse response) {
                ApiError error = AssetPairInfoSource.storePairs(client, response);
                subscriber.onNext(new Pair<>(error == null ? client.ordersByPair : null, error));
                subscriber.onCompleted();
            }
        });
    }
}
