/*
 * Turns an open-orders reply into a sorted list of Announcement items or an ApiError, and passes
 * the outcome to presenter.observer as a Pair of list and error followed by onCompleted. An HTTP
 * 520 failure instead schedules an OhlcRetryTask on a new Timer and reports nothing yet. The retry
 * counters, the rate-limit and service flags, the Android context for error text, the ISO date
 * format and the order comparator all sit on presenter.subscribe.host, outside this callback.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import app.exchange.response.OpenOrdersResponse;
import app.model.error.ApiError;
import app.trading.model2.Announcement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;

class TradeHistoryCallback extends rx.Subscriber<OpenOrdersResponse> {

    /**
     * Gives access to the observer that receives results and to the host object that holds all
     * shared state.
     */
    final OpenOrdersTask presenter;

    TradeHistoryCallback(OpenOrdersTask presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing to do here; each onNext/onError path below reports to the observer itself.
     */
    @Override
    public void onCompleted() {}

    /**
     * Only an HttpException whose code() is not 200 gets a specific error code. Any other
     * throwable, or code() of 200, reaches the observer as an empty ApiError.
     */
    @Override
    public void onError(Throwable e) {

        ApiError error = new ApiError();

        if (e instanceof retrofit2.adapter.rxjava.HttpException) {

            retrofit2.adapter.rxjava.HttpException exception = (retrofit2.adapter.rxjava.HttpException) e;

            if (exception.code() != 200) {

                // A 520 response is retried up to twice before it is reported
                if (exception.code() == 520) {

                    // The two host flags count attempts across retries: the first 520 sets
                    // retriedOnce and the second sets retriedTwice. A third finds both set, falls
                    // through, clears them and is reported as ERROR_CODE_0000.
                    if (!presenter.subscribe.host.retriedOnce) {

                        presenter.subscribe.host.retriedOnce = true;

                        Timer timer = new Timer();
                        // The delay is KrakenClient.retryLimit seconds expressed in milliseconds,
                        // so a value of 3 gives 3000 ms. Without the return, the observer would
                        // get an error and completion while the retry is still pending.
                        timer.schedule(new OhlcRetryTask(this), (KrakenClient.retryLimit * 1000));
                        return;

                    } else if (!presenter.subscribe.host.retriedTwice) {

                        presenter.subscribe.host.retriedTwice = true;

                        Timer timer = new Timer();
                        timer.schedule(new OhlcRetryTask(this), (KrakenClient.retryLimit * 1000));
                        return;
                    }
                }

                // Reached by every non-200 status that is not being retried, including a third
                // 520, so the next 520 starts a fresh sequence.
                presenter.subscribe.host.retriedOnce = false;
                presenter.subscribe.host.retriedTwice = false;

                if (exception.code() == 429) {

                    error = new ApiError("ERROR_CODE_0429");
                    error.setMessage(presenter.subscribe.host.context.getString(R.string.too_many_api_requests_error_text));

                } else if (exception.code() == 503) {

                    error = new ApiError("ERROR_CODE_0503");
                    error.setMessage(presenter.subscribe.host.context.getString(R.string.unavailable_api_requests_error_text));

                } else {

                    // Any other non-200 status, including a 520 whose retries are used up, gets
                    // this code and no message.
                    error = new ApiError("ERROR_CODE_0000");
                }
            }
        }

        presenter.observer.onNext(new android.support.v4.util.Pair(null, error));
        presenter.observer.onCompleted();
    }

    @Override
    public void onNext(OpenOrdersResponse response) {

        presenter.subscribe.host.retriedOnce = false;
        presenter.subscribe.host.retriedTwice = false;

        if (response != null) {

            ArrayList<Announcement> orders = null;
            ApiError error = null;

            if (response != null) {

                // A null or empty error detail counts as success; only this branch clears
                // rateLimited and builds the list.
                if (response.getErrorDetail() == null || response.getErrorDetail().isEmpty()) {

                    presenter.subscribe.host.rateLimited = false;

                    orders = new ArrayList<Announcement>();

                    for (OpenOrdersResponse.OpenOrder order : response.getOpenOrders()) {

                        // Generic Announcement fields carry the order: market name holds the id,
                        // high the total volume, low the remaining volume, volume and last the
                        // price, and label the order type. A volume of 2.5 with 1.0 executed gives
                        // high 2.5 and low 1.5.
                        Announcement item = new Announcement();
                        item.setMarketName(String.valueOf(order.getOrderId()));

                        // These parses sit outside the try block, so a missing or non-numeric
                        // value throws out of onNext before the observer is told anything.
                        double volume = Double.valueOf(order.getVolumeValue());
                        double volumeExecuted = Double.valueOf(order.getVolumeExecutedValue());
                        double volumeRemaining = volume - volumeExecuted;

                        item.setHigh(volume);
                        item.setLow(volumeRemaining);
                        item.setVolume(Double.valueOf(order.getPrice()).doubleValue());
                        item.setLabel(order.getOrderType());

                        String assetCode = "";
                        String currencyCode = "";

                        if (order.getPair() != null) {

                            String symbol = order.getPair();

                            // Suffixes are tested in this order and the first match wins; a pair
                            // that matches none leaves both codes empty. replace drops every
                            // occurrence of the quote text, not only the trailing one. ETHXBT
                            // gives asset ETH and quote BTC.
                            if (symbol.endsWith("XBT")) {

                                assetCode = symbol.replace("XBT", "");
                                currencyCode = "BTC";

                            } else if (symbol.endsWith("BTC")) {

                                assetCode = symbol.replace("BTC", "");
                                currencyCode = "BTC";

                            } else if (symbol.endsWith("ETH")) {

                                assetCode = symbol.replace("ETH", "");
                                currencyCode = "ETH";

                            } else if (symbol.endsWith("USD")) {

                                assetCode = symbol.replace("USD", "");
                                currencyCode = "USD";

                            } else if (symbol.endsWith("EUR")) {

                                assetCode = symbol.replace("EUR", "");
                                currencyCode = "EUR";

                            } else if (symbol.endsWith("CAD")) {

                                assetCode = symbol.replace("CAD", "");
                                currencyCode = "CAD";

                            } else if (symbol.endsWith("GBP")) {

                                assetCode = symbol.replace("GBP", "");
                                currencyCode = "GBP";

                            } else if (symbol.endsWith("JPY")) {

                                assetCode = symbol.replace("JPY", "");
                                currencyCode = "JPY";

                            } else if (symbol.endsWith("USDT")) {

                                assetCode = symbol.replace("USDT", "");
                                currencyCode = "USDT";

                            } else if (symbol.endsWith("CHF")) {

                                assetCode = symbol.replace("CHF", "");
                                currencyCode = "CHF";

                            } else if (symbol.endsWith("USDC")) {

                                assetCode = symbol.replace("USDC", "");
                                currencyCode = "USDC";

                            } else if (symbol.endsWith("DAI")) {

                                assetCode = symbol.replace("DAI", "");
                                currencyCode = "DAI";

                            } else if (symbol.endsWith("AUD")) {

                                assetCode = symbol.replace("AUD", "");
                                currencyCode = "AUD";
                            }
                        }

                        // The asset side is normalised as well, so XBTEUR gives asset XBT above
                        // and BTC after this line.
                        assetCode = assetCode.replace("XBT", "BTC");

                        item.setDescription(assetCode.toUpperCase());
                        item.setStatus(currencyCode.toUpperCase());
                        item.setSummary(order.getType());
                        item.setEnabled(false);

                        // A type containing buy in any case counts as a buy. The operator stored
                        // as source is >= for a buy stop-loss and <= for a sell stop-loss,
                        // reversed for take-profit, and empty for any other order type; a sell
                        // take-profit gets >=.
                        boolean buy = order.getType().toLowerCase().contains("buy");
                        String operator = "";

                        if (order.getOrderType().equalsIgnoreCase("stop-loss")) {

                            operator = buy ? ">=" : "<=";

                        } else if (order.getOrderType().equalsIgnoreCase("take-profit")) {

                            operator = buy ? "<=" : ">=";

                        }

                        item.setLast(Double.valueOf(order.getPrice()).doubleValue());
                        item.setSource(operator);

                        try {

                            // The open time is given in seconds
                            double d = Double.valueOf(order.getOpenTime()) * 1000;
                            // Seconds 1600000000.25 become 1600000000250 ms, formatted into notes
                            // and kept as a number in rate. If parsing fails, the error is only
                            // printed and the item is still added without these fields.
                            Date date = new Date((long) d);
                            item.setNotes(presenter.subscribe.host.isoFormatMillis.format(date));
                            item.setRate((long) d);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        orders.add(item);
                    }

                } else {

                    // The lockout text is checked before the rate-limit text, so a detail
                    // containing both is reported as 503; this callback sets serviceUnavailable
                    // but never clears it. Any other detail gets the no-argument ApiError, with
                    // the detail after Error:.
                    String message = response.getErrorDetail();

                    error = new ApiError();

                    if (message.contains(KrakenClient.getLockoutMessage())) {

                        presenter.subscribe.host.serviceUnavailable = true;

                        error = new ApiError("ERROR_CODE_0503");
                        error.setMessage(presenter.subscribe.host.context.getString(R.string.unavailable_api_requests_error_text));

                    } else if (message.contains(KrakenClient.getRateLimitMessage())) {

                        presenter.subscribe.host.rateLimited = true;

                        error = new ApiError("ERROR_CODE_0429");
                        error.setMessage(presenter.subscribe.host.context.getString(R.string.too_many_api_requests_error_text));

                    } else {

                        error.setMessage("Error: " + message);
                    }

                    presenter.observer.onNext(new android.support.v4.util.Pair(orders, error));
                    presenter.observer.onCompleted();

                    return;
                }

            } else {

                error = new ApiError();
            }

            if (orders != null && !orders.isEmpty()) {
                // A new instance of the host's inner comparator is made for each call. A success
                // with no open orders skips sorting and emits an empty list, not null, alongside a
                // null error.
                Collections.sort(orders, presenter.subscribe.host.new OrderComparator());
            }

            presenter.observer.onNext(new android.support.v4.util.Pair(orders, error));
            presenter.observer.onCompleted();

        } else {

            // A null response reaches the observer as a null Throwable, and no onCompleted() call follows.
            presenter.observer.onError((Throwable) null);
        }
    }
}
