/*
 * Handles the AddOrder sell response. On success it emits a MarketInfo whose symbol is the joined
 * transaction ids and, if the session allows it, records the order through OrderManager. API error
 * text is mapped to user-facing messages, and lockedOut and rateLimited are set on the client as
 * needed. HTTP 520 failures are retried up to twice using sell-specific retry flags on the client,
 * which are kept separate from the open-positions flags.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import java.util.Timer;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.MarketInfo;
import app.exchange.response.TxIdsResponse;
import app.billing.orders.sync.SessionManager;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class SellOrderObserver extends Subscriber<TxIdsResponse> {
    final AddSellOrderTask request;
    /**
     * These are the formatted strings that were actually sent, so the recorded order matches the
     * submitted price and volume exactly.
     */
    final String price;
    final String volume;

    SellOrderObserver(AddSellOrderTask request, String price, String volume) {
        this.request = request;
        this.price = price;
        this.volume = volume;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(TxIdsResponse result) {
        String errorString;

        // Any delivered response resets the sell retry flags, which restores two retries for the
        // next 520 failure.
        this.request.request.client.sellOrderFirstRetryAttempted = false;
        this.request.request.client.sellOrderSecondRetryAttempted = false;
        MarketInfo marketInfo = null;
        ApiError response;
        if (result != null) {
            errorString = result.getErrorDetail();
            if (errorString == null || errorString.isEmpty()) {
                this.request.request.client.rateLimited = false;
                // The selected orders currency is updated only after a successful order.
                SessionManager.getInstance(this.request.request.client.context).setSelectedOrdersCurrency(this.request.request.baseAsset);
                marketInfo = new MarketInfo();
                marketInfo.setSymbol(result.joinTxIds());
                boolean userLoggedIn = SessionManager.getInstance(this.request.request.client.context).isLoggedIn();
                boolean autoTradeEnabled = SessionManager.getInstance(this.request.request.client.context).isAutoTradeEnabled();
                boolean sellOrdersEnabled = SessionManager.getInstance(this.request.request.client.context).isSellOrdersEnabled();
                // The order is recorded only when the user is logged in and both auto-trade and
                // sell orders are enabled; note that the quote asset is passed before the base
                // asset.
                if (userLoggedIn && autoTradeEnabled && sellOrdersEnabled) {
                    OrderManager.getInstance(this.request.request.client.context).placeOrder(this.request.request.quoteAsset, this.request.request.baseAsset, this.price, this.volume, "sell", result.joinTxIds());
                }
                response = null;
            } else {
                ApiError error = new ApiError();
                // The checks run in order and the first match wins: lockout, then rate limit, then
                // invalid key, then any text containing "volume", and otherwise the raw API
                // message.
                if (errorString.contains(KrakenClient.getLockoutMessage())) {
                    this.request.request.client.lockedOut = true;
                    error = new ApiError("ERROR_CODE_0503");
                    error.setMessage(this.request.request.client.context.getString(R.string.unavailable_api_requests_error_text));
                } else if (errorString.contains(KrakenClient.getRateLimitMessage())) {
                    this.request.request.client.rateLimited = true;
                    error = new ApiError("ERROR_CODE_0429");
                    error.setMessage(this.request.request.client.context.getString(R.string.too_many_api_requests_error_text));
                } else if (errorString.contains(KrakenClient.invalidKeyMessage)) {
                    error.setMessage("Error: Invalid API KEYS");
                } else if (errorString.contains("volume")) {
                    // For volume errors the message shows the client's minimum order size for the
                    // pair, formatted with the same decimal format as the order.
                    double minimum = this.request.request.client.getMinOrderSize(this.request.request.quoteAsset, this.request.request.baseAsset);
                    error.setMessage("Error: Min units - " + this.request.request.client.decimalFormat.format(minimum));
                } else {
                    error.setMessage(errorString);
                }
                this.request.callback.onNext(new Pair<>(null, error));
                this.request.callback.onCompleted();
                return;
            }
        } else {
            // A null response produces a pair with no MarketInfo and a bare ApiError, instead of
            // onError.
            response = new ApiError();
        }
        this.request.callback.onNext(new Pair<>(marketInfo, response));
        this.request.callback.onCompleted();
    }

    @Override
    public void onError(Throwable error) {
        ApiError err = new ApiError();
        // Non-HTTP failures, and HttpException with code 200, reach the subscriber as an ApiError
        // with no code.
        if (error instanceof HttpException) {
            HttpException exception = (HttpException) error;
            if (exception.code() != 200) {
                // HTTP 520 is retried at most twice before reporting an error
                if (exception.code() == 520) {
                    boolean canRetry = false;
                    if (!this.request.request.client.sellOrderFirstRetryAttempted) {
                        this.request.request.client.sellOrderFirstRetryAttempted = true;
                        canRetry = true;
                    } else if (!this.request.request.client.sellOrderSecondRetryAttempted) {
                        this.request.request.client.sellOrderSecondRetryAttempted = true;
                        canRetry = true;
                    }
                    if (canRetry) {
                        // Waits retryLimit seconds and then goes back through
                        // SellOrderRequest.call, which counts another failure and applies the
                        // penalty delay again before resubmitting.
                        new Timer().schedule(new RetrySellOrderTask(this), KrakenClient.retryLimit * 1000);
                        return;
                    }
                }
                // Reached for codes other than 520 and on a third 520, so the next sell order
                // starts with a fresh retry allowance.
                this.request.request.client.sellOrderFirstRetryAttempted = false;
                this.request.request.client.sellOrderSecondRetryAttempted = false;
                if (exception.code() == 429) {
                    err = new ApiError("ERROR_CODE_0429");
                    err.setMessage(this.request.request.client.context.getString(R.string.too_many_api_requests_error_text));
                } else if (exception.code() == 503) {
                    err = new ApiError("ERROR_CODE_0503");
                    err.setMessage(this.request.request.client.context.getString(R.string.unavailable_api_requests_error_text));
                } else {
                    err = new ApiError("ERROR_CODE_0000");
                }
            }
        }
        this.request.callback.onNext(new Pair<>(null, err));
        this.request.callback.onCompleted();
    }
}
