/*
 * Timer task that signs and submits a sell order to the private AddOrder endpoint after
 * SellOrderRequest's penalty delay. It uses the same parameter formatting and signing scheme as
 * the buy task, with type=sell. The response goes to SellOrderObserver, which also receives the
 * formatted price and volume strings so that it can record the order. If no observable is
 * returned, the subscriber gets a pair holding a bare ApiError and is completed.
 */
package app.kraken.orders;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TimerTask;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.MarketInfo;
import app.exchange.response.TxIdsResponse;
import app.billing.orders.sync.SessionManager;
import rx.Observable;
import rx.Subscriber;

class AddSellOrderTask extends TimerTask {
    final Subscriber<? super Pair<MarketInfo, ApiError>> callback;
    final SellOrderRequest request;

    AddSellOrderTask(SellOrderRequest request, Subscriber<? super Pair<MarketInfo, ApiError>> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        String key = SessionManager.getInstance(this.request.client.context).getApiKey();
        String secret = SessionManager.getInstance(this.request.client.context).getApiSecret();
        String nonce = KrakenClient.nextNonce();
        // HALF_DOWN to 8 places: 1.000000005 becomes 1.00000000 and 1.000000006 becomes
        // 1.00000001, and the same text goes into both the signature and the request.
        String volume = this.request.client.decimalFormat.format(new BigDecimal(this.request.amount).setScale(8, RoundingMode.HALF_DOWN));
        String price = this.request.client.decimalFormat.format(new BigDecimal(this.request.price).setScale(8, RoundingMode.HALF_DOWN));
        String leverageVal = "NONE".toLowerCase();
        // Any leverage other than null, empty or NONE in any case is passed through as given;
        // those three cases send "none".
        if (!(this.request.leverage == null || this.request.leverage.isEmpty() || this.request.leverage.equalsIgnoreCase("NONE"))) {
            leverageVal = this.request.leverage;
        }
        // The replacement also hits the quote asset, so ltc with btc becomes LTCXBT.
        String krakenSymbol = (this.request.baseAsset.toUpperCase() + this.request.quoteAsset.toUpperCase()).replace("BTC", "XBT").toUpperCase();
        String type = this.request.orderType;
        // The signed body has to match the fields given to addOrder field for field, or the
        // signature will not match the request.
        String orderData = "pair=" + krakenSymbol + "&type=sell&ordertype=" + type + "&price=" + price + "&volume=" + volume + "&leverage=" + leverageVal + "&nonce=" + nonce;
        String signature = KrakenClient.hmacSha512(this.request.client.joinBytes("/0/private/AddOrder", KrakenClient.sha256(nonce + orderData)), secret);
        Observable<TxIdsResponse> observable = this.request.client.getApi().addOrder(key, signature, "https://api.kraken.com/0/private/AddOrder", krakenSymbol, "sell", type, price, volume, leverageVal, nonce);
        if (observable != null) {
            observable.subscribe(new SellOrderObserver(this, price, volume));
        } else {
            this.callback.onNext(new Pair<>(null, new ApiError()));
            this.callback.onCompleted();
        }
    }
}
