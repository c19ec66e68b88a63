/*
 * Turns an OpenPositions response into a sorted list of TickerData and delivers it as the first
 * half of a pair, or delivers an ApiError in the second half. Error text from the API is sorted
 * into lockout, rate limit and generic errors, and the lockedOut and rateLimited flags on the
 * shared client are updated. HTTP 520 failures are retried up to twice through RetryBuyOrderTask,
 * using two retry flags stored on the client. Every path that does not retry calls onNext followed
 * by onCompleted, except a null response, which ends with onError.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.MarketDetails;
import app.trading.model2.TickerData;
import app.exchange.response.OpenPositionsResponse;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class OpenPositionsObserver extends Subscriber<OpenPositionsResponse> {
    final OpenPositionsTask parent;

    OpenPositionsObserver(OpenPositionsTask parent) {
        this.parent = parent;
    }

    /**
     * Left empty because onNext and onError already complete the callback themselves.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(OpenPositionsResponse result) {
        String errorString;

        // A delivered response resets the shared retry flags, so a later 520 failure gets a fresh
        // allowance of two retries.
        this.parent.request.client.firstRetryAttempted = false;
        this.parent.request.client.secondRetryAttempted = false;
        ArrayList<TickerData> list = null;
        if (result != null) {
            ApiError response;
            if (result != null) {
                errorString = result.getErrorDetail();
                if (errorString != null && !errorString.isEmpty()) {
                    ApiError error = new ApiError();
                    // Lockout is checked before the rate limit, so a message containing both text
                    // fragments counts as a lockout and blocks later requests.
                    if (errorString.contains(KrakenClient.getLockoutMessage())) {
                        this.parent.request.client.lockedOut = true;
                        error = new ApiError("ERROR_CODE_0503");
                        error.setMessage(this.parent.request.client.context.getString(R.string.unavailable_api_requests_error_text));
                    } else if (errorString.contains(KrakenClient.getRateLimitMessage())) {
                        this.parent.request.client.rateLimited = true;
                        error = new ApiError("ERROR_CODE_0429");
                        error.setMessage(this.parent.request.client.context.getString(R.string.too_many_api_requests_error_text));
                    } else {
                        error.setMessage("Error: " + errorString);
                    }
                    this.parent.callback.onNext(new Pair<>(null, error));
                    this.parent.callback.onCompleted();
                    return;
                }
                // The rate-limit flag is cleared only when the response carries no error text.
                this.parent.request.client.rateLimited = false;

                list = new ArrayList<>();
                // TickerData fields are reused to carry position data: for example, volume 0.5
                // with 0.2 closed sets low to 0.5 and high to 0.3.
                for (OpenPositionsResponse.PositionInfo position : result.getPositionList()) {
                    TickerData ticker = new TickerData();
                    ticker.setMarketCurrency(String.valueOf(position.getOrderId()));
                    double volume = Double.valueOf(position.getVolume());
                    double remaining = volume - Double.valueOf(position.getVolumeClosed());
                    ticker.setLow(volume);
                    ticker.setHigh(remaining);
                    double cost = Double.valueOf(position.getCost());
                    volume = Double.valueOf(position.getVolume());
                    // Average entry price, cost divided by volume: cost 500 on volume 0.01 gives
                    // 50000. A zero volume produces Infinity or NaN here instead of an exception.
                    ticker.setVolume(cost / volume);
                    ticker.setLogoUrl(position.getOrderType());
                    ticker.setImageUrl(position.getCostMarginRatio());
                    double profit = 0.0d;
                    try {
                        // A leading plus sign is stripped, so "+12.5" becomes 12.5; any text that
                        // fails to parse leaves profit at 0.
                        profit = Double.valueOf(position.getNet().replace("+", ""));
                    } catch (Exception e) {
                    }
                    ticker.setPrevDay(profit);
                    String currency = "";
                    String baseCurrency = "";
                    String pairAltName = position.getPair();
                    if (pairAltName != null) {
                        // If the pair name is unknown or missing, name and url end up as empty
                        // strings instead of null.
                        MarketDetails pairDetails = this.parent.request.client.findPairByAltname(pairAltName);
                        if (pairDetails != null) {
                            baseCurrency = pairDetails.getBaseCurrency();
                            currency = pairDetails.getMarketName();
                        }
                    }
                    // The market name is rewritten back from XBT to BTC for display, reversing the
                    // mapping the order tasks apply.
                    currency = currency.replace("XBT", "BTC").toUpperCase();
                    ticker.setName(currency.toUpperCase());
                    ticker.setUrl(baseCurrency.toUpperCase());
                    ticker.setCreated(position.getType());
                    try {
                        // The API time is read as fractional seconds, so 12.5 becomes 12500 ms. On
                        // a parse failure the description and last fields stay unset, but the
                        // ticker is still added.
                        Date modified = new Date((long) (Double.valueOf(position.getTime()) * 1000.0d));
                        ticker.setDescription(this.parent.request.client.isoFormatMillis.format(modified));
                        ticker.setLast(modified.getTime());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    list.add(ticker);
                }
                response = null;
            } else {
                response = new ApiError();
            }
            if (list != null && !list.isEmpty()) {
                // Sorted by KrakenClient's TickerComparator; empty or null lists skip the sort.
                Collections.sort(list, this.parent.request.client.new TickerComparator());
            }
            this.parent.callback.onNext(new Pair<>(list, response));
            this.parent.callback.onCompleted();
        } else {
            this.parent.callback.onError((Throwable) null);
        }
    }

    @Override
    public void onError(Throwable error) {
        ApiError err = new ApiError();
        // Errors that are not HttpException, and HttpException carrying code 200, reach the
        // subscriber as a plain ApiError with no code.
        if (error instanceof HttpException) {
            HttpException exception = (HttpException) error;
            if (exception.code() != 200) {
                // HTTP 520 is retried at most twice before reporting an error
                if (exception.code() == 520) {
                    boolean canRetry = false;
                    if (!this.parent.request.client.firstRetryAttempted) {
                        this.parent.request.client.firstRetryAttempted = true;
                        canRetry = true;
                    } else if (!this.parent.request.client.secondRetryAttempted) {
                        this.parent.request.client.secondRetryAttempted = true;
                        canRetry = true;
                    }
                    if (canRetry) {
                        // The retry is delayed by retryLimit seconds, so a value of 3 waits 3000
                        // ms; it then runs the request's call again, so the lockout check and
                        // penalty delay apply once more.
                        new Timer().schedule(new RetryBuyOrderTask(this), KrakenClient.retryLimit * 1000);
                        return;
                    }
                }
                // Reached for codes other than 520 and for a third 520; the flags are reset so
                // that the next request starts with a new retry allowance.
                this.parent.request.client.firstRetryAttempted = false;
                this.parent.request.client.secondRetryAttempted = false;
                if (exception.code() == 429) {
                    err = new ApiError("ERROR_CODE_0429");
                    err.setMessage(this.parent.request.client.context.getString(R.string.too_many_api_requests_error_text));
                } else if (exception.code() == 503) {
                    err = new ApiError("ERROR_CODE_0503");
                    err.setMessage(this.parent.request.client.context.getString(R.string.unavailable_api_requests_error_text));
                } else {
                    err = new ApiError("ERROR_CODE_0000");
                }
            }
        }
        this.parent.callback.onNext(new Pair<>(null, err));
        this.parent.callback.onCompleted();
    }
}
