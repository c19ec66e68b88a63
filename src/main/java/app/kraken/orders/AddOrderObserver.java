/*
 * Receives the response of an add-order request and reports one (MarketStatus, ApiError) pair,
 * then onCompleted, to the task's callback. HTTP 520 failures are retried after a delay using two
 * flags on the shared client, and any delivered response clears those flags. Other HTTP failures
 * and error text in the body become coded errors or messages. On success the joined transaction
 * ids become the status symbol. If the session is also logged in, has API keys and has trading
 * enabled, the order is passed to OrderManager as a buy.
 */
package app.kraken.orders;

import app.exchange.response.TradeIdsResponse;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;
import app.billing.orders.sync.SessionManager;
import com.profittrading.forkraken.R;

import java.util.Timer;

class AddOrderObserver extends rx.Subscriber<TradeIdsResponse> {
    final AddBuyOrderTask subscribe;
    final String symbol;
    final String pair;

    AddOrderObserver(AddBuyOrderTask subscribe, String symbol, String pair) {
        this.subscribe = subscribe;
        this.symbol = symbol;
        this.pair = pair;
    }

    @Override
    public void onError(Throwable throwable) {
        // Stays a plain ApiError when the throwable is not an HttpException or carries code 200.
        ApiError error = new ApiError();
        if (throwable instanceof retrofit2.adapter.rxjava.HttpException) {
            retrofit2.adapter.rxjava.HttpException httpException = (retrofit2.adapter.rxjava.HttpException) throwable;
            if(httpException.code() != 200) {
                if(httpException.code() == 520) {
                    // On 520 the request is retried at most twice
                    boolean retry = false;
                    // The first 520 sets addOrderRateLimitHit, the second
                    // addOrderRateLimitRetried; a third finds both set and falls through.
                    if(!subscribe.request.client.addOrderRateLimitHit) {
                        subscribe.request.client.addOrderRateLimitHit = true;
                        retry = true;
                    } else if(!subscribe.request.client.addOrderRateLimitRetried) {
                        subscribe.request.client.addOrderRateLimitRetried = true;
                        retry = true;
                    }
                    if(retry) {
                        Timer timer = new Timer();
                        // Returning sends nothing to the callback yet; RetryAddOrderTask reruns
                        // the request with the same callback after retryLimit seconds.
                        timer.schedule(new RetryAddOrderTask(this), KrakenClient.retryLimit * 1000); //ms
                        return;
                    }
                }
                // Clearing both flags lets the next 520 start a fresh series. A third 520 clears
                // them, matches neither 429 nor 503 and is reported as ERROR_CODE_0000.
                subscribe.request.client.addOrderRateLimitHit = false;
                subscribe.request.client.addOrderRateLimitRetried = false;

                if (httpException.code() == 429) {
                    error = new ApiError("ERROR_CODE_0429");
                    error.setMessage(subscribe.request.client.context.getString(R.string.too_many_api_requests_error_text));
                } else if (httpException.code() == 503) {
                    error = new ApiError("ERROR_CODE_0503");
                    error.setMessage(subscribe.request.client.context.getString(R.string.unavailable_api_requests_error_text));
                } else {
                    error = new ApiError("ERROR_CODE_0000");
                }
            }
        }
        subscribe.callback.onNext(new android.support.v4.util.Pair<MarketStatus, ApiError>(null, error));
        subscribe.callback.onCompleted();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(TradeIdsResponse tradeIdsResponse) {
        subscribe.request.client.addOrderRateLimitHit = false;
        subscribe.request.client.addOrderRateLimitRetried = false;

        MarketStatus status = null;
        ApiError error = null;
        if (tradeIdsResponse != null) {
            String errorMessage = tradeIdsResponse.getErrorDetail();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                ApiError apiError = new ApiError();
                // Lockout text is tested before rate-limit text, so a message containing both is
                // reported as 503 and only sets lockedOut.
                if(errorMessage.contains(KrakenClient.getLockoutMessage())){
                    subscribe.request.client.lockedOut = true;
                    apiError = new ApiError("ERROR_CODE_0503");
                    apiError.setMessage(subscribe.request.client.context.getString(R.string.unavailable_api_requests_error_text));
                } else if(errorMessage.contains(KrakenClient.getRateLimitMessage())){
                    subscribe.request.client.rateLimitExceeded = true;
                    apiError = new ApiError("ERROR_CODE_0429");
                    apiError.setMessage(subscribe.request.client.context.getString(R.string.too_many_api_requests_error_text));
                } else {
                    if (errorMessage.contains(KrakenClient.invalidKeyMessage)) {
                        apiError.setMessage("Error: Invalid API KEYS");
                    } else {
                        // Other messages mentioning "volume" are replaced by the client's minimum
                        // order size for the quote and base assets, formatted with its
                        // decimalFormat.
                        if (errorMessage.contains("volume")) {
                            double orderSize = subscribe.request.client.getMinOrderSize(subscribe.request.quoteAsset, subscribe.request.baseAsset);
                            apiError.setMessage("Error: Min units - " + subscribe.request.client.decimalFormat.format(orderSize));
                        } else {
                            apiError.setMessage(errorMessage);
                        }
                    }
                }
                subscribe.callback.onNext(new android.support.v4.util.Pair<MarketStatus, ApiError>(null, apiError));
                subscribe.callback.onCompleted();
                return;
            }
            // Cleared only for a body without error text.
            subscribe.request.client.rateLimitExceeded = false;

            String targetBase = subscribe.request.baseAsset;
            SessionManager.getInstance(subscribe.request.client.context).setSelectedOrdersCurrency(targetBase);
            status = new MarketStatus();
            // The comma-joined transaction ids go into the symbol field; joinTxids is called again
            // for placeOrder below.
            String ids = tradeIdsResponse.joinTxids();
            status.setSymbol(ids);

            boolean loggedIn = SessionManager.getInstance(subscribe.request.client.context).isLoggedIn();
            boolean hasKeys = SessionManager.getInstance(subscribe.request.client.context).hasApiKeys();
            boolean enabled = SessionManager.getInstance(subscribe.request.client.context).isTradingEnabled();
            // When any session check fails the order is not passed on, but the callback still
            // receives the status.
            if (loggedIn && hasKeys && enabled) {
                OrderManager.getInstance(subscribe.request.client.context).placeOrder(subscribe.request.quoteAsset, subscribe.request.baseAsset, symbol, pair, "buy", tradeIdsResponse.joinTxids());
            }
        } else {
            // A null response gives (null, empty ApiError).
            error = new ApiError();
        }
        subscribe.callback.onNext(new android.support.v4.util.Pair<MarketStatus, ApiError>(status, error));
        subscribe.callback.onCompleted();
    }
}
