/*
 * Handles the balance response for a BalanceTask and emits a (balances, ApiError) pair and
 * onCompleted to the task's observer. HTTP 520 is retried through BalanceRetryTask using the
 * client's general rateLimitHit and rateLimitRetried flags. Every other failure passes the raw
 * throwable to the observer's onError. A successful body becomes a list of CurrencyBalance entries
 * with positive amounts, each named by the client's asset info or by trimming the raw key.
 */
package app.kraken.orders;

import app.exchange.response.StringMapResponse;
import app.model.error.ApiError;
import app.trading.model2.CurrencyBalance;
import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Timer;

class BalanceObserver extends rx.Subscriber<StringMapResponse> {
    final BalanceTask task;

    BalanceObserver(BalanceTask task) {
        this.task = task;
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof retrofit2.adapter.rxjava.HttpException) {
            retrofit2.adapter.rxjava.HttpException httpException = (retrofit2.adapter.rxjava.HttpException) throwable;
            if(httpException.code() != 200) {
                if(httpException.code() == 520) {
                    // On 520 the request is retried at most twice
                    boolean retry = false;
                    // The first 520 sets rateLimitHit, the second rateLimitRetried, and each
                    // schedules BalanceRetryTask after retryLimit seconds without notifying the
                    // observer.
                    if(!task.subscribe.exchange.rateLimitHit) {
                        task.subscribe.exchange.rateLimitHit = true;
                        retry = true;
                    } else if(!task.subscribe.exchange.rateLimitRetried) {
                        task.subscribe.exchange.rateLimitRetried = true;
                        retry = true;
                    }
                    if(retry) {
                        Timer timer = new Timer();
                        timer.schedule(new BalanceRetryTask(this), KrakenClient.retryLimit * 1000); //ms
                        return;
                    }
                }
                // Reached on a third 520 or any other non-200 code; both flags are cleared before
                // the throwable is passed on unchanged.
                task.subscribe.exchange.rateLimitHit = false;
                task.subscribe.exchange.rateLimitRetried = false;
            }
        }
        task.observer.onError(throwable);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(StringMapResponse balanceResponse) {
        ArrayList<CurrencyBalance> balances = null;
        ApiError error = null;
        if(balanceResponse != null) {
            // The list is created before the error check, so an error body is reported with an
            // empty list rather than null.
            balances = new ArrayList<>();
            String errorMessage = balanceResponse.getErrorDetail();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                ApiError apiError = new ApiError();
                if(errorMessage.contains(KrakenClient.getLockoutMessage())){
                    task.subscribe.exchange.lockedOut = true;
                    apiError = new ApiError("ERROR_CODE_0503");
                    apiError.setMessage(task.subscribe.exchange.context.getString(R.string.unavailable_api_requests_error_text));
                } else if(errorMessage.contains(KrakenClient.getRateLimitMessage())){
                    task.subscribe.exchange.rateLimitExceeded = true;
                    apiError = new ApiError("ERROR_CODE_0429");
                    apiError.setMessage(task.subscribe.exchange.context.getString(R.string.too_many_api_requests_error_text));
                } else {
                    apiError.setMessage("Error: " + errorMessage);
                }
                // The Pair is built raw, so its element types are not checked here.
                task.observer.onNext(new android.support.v4.util.Pair(balances, apiError));
                task.observer.onCompleted();
                return;
            }
            task.subscribe.exchange.rateLimitExceeded = false;

            ArrayList<StringMapResponse.KeyValuePair> entries = balanceResponse.getEntries();
            if (entries != null && !entries.isEmpty()) {
                for (StringMapResponse.KeyValuePair entry : entries) {
                    try {
                        // Double.valueOf throws on null or non-numeric text; that, or any failure
                        // naming the currency such as substring(1) on an empty key, skips only
                        // this entry.
                        double value = Double.valueOf(entry.getValue());
                        // Zero and negative amounts are dropped, so a currency holding
                        // "0.0000000000" does not appear.
                        if (value > 0) {
                            CurrencyBalance balance = new CurrencyBalance();
                            String currency = entry.getKey();
                            String symbol = "";
                            if(task.subscribe.exchange.assetInfo != null) {
                                symbol = task.subscribe.exchange.assetInfo.normalizeAsset(currency);
                            }
                            // Fallback when there is no asset info or it gives nothing: drop the
                            // first character and rename XBT, so "XXBT" becomes "BTC" and "ZUSD"
                            // becomes "USD".
                            if(symbol == null || symbol.isEmpty()) {
                                symbol = currency.substring(1).replace("XBT", "BTC");
                            }
                            balance.setCurrency(symbol);
                            // The same parsed amount fills both available and balance.
                            balance.setAvailable(Double.valueOf(value));
                            balance.setBalance(Double.valueOf(value));
                            balances.add(balance);
                        }
                    } catch (Exception e) {
                        //skip any non-numeric data
                    }
                }
            }
        } else {
            // A null response gives (null, empty ApiError).
            error = new ApiError();
        }
        task.observer.onNext(new android.support.v4.util.Pair(balances, error));
        task.observer.onCompleted();
    }
}
