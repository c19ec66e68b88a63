/*
 * Subscriber that handles the balance request sent by BalanceFetchTask and reports a Pair of
 * success flag and ApiError to the subscriber the task holds. On success it resets the 520 retry
 * flags, caches the credentials in SessionManager and sets the client's initialized and connected
 * state. Errors may switch to the alternative connection, schedule a delayed retry, or map HTTP
 * codes and error text to ApiError values. Code 429, code 503, lockout text and rate-limit text
 * each get their own code.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import android.support.v4.util.Pair;
import retrofit2.adapter.rxjava.HttpException;

import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;
import app.exchange.response.StringMapResponse;
import app.network.connectivity.ConnectivityMonitor;

import java.util.Timer;

import javax.net.ssl.SSLHandshakeException;

class BalanceResultObserver extends rx.Subscriber<StringMapResponse> {
    final BalanceFetchTask task;

    BalanceResultObserver(final BalanceFetchTask task) {
        this.task = task;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();

        // An SSL handshake failure is retried once per session on the alternative connection; once
        // isAlternativeConnection() is true, it falls through to the generic blank error.
        if (e instanceof SSLHandshakeException && !SessionManager.getInstance(task.owner.client.context).isAlternativeConnection()) {
            // Switch to alternative connection and try again, unless already on it...
            SessionManager.getInstance(task.owner.client.context).setAlternativeConnection();

            // Switch the API implementation
            task.owner.client.recreateApi();

            // Resubscribing through owner.call records another failure and waits out the penalty
            // again before the new request.
            task.owner.call(task.observer);
            return;
        }

        if (e instanceof HttpException) {
            HttpException err = (HttpException) e;

            // Without a network the HTTP code is ignored and the blank error only gets a
            // connectivity message.
            if (ConnectivityMonitor.getInstance(task.owner.client.context).isNetworkAvailable()) {
                if (err.code() != 200) {
                    if (err.code() == 520) {
                        // Two flags on the client allow two retries for consecutive 520 responses:
                        // the first sets balanceRetried, the second balanceRetriedAgain, and the
                        // third finds both set, so retry is false and it falls through as
                        // ERROR_CODE_0000.
                        boolean retry = (!task.owner.client.balanceRetried) || (!task.owner.client.balanceRetriedAgain);
                        if (!task.owner.client.balanceRetried) {
                            task.owner.client.balanceRetried = true;
                        } else if (!task.owner.client.balanceRetriedAgain) {
                            task.owner.client.balanceRetriedAgain = true;
                        }

                        if (retry) {
                            // Retry after the Retry Limit seconds..
                            new Timer().schedule(new RetryBalanceTask(this), KrakenClient.retryLimit * 1000);
                            return;
                        }
                    }

                    // Any final HTTP error clears both flags, so the next 520 sequence starts with
                    // two fresh retries.
                    task.owner.client.balanceRetried = false;
                    task.owner.client.balanceRetriedAgain = false;

                    if (err.code() == 429) {
                        error = new ApiError("ERROR_CODE_0429");
                        error.setMessage(task.owner.client.context.getString(R.string.too_many_api_requests_error_text));
                    } else if (err.code() == 503) {
                        error = new ApiError("ERROR_CODE_0503");
                        error.setMessage(task.owner.client.context.getString(R.string.unavailable_api_requests_error_text));
                    } else {
                        error = new ApiError("ERROR_CODE_0000");
                    }
                }
            } else {
                error.setMessage("Please check your Internet connection and try again");
            }
        }

        // Every error path ends uninitialized and disconnected, and delivers false without calling
        // onCompleted().
        task.owner.client.initialized = false;
        SessionManager.getInstance(task.owner.client.context).setConnected(task.owner.client.initialized);
        task.observer.onNext(new Pair(false, error));
    }

    @Override
    public void onNext(StringMapResponse asset) {
        // A delivered response, even an error body, also resets the 520 retry count.
        task.owner.client.balanceRetried = false;
        task.owner.client.balanceRetriedAgain = false;

        ApiError error = null;

        if (asset != null) {
            String errorDetail = asset.getErrorDetail();

            if ((errorDetail != null) && (!errorDetail.isEmpty())) {
                error = new ApiError();

                // The lockout check comes first; setting serviceUnavailable makes
                // DelayedBalanceSource answer later subscriptions at once without a request.
                if (errorDetail.contains(KrakenClient.getLockoutMessage())) {
                    task.owner.client.serviceUnavailable = true;
                    error = new ApiError("ERROR_CODE_0503");
                    error.setMessage(task.owner.client.context.getString(R.string.unavailable_api_requests_error_text));
                } else if (errorDetail.contains(KrakenClient.getRateLimitMessage())) {
                    task.owner.client.rateLimited = true;
                    error = new ApiError("ERROR_CODE_0429");
                    error.setMessage(task.owner.client.context.getString(R.string.too_many_api_requests_error_text));
                } else {
                    error.setMessage("Error: " + errorDetail);
                }

                // This path emits and completes before clearing initialized, so a subscriber that
                // reads the client during onNext still sees the old state.
                task.observer.onNext(new Pair(false, error));
                task.observer.onCompleted();

                task.owner.client.initialized = false;
                SessionManager.getInstance(task.owner.client.context).setConnected(task.owner.client.initialized);
                return;
            } else {
                task.owner.client.rateLimited = false;
            }
        }

        // A null response or a non-empty errors list counts as failure: credentials are not cached
        // and the client ends disconnected.
        boolean responseOk = (asset != null) && ((asset.getErrors() == null) || (asset.getErrors().isEmpty()));

        // Cache the API key and secret once the credentials are accepted
        if (responseOk) {
            SessionManager.getInstance(task.owner.client.context).setApiKey(task.owner.apiKey);
            SessionManager.getInstance(task.owner.client.context).setApiSecret(task.owner.apiSecret);
        }

        task.owner.client.initialized = responseOk;
        SessionManager.getInstance(task.owner.client.context).setConnected(task.owner.client.initialized);
        // Success passes a null error and doesn't call onCompleted().
        task.observer.onNext(new Pair(responseOk, null));
    }
}
