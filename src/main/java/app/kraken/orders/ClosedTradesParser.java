/*
 * Converts the children of a trades snapshot into Announcement items, which serve here as rows for
 * closed trades. It emits the list, sorted by WalletManager.DescendingValueComparator and paired
 * with an error, to the subscriber from ClosedTradesObservable. Each child's key is the trade
 * timestamp and its value is a '/'-separated string. A malformed child is skipped on its own, so
 * one bad entry does not lose the others. Each call emits one pair and then completes.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.Announcement;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class ClosedTradesParser implements WalletManager.WalletCallback {

    final rx.Subscriber subscriber;
    final ClosedTradesObservable owner;

    ClosedTradesParser(ClosedTradesObservable owner, rx.Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onSnapshot(DataSnapshot snapshot) {

        ArrayList<Announcement> output = new ArrayList<>();
        ApiError error = null;

        if(snapshot != null) {

            Iterable<DataSnapshot> children = snapshot.getChildren();

            if(children != null) {

                for(DataSnapshot child : children) {

                    try {
                        // The format is side/pair/qty/price/openSeconds, for example
                        // "B/btc_eur/0.1/30000/1700". A non-String value or a bad number throws,
                        // and the outer catch drops that child.
                        String trade = (String) child.getValue();

                        String[] tradeFields = trade.split("/");

                        if(tradeFields.length >= 5) {

                            Announcement tradeItem = new Announcement();

                            String timestamp = child.getKey();
                            String side = tradeFields[0];
                            String pair = tradeFields[1];
                            double qty = Double.valueOf(tradeFields[2]);
                            double price = Double.valueOf(tradeFields[3]);
                            long openDateSecs = Long.valueOf(tradeFields[4]);

                            String baseCurrency = "";
                            String exchange1 = "";

                            // The pair is written base_quote. Unless the split gives exactly two
                            // parts, both stay empty.
                            String[] currencies = pair.split("_");

                            if(currencies.length == 2) {
                                baseCurrency = currencies[0];
                                exchange1 = currencies[1];
                            }

                            // Sides B, TB and BS map to buy, and S, TS and SL map to sell,
                            // ignoring case. Any other side keeps the default buy.
                            String orderType = "buy";

                            if(side.equalsIgnoreCase("B") || side.equalsIgnoreCase("TB") || side.equalsIgnoreCase("BS")) {
                                orderType = "buy";
                            }
                            else if(side.equalsIgnoreCase("S") || side.equalsIgnoreCase("TS") || side.equalsIgnoreCase("SL")) {
                                orderType = "sell";
                            }

                            // The child key goes to market name, price to both high and low, and
                            // quantity to volume. For btc_eur, description becomes EUR and status
                            // becomes BTC.
                            tradeItem.setMarketName(timestamp);
                            tradeItem.setHigh(price);
                            tradeItem.setLow(price);
                            tradeItem.setVolume(qty);
                            tradeItem.setDescription(exchange1.toUpperCase());
                            tradeItem.setStatus(baseCurrency.toUpperCase());
                            tradeItem.setLabel("limit");
                            tradeItem.setSummary(orderType);
                            tradeItem.setEnabled(false);

                            try {
                                // Seconds are scaled to milliseconds, so 1700 becomes 1700000
                                // before it is formatted with the repository's shared dateFormat.
                                // If formatting fails, both notes and rate stay unset.
                                Date openDateMillis = new Date(openDateSecs * 1000L);
                                String tradeTimestamp = this.owner.repository.dateFormat.format(openDateMillis);
                                tradeItem.setNotes(tradeTimestamp);
                                tradeItem.setRate(openDateSecs);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            tradeItem.setPending(true);

                            output.add(tradeItem);
                        }
                    }
                    catch (Exception ignore) {
                    }
                }

                // Sorting happens only when children were read.
                Collections.sort(output, new WalletManager.DescendingValueComparator());
            }
        }
        else {
            // A null snapshot emits the empty list paired with a non-null error.
            error = new ApiError();
        }

        this.subscriber.onNext(new Pair<ArrayList<Announcement>, ApiError>(output, error));
        this.subscriber.onCompleted();
    }
}
