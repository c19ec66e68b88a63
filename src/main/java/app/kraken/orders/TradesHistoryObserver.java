/*
 * Subscriber that handles one closed-trades response for a TradesHistoryTask. It turns each trade
 * record into an OrderSummary and sorts them with the client's TimeComparator. It then passes the
 * list with any ApiError to the task's subscriber before completing. HTTP 520 errors get up to two
 * delayed retries, tracked by two flags on the shared client.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import android.support.v4.util.Pair;
import retrofit2.adapter.rxjava.HttpException;

import app.exchange.response.TradeHistoryResponse;
import app.model.error.ApiError;
import app.trading.model2.MarketDetails;
import app.trading.model2.OrderSummary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;

/**
 * Turns a closed-trades response into OrderSummary entries for client.observer. Errors are
 * delivered as a value with a null list, followed by onCompleted().
 */
class TradesHistoryObserver extends rx.Subscriber<TradeHistoryResponse> {
    /**
     * Despite its name this holds the TradesHistoryTask; the client is reached through
     * client.owner.client.
     */
    final TradesHistoryTask client;

    TradesHistoryObserver(final TradesHistoryTask client) {
        this.client = client;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();

        // Only HttpException errors are classified. Any other throwable, or an HttpException whose
        // err.code() is 200, reaches the observer as a blank ApiError.
        if (e instanceof HttpException) {
            HttpException err = (HttpException) e;
            if (err.code() != 200) {
                if (err.code() == 520) {
                    // Same two-step scheme as the balance retries: the first 520 sets
                    // unavailableRetried, the second unavailableRetriedAgain, and the third sees
                    // both set and is reported as ERROR_CODE_0000.
                    boolean retry = (!client.owner.client.unavailableRetried) || (!client.owner.client.unavailableRetriedAgain);

                    if (!client.owner.client.unavailableRetried) {
                        client.owner.client.unavailableRetried = true;
                    } else if (!client.owner.client.unavailableRetriedAgain) {
                        client.owner.client.unavailableRetriedAgain = true;
                    }

                    // The subscriber gets nothing from this call when a retry is scheduled.
                    if (retry) {
                        // Retry after the Retry Limit seconds..
                        new Timer().schedule(new RefreshTask(this), KrakenClient.retryLimit * 1000);
                        return;
                    }
                }

                // Clearing both flags here and in onNext gives each new run of 520 responses two
                // retries again.
                client.owner.client.unavailableRetried = false;
                client.owner.client.unavailableRetriedAgain = false;

                if (err.code() == 429) {
                    error = new ApiError("ERROR_CODE_0429");
                    error.setMessage(client.owner.client.context.getString(R.string.too_many_api_requests_error_text));
                } else if (err.code() == 503) {
                    error = new ApiError("ERROR_CODE_0503");
                    error.setMessage(client.owner.client.context.getString(R.string.unavailable_api_requests_error_text));
                } else {
                    error = new ApiError("ERROR_CODE_0000");
                }
            }
        }

        client.observer.onNext(new Pair(null, error));
        client.observer.onCompleted();
    }

    @Override
    public void onNext(TradeHistoryResponse tradesHistory) {

        // Any delivered response resets the retry count, even one that carries error text.
        client.owner.client.unavailableRetried = false;
        client.owner.client.unavailableRetriedAgain = false;

        ApiError error = null;

        if (tradesHistory != null) {
            ArrayList<OrderSummary> orders = null;

            if (tradesHistory != null) {
                orders = new ArrayList<OrderSummary>();

                // Lockout text is checked before rate-limit text and sets serviceUnavailable,
                // which makes DelayedTradesHistorySource answer later subscriptions without a
                // request.
                String errorDetail = tradesHistory.getErrorDetail();
                if ((errorDetail != null) && (!errorDetail.isEmpty())) {
                    error = new ApiError();

                    if (errorDetail.contains(KrakenClient.getLockoutMessage())) {
                        client.owner.client.serviceUnavailable = true;
                        error = new ApiError("ERROR_CODE_0503");
                        error.setMessage(client.owner.client.context.getString(R.string.unavailable_api_requests_error_text));
                    } else if (errorDetail.contains(KrakenClient.getRateLimitMessage())) {
                        client.owner.client.rateLimited = true;
                        error = new ApiError("ERROR_CODE_0429");
                        error.setMessage(client.owner.client.context.getString(R.string.too_many_api_requests_error_text));
                    } else {
                        error.setMessage("Error: " + errorDetail);
                    }

                    // Error text is delivered with an empty, non-null list, unlike the onError
                    // path which passes null.
                    client.observer.onNext(new Pair(orders, error));
                    client.observer.onCompleted();
                    return;
                } else {
                    // Only a response without error text clears rateLimited.
                    client.owner.client.rateLimited = false;
                }

                java.util.ArrayList<TradeHistoryResponse.TradeRecord> trades = tradesHistory.getTrades();

                for (TradeHistoryResponse.TradeRecord trade : trades) {
                    OrderSummary elem = new OrderSummary();
                    elem.setOrderUuid(trade.getTradeId());
                    // Volume closed becomes the quantity and the price fills the limit, price and
                    // price-per-unit fields; numeric strings that fail to parse throw out of
                    // onNext.
                    elem.setQuantity(Double.valueOf(trade.getVolumeClosed()));
                    elem.setQuantityRemaining(0);
                    elem.setLimit(Double.valueOf(trade.getPrice()));
                    elem.setPrice(Double.valueOf(trade.getPrice()));
                    elem.setPricePerUnit(Double.valueOf(trade.getPrice()));
                    elem.setCommission(Double.valueOf(trade.getFee()));
                    // The record's order type goes into state and its cost-margin ratio into
                    // clientOrderId, while the trade type below becomes orderType.
                    elem.setState(trade.getOrderType());
                    elem.setClientOrderId(trade.getCostMarginRatio());

                    // Net is stored in stopPrice: a leading plus is stripped, so +12.5 parses as
                    // 12.5, and a null or unparsable value leaves 0.
                    double net = 0;
                    try {
                        net = Double.valueOf(trade.getNet().replace("+",""));
                    } catch (Exception nfex) {}
                    elem.setStopPrice(net);

                    String pair = "";
                    String pairId = "";

                    if (trade.getPair() != null) {
                        String altname = trade.getPair();

                        // Without a matching market, both pair and pairId stay empty strings.
                        MarketDetails marketDetail = client.owner.client.findPairByAltname(altname);
                        if (marketDetail != null) {
                            pair = marketDetail.getBaseCurrency();
                            pairId = marketDetail.getMarketName();
                        }
                    }

                    // The replace runs before upper-casing, so only an upper-case XBT is
                    // rewritten: XBTEUR becomes BTCEUR.
                    pairId = pairId.replace("XBT", "BTC");
                    pairId = pairId.toUpperCase();

                    elem.setExchange(pairId);
                    elem.setReference(pair);
                    elem.setOrderType(trade.getType().toUpperCase());

                    try {
                        // Trade time is in seconds with a fraction: 1500000000.25 times 1000 gives
                        // 1500000000250 milliseconds, truncated by the long cast.
                        long openedAt = (long) (Double.valueOf(trade.getTime()) * 1000.0);
                        Date systemDate = new Date(openedAt);
                        // The SimpleDateFormat is the client's shared instance, reached through
                        // its field.
                        SimpleDateFormat sdf = client.owner.client.isoFormatMillis;

                        elem.setOpenedAt(openedAt);
                        String strDate = sdf.format(systemDate);
                        elem.setTimestamp(strDate);
                    } catch (Exception ex) {
                        // A failed time parse leaves openedAt and timestamp unset, but the entry
                        // is still added.
                        ex.printStackTrace();
                    }

                    orders.add(elem);
                }
            } else {
                error = new ApiError();
            }

            if ((orders != null) && (!orders.isEmpty())) {
                // TimeComparator is an inner class, so it is created on the client instance.
                Collections.sort(orders, client.owner.client.new TimeComparator());
            }

            client.observer.onNext(new Pair(orders, error));
            client.observer.onCompleted();
        } else {
            // A null response reaches the subscriber as onError with a null throwable and no
            // completion.
            client.observer.onError((Throwable) null);
        }
    }
}
