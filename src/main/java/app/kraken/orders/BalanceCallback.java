/*
 * Handles the private balance response for one BalanceTask2 and reports one (AccountBalance,
 * ApiError) pair to that task's observer, then completes it. A response clears the client's two
 * 520 retry flags. It maps lockout and rate-limit text in the error detail to 503 and 429 errors
 * and sets matching client flags. Otherwise it picks the entry whose normalized asset name equals
 * the requested pair. An HTTP 520 is retried up to twice through RetryTask, which goes back
 * through BalanceSource and its penalty delay; other HTTP failures clear the flags and emit an
 * error.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Timer;

import app.exchange.response.StringMapResponse;
import app.model.error.ApiError;
import app.trading.model2.AccountBalance;

class BalanceCallback extends rx.Subscriber<StringMapResponse> {

    final BalanceTask2 owner;

    BalanceCallback(BalanceTask2 owner){
        this.owner = owner;
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable throwable) {

        ApiError error = new ApiError();

        if(throwable instanceof retrofit2.adapter.rxjava.HttpException){

            retrofit2.adapter.rxjava.HttpException ex = (retrofit2.adapter.rxjava.HttpException)throwable;

            if(ex.code() != 200) {

                if (ex.code() == 520) {

                    // The two client flags work as a counter shared by all balance requests: the
                    // first 520 sets the first flag, the second sets the other, and the third
                    // finds both set and falls through to the error path.
                    boolean retry = true;

                    if(!owner.owner.client.serverErrorRetried)
                        owner.owner.client.serverErrorRetried = true;
                    else if(!owner.owner.client.serverErrorRetriedAgain)
                        owner.owner.client.serverErrorRetriedAgain = true;
                    else retry = false;

                    if (retry) {
                        Timer t1 = new Timer();
                        // The delay is retryLimit seconds; e.g. a retryLimit of 2 waits 2000 ms
                        // before RetryTask calls BalanceSource.call again with the same observer,
                        // so nothing is emitted on this path.
                        t1.schedule(new RetryTask(this), 1000 * KrakenClient.retryLimit);
                        return;
                    }
                }

                // Reached for any non-200 code that is not retried, so the next 520 starts again
                // with two retries.
                owner.owner.client.serverErrorRetried = false;
                owner.owner.client.serverErrorRetriedAgain = false;

                if (ex.code() == 429) {
                    error = new ApiError("ERROR_CODE_0429");
                    error.setMessage(owner.owner.client.context.getString(R.string.too_many_api_requests_error_text));
                } else if (ex.code() == 503) {
                    error = new ApiError("ERROR_CODE_0503");
                    error.setMessage(owner.owner.client.context.getString(R.string.unavailable_api_requests_error_text));
                } else {
                    // Codes other than 429 and 503, including a 520 with no retries left, get the
                    // generic code and no message; a non-HTTP throwable keeps the plain ApiError
                    // built above.
                    error = new ApiError("ERROR_CODE_0000");
                }
            }
        }

        owner.observer.onNext(new android.support.v4.util.Pair<>(null, error));
        owner.observer.onCompleted();
    }

    @Override
    public void onNext(StringMapResponse strMapResponse) {

        // Any delivered response, even one carrying an error detail, resets the 520 retry budget.
        owner.owner.client.serverErrorRetried = false;
        owner.owner.client.serverErrorRetriedAgain = false;

        AccountBalance accountBalance = null;

        ApiError error = null;

        if(strMapResponse != null) {

            if (strMapResponse.getValues() != null) {

                String errorDetail = strMapResponse.getErrorDetail();

                if (errorDetail != null && !errorDetail.isEmpty()) {

                    error = new ApiError();

                    // Lockout is checked before rate limiting, so a detail containing both
                    // messages is reported as 503. Setting serviceUnavailable makes later
                    // BalanceSource.call invocations emit an error at once without a request.
                    if (errorDetail.contains(KrakenClient.getLockoutMessage())) {
                        owner.owner.client.serviceUnavailable = true;
                        error = new ApiError("ERROR_CODE_0503");
                        error.setMessage(owner.owner.client.context.getString(R.string.unavailable_api_requests_error_text));
                    } else if (errorDetail.contains(KrakenClient.getRateLimitMessage())) {
                        owner.owner.client.rateLimited = true;
                        error = new ApiError("ERROR_CODE_0429");
                        error.setMessage(owner.owner.client.context.getString(R.string.too_many_api_requests_error_text));
                    } else {
                        error.setMessage("Error: " + errorDetail);
                    }

                    owner.observer.onNext(new android.support.v4.util.Pair<>(null, error));
                    owner.observer.onCompleted();
                    return;
                } else
                    owner.owner.client.rateLimited = false;

                ArrayList<StringMapResponse.KeyValuePair> accounts = strMapResponse.getEntries();

                try {
                    StringMapResponse.KeyValuePair balance = null;
                    for (StringMapResponse.KeyValuePair item : accounts) {

                        String name = "";

                        if (owner.owner.client.assetInfo != null)
                            name = owner.owner.client.assetInfo.normalizeAsset(item.getKey());

                        if (name != null) {

                            // The comparison ignores case, and the first matching entry wins.
                            if (name.equalsIgnoreCase(owner.owner.pair)) {
                                balance = item;
                                break;
                            }
                        }
                    }

                    if(balance != null){

                        // A value that does not parse throws into the empty catch and leaves
                        // accountBalance null. A missing match or null getValues() also leaves it
                        // null, so in each of these cases the observer receives (null, null).
                        double value = Double.valueOf(balance.getValue());

                        accountBalance = new AccountBalance();

                        accountBalance.setCurrency(balance.getKey());
                        // Available and total balance get the same parsed value, and the currency
                        // keeps the raw key rather than the normalized name.
                        accountBalance.setAvailable(Double.valueOf(value));
                        accountBalance.setBalance(Double.valueOf(value));
                    }

                } catch (Exception e) {
                }
            }
        }
        else{
            // A null response yields a plain ApiError with no message and no balance.
            error = new ApiError();
        }

        owner.observer.onNext(new android.support.v4.util.Pair<>(accountBalance, error));
        owner.observer.onCompleted();
    }
}
