/*
 * Timer task that builds, signs and submits a buy order to the private AddOrder endpoint once
 * BuyOrderRequest's penalty delay has passed. It reads the API key and secret from SessionManager
 * and formats amount and price to eight decimals. It then passes the returned observable to
 * AddOrderObserver along with the exact price and volume strings that were sent. If the API gives
 * no observable, the subscriber receives a pair holding a bare ApiError and is completed, so the
 * subscription still ends.
 */
package app.kraken.orders;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TimerTask;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;
import app.exchange.response.TradeIdsResponse;
import app.billing.orders.sync.SessionManager;
import rx.Observable;
import rx.Subscriber;

class AddBuyOrderTask extends TimerTask {
    final BuyOrderRequest request;
    final Subscriber<? super Pair<MarketStatus, ApiError>> callback;

    AddBuyOrderTask(BuyOrderRequest request, Subscriber<? super Pair<MarketStatus, ApiError>> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        String key = SessionManager.getInstance(request.client.context).getApiKey();
        String secret = SessionManager.getInstance(request.client.context).getApiSecret();
        String nonce = KrakenClient.nextNonce();
        // Amount is scaled to 8 decimals with HALF_DOWN before formatting: 0.123456789 becomes
        // 0.12345679, while a tie such as 0.000000125 drops to 0.00000012.
        String volume = request.client.decimalFormat.format(new BigDecimal(request.amount).setScale(8, RoundingMode.HALF_DOWN));
        String price = request.client.decimalFormat.format(new BigDecimal(request.price).setScale(8, RoundingMode.HALF_DOWN));
        // A null, empty or any-case NONE leverage is sent as "none"; any other value, such as "2",
        // is sent unchanged.
        String leverageVal = "NONE".toLowerCase();
        if (!(request.leverage == null || request.leverage.isEmpty() || request.leverage.equalsIgnoreCase("NONE"))) {
            leverageVal = request.leverage;
        }
        // Uppercasing comes first, so any BTC substring turns into XBT: btc with eur gives XBTEUR,
        // and eth with btc gives ETHXBT.
        String krakenSymbol = (request.baseAsset.toUpperCase() + request.quoteAsset.toUpperCase()).replace("BTC", "XBT").toUpperCase();
        String type = request.orderType;
        // The signature covers this exact string, so its fields and values must stay in step with
        // the arguments passed to submitOrder below.
        String orderData = "pair=" + krakenSymbol + "&type=buy&ordertype=" + type + "&price=" + price + "&volume=" + volume + "&leverage=" + leverageVal + "&nonce=" + nonce;
        // SHA-256 of the nonce followed by the body is appended to the path bytes, and that is
        // HMAC-SHA512 signed with the secret.
        String signature = KrakenClient.hmacSha512(request.client.joinBytes("/0/private/AddOrder", KrakenClient.sha256(nonce + orderData)), secret);
        Observable<TradeIdsResponse> observable = request.client.getApi().submitOrder(key, signature, "https://api.kraken.com/0/private/AddOrder", krakenSymbol, "buy", type, price, volume, leverageVal, nonce);
        if (observable != null) {
            observable.subscribe(new AddOrderObserver(this, price, volume));
        } else {
            this.callback.onNext(new Pair<>(null, new ApiError()));
            this.callback.onCompleted();
        }
    }
}
