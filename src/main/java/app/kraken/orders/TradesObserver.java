/*
 * Turns a closed-orders response into a list of OrderRecord entries and emits a (trades, ApiError)
 * pair and onCompleted to the task's callback. HTTP 520 failures are retried via RetryTradesTask
 * with the client's closedOrders flags, and other HTTP codes become coded errors. Error text in
 * the body sets lockout or rate-limit flags on the client. Only closed entries are converted: each
 * pair string is split into base and quote by its suffix, and the close time becomes milliseconds
 * and an ISO string. The list is then sorted with the client's OrderCloseTimeComparator.
 */
package app.kraken.orders;

import app.exchange.response.ClosedOrdersResponse;
import app.model.error.ApiError;
import app.trading.model2.OrderRecord;
import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;

class TradesObserver extends rx.Subscriber<ClosedOrdersResponse> {
    final ClosedOrdersTask task;

    TradesObserver(ClosedOrdersTask task) {
        this.task = task;
    }

    @Override
    public void onError(Throwable throwable) {
        // Non-HTTP throwables, and code 200, are reported as a plain ApiError.
        ApiError error = new ApiError();
        if (throwable instanceof retrofit2.adapter.rxjava.HttpException) {
            retrofit2.adapter.rxjava.HttpException httpException = (retrofit2.adapter.rxjava.HttpException) throwable;
            if(httpException.code() != 200) {
                if(httpException.code() == 520) {
                    // On 520 the request is retried at most twice
                    boolean retry = false;
                    // The first 520 sets closedOrdersRateLimitHit, the second
                    // closedOrdersRateLimitRetried; each schedules RetryTradesTask after
                    // retryLimit seconds and returns without notifying the callback.
                    if(!task.source.exchange.closedOrdersRateLimitHit) {
                        task.source.exchange.closedOrdersRateLimitHit = true;
                        retry = true;
                    } else if(!task.source.exchange.closedOrdersRateLimitRetried) {
                        task.source.exchange.closedOrdersRateLimitRetried = true;
                        retry = true;
                    }
                    if(retry) {
                        Timer timer = new Timer();
                        timer.schedule(new RetryTradesTask(this), KrakenClient.retryLimit * 1000); //ms
                        return;
                    }
                }
                // A third 520 lands here with both flags set, clears them and, matching neither
                // 429 nor 503, is reported as ERROR_CODE_0000.
                task.source.exchange.closedOrdersRateLimitHit = false;
                task.source.exchange.closedOrdersRateLimitRetried = false;

                if (httpException.code() == 429) {
                    error = new ApiError("ERROR_CODE_0429");
                    error.setMessage(task.source.exchange.context.getString(R.string.too_many_api_requests_error_text));
                } else if (httpException.code() == 503) {
                    error = new ApiError("ERROR_CODE_0503");
                    error.setMessage(task.source.exchange.context.getString(R.string.unavailable_api_requests_error_text));
                } else {
                    error = new ApiError("ERROR_CODE_0000");
                }
            }
        }
        task.callback.onNext(new android.support.v4.util.Pair<ArrayList<OrderRecord>, ApiError>(null, error));
        task.callback.onCompleted();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(ClosedOrdersResponse closedOrdersResponse) {
        // Any delivered response resets the 520 retry series, even one whose body holds an error.
        task.source.exchange.closedOrdersRateLimitHit = false;
        task.source.exchange.closedOrdersRateLimitRetried = false;

        if (closedOrdersResponse != null) {
            ArrayList<OrderRecord> trades = null;
            ApiError error = null;
            if (closedOrdersResponse != null) {
                // Created before the error check, so an error body is reported with an empty list.
                trades = new ArrayList<>();
                String errorMessage = closedOrdersResponse.getErrorDetail();
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    ApiError apiError = new ApiError();
                    // Lockout text is tested before rate-limit text, so a message containing both
                    // is reported as 503.
                    if(errorMessage.contains(KrakenClient.getLockoutMessage())){
                        task.source.exchange.lockedOut = true;
                        apiError = new ApiError("ERROR_CODE_0503");
                        apiError.setMessage(task.source.exchange.context.getString(R.string.unavailable_api_requests_error_text));
                    } else if(errorMessage.contains(KrakenClient.getRateLimitMessage())){
                        task.source.exchange.rateLimitExceeded = true;
                        apiError = new ApiError("ERROR_CODE_0429");
                        apiError.setMessage(task.source.exchange.context.getString(R.string.too_many_api_requests_error_text));
                    } else {
                        apiError.setMessage("Error: " + errorMessage);
                    }
                    task.callback.onNext(new android.support.v4.util.Pair<ArrayList<OrderRecord>, ApiError>(trades, apiError));
                    task.callback.onCompleted();
                    return;
                }
                // Cleared only when the body has no error text.
                task.source.exchange.rateLimitExceeded = false;

                ArrayList<ClosedOrdersResponse.ClosedOrder> entries = closedOrdersResponse.getClosedOrders();
                for (ClosedOrdersResponse.ClosedOrder entry : entries) {
                    // Entries that are not closed are skipped and never reach the list.
                    if(entry.isClosed()) {
                        OrderRecord trade = new OrderRecord();
                        trade.setOrderUuid(entry.getOrderId());
                        // Executed volume becomes the quantity, the description price the limit,
                        // the entry price both price and price per unit, and the fee the
                        // commission.
                        trade.setQuantity(Double.valueOf(entry.getVolumeExecuted()));
                        trade.setQuantityRemaining(0);
                        trade.setLimit(Double.valueOf(entry.getDescriptionPrice()));
                        trade.setPrice(Double.valueOf(entry.getPrice()));
                        trade.setPricePerUnit(Double.valueOf(entry.getPrice()));
                        trade.setCommission(Double.valueOf(entry.getFee()));
                        trade.setState(entry.getDescriptionOrderType());
                        trade.setReference(entry.getDescriptionLeverage());

                        String base = "";
                        // DAI is the default quote, so the DAI branch below only sets the base,
                        // while the branches that find no known quote set "".
                        String quote = "DAI";

                        // Split the pair into base and quote by its known quote suffix
                        String pair = entry.getDescriptionPair();
                        // Suffixes are tested in order and the first match wins; USDT and USDC
                        // pairs end in other letters, so the USD test does not catch them. replace
                        // removes every occurrence, not only the suffix, so "XBTEUR" gives base
                        // "XBT" and quote "EUR".
                        if(pair != null) {
                            pair = entry.getDescriptionPair();
                            if (pair.endsWith("XBT")) {
                                base = pair.replace("XBT", "");
                                quote = "BTC";
                            } else if (pair.endsWith("BTC")) {
                                base = pair.replace("BTC", "");
                                quote = "BTC";
                            } else if (pair.endsWith("ETH")) {
                                base = pair.replace("ETH", "");
                                quote = "ETH";
                            } else if (pair.endsWith("USD")) {
                                base = pair.replace("USD", "");
                                quote = "USD";
                            } else if (pair.endsWith("EUR")) {
                                base = pair.replace("EUR", "");
                                quote = "EUR";
                            } else if (pair.endsWith("CAD")) {
                                base = pair.replace("CAD", "");
                                quote = "CAD";
                            } else if (pair.endsWith("GBP")) {
                                base = pair.replace("GBP", "");
                                quote = "GBP";
                            } else if (pair.endsWith("JPY")) {
                                base = pair.replace("JPY", "");
                                quote = "JPY";
                            } else if (pair.endsWith("USDT")) {
                                base = pair.replace("USDT", "");
                                quote = "USDT";
                            } else if (pair.endsWith("CHF")) {
                                base = pair.replace("CHF", "");
                                quote = "CHF";
                            } else if (pair.endsWith("USDC")) {
                                base = pair.replace("USDC", "");
                                quote = "USDC";
                            } else if (pair.endsWith("DAI")) {
                                base = pair.replace("DAI", "");
                            } else if (pair.endsWith("AUD")) {
                                base = pair.replace("AUD", "");
                                quote = "AUD";
                            } else {
                                quote = "";
                            }
                        } else {
                            quote = "";
                        }

                        // Renames XBT inside the base, so the "XBT" taken from "XBTEUR" becomes
                        // "BTC".
                        base = base.replace("XBT", "BTC");

                        // The upper-cased base is stored in the record's exchange field and the
                        // quote in its client order id field.
                        trade.setExchange(base.toUpperCase());
                        trade.setClientOrderId(quote);
                        trade.setOrderType(entry.getDescriptionType().toUpperCase());

                        try {
                            // The close time is read as seconds with a fraction and scaled to
                            // milliseconds, e.g. "1617000000.5" gives 1617000000500; the cast
                            // drops anything below a millisecond.
                            long closeTime = (long)(Double.valueOf(entry.getCloseTime()) * 1000);
                            Date date = new Date(closeTime);
                            trade.setOpenedAt(closeTime);
                            String closeTimeStr = task.source.exchange.isoFormatMillis.format(date);
                            trade.setTimestamp(closeTimeStr);
                        } catch (Exception e) {
                            // A failed parse leaves openedAt and timestamp unset, and the record
                            // is still added below.
                            e.printStackTrace();
                        }

                        trades.add(trade);
                    }
                }
            } else {
                error = new ApiError();
            }
            if(trades != null && !trades.isEmpty()) {
                // Sorting is skipped for an empty list; the comparator is an inner class instance
                // created on the client.
                Collections.sort(trades, task.source.exchange.new OrderCloseTimeComparator());
            }
            task.callback.onNext(new android.support.v4.util.Pair<ArrayList<OrderRecord>, ApiError>(trades, error));
            task.callback.onCompleted();
        } else {
            // A null response is reported through onError with a null throwable instead of through
            // onNext.
            task.callback.onError((Throwable) null);
        }
    }
}
