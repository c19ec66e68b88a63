/*
 * Subscriber that refills the client's shared bid and ask volume maps from an order-book response
 * and then rebuilds the depth chart from them. Each level is a list of a price string then a
 * volume string; the price, formatted with client.decimalFormat, is the map key. Errors and empty
 * responses instead send every registered OrderBookListener a null book and a blank error.
 */
package app.kraken.orders;

import app.exchange.response.OrderBookResponse;
import app.model.error.ApiError;

import java.util.ArrayList;

class PositionsObserver extends rx.Subscriber<OrderBookResponse> {
    final KrakenClient client;

    PositionsObserver(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void onCompleted() {
        // Nothing to do here
    }

    @Override
    public void onError(Throwable e) {
        // With a null listener list the error goes unreported.
        if (client.listeners != null) {
            for (KrakenClient.OrderBookListener listener : client.listeners) {
                listener.onOrderBookUpdate(null, new ApiError());
            }
        }
    }

    @Override
    public void onNext(OrderBookResponse orderBook) {
        // Clear the previous keys, before re-populating them
        client.askVolumes.clear();
        // Both maps are emptied before the null check, so an empty response also leaves them
        // cleared.
        client.bidVolumes.clear();

        if ((orderBook != null) && (orderBook.getBooks() != null)) {
            // Extract the bid volumes and prices
            ArrayList<ArrayList<Object>> bids = orderBook.getFirstBids();

            if (bids != null) {
                // Get the bids
                for (ArrayList<Object> bid : bids) {
                    Object bidPrice = bid.get(0);
                    // A non-string entry fails the cast and a malformed number throws out of
                    // onNext.
                    double doubleBidPrice = Double.valueOf((String) bidPrice);
                    // Levels whose prices format alike share a key and the later volume wins; with
                    // a two-decimal format, 100.001 and 100.004 both map to 100.00.
                    String strKey = client.decimalFormat.format(doubleBidPrice);
                    Object bidValue = bid.get(1);
                    Double doublereverseBidValue = Double.valueOf((String) bidValue);

                    client.bidVolumes.put(strKey, doublereverseBidValue);
                }
            }

            // Extract the asks volumes and prices
            ArrayList<ArrayList<Object>> asks = orderBook.getFirstAsks();

            if (asks != null) {
                // Get the asks
                for (ArrayList<Object> ask : asks) {
                    Object askPrice = ask.get(0);
                    double doubleAskPrice = Double.valueOf((String) askPrice);
                    String strKey = client.decimalFormat.format(doubleAskPrice);
                    Object askValue = ask.get(1);
                    Double doubleAskValue = Double.valueOf((String) askValue);

                    client.askVolumes.put(strKey, doubleAskValue);
                }
            }

            // Redraw the order book..
            client.buildDepthChart(client.askVolumes, client.bidVolumes);
        } else {
            if (client.listeners != null) {
                for (KrakenClient.OrderBookListener listener : client.listeners) {
                    listener.onOrderBookUpdate(null, new ApiError());
                }
            }
        }
    }
}
