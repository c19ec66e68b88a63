/*
 * Converts the children of an order-history snapshot into closed OrderRecord objects. It emits
 * them, sorted by WalletManager.DescendingBalanceComparator and paired with an error, to the
 * subscriber from OrdersObservable. Each child's key is used as the order id and its value is a
 * '/'-separated string. A child that fails to cast or parse is skipped on its own, so the rest
 * still come through. Each call emits one pair and then completes.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.OrderRecord;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class OrdersParser implements WalletManager.WalletCallback {

    final rx.Subscriber subscriber;
    final OrdersObservable owner;

    OrdersParser(OrdersObservable owner, rx.Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onSnapshot(DataSnapshot snapshot) {

        ArrayList<OrderRecord> output = new ArrayList<>();
        ApiError error = null;

        if(snapshot != null) {

            Iterable<DataSnapshot> children = snapshot.getChildren();

            if(children != null) {

                for(DataSnapshot child : children) {

                    try {
                        // The format is side/pair/limitPrice/fourthValue/openSeconds, for example
                        // "S/btc_eur/30000/0.2/1700". A non-String value or a bad number throws,
                        // and the outer catch drops that child.
                        String trade = (String) child.getValue();

                        String[] tradeFields = trade.split("/");

                        if(tradeFields.length >= 5) {

                            OrderRecord record = new OrderRecord();

                            String timestamp = child.getKey();
                            String side = tradeFields[0];
                            String pair = tradeFields[1];
                            double limitPrice = Double.valueOf(tradeFields[2]);
                            double remaining = Double.valueOf(tradeFields[3]);
                            long openDateSecs = Long.valueOf(tradeFields[4]);

                            String exchange = "";
                            String subcategory = "";

                            // The first part of the pair goes to clientOrderId and the second to
                            // exchange, so "btc_eur" gives btc and eur with no upper-casing.
                            // Unless the split gives exactly two parts, both stay empty.
                            String[] currencies = pair.split("_");

                            if(currencies.length == 2) {
                                exchange = currencies[0];
                                subcategory = currencies[1];
                            }

                            String orderType = "buy";

                            // Same side mapping as for closed trades: B, TB and BS are buy, and S,
                            // TS and SL are sell, ignoring case. Anything else stays buy.
                            if(side.equalsIgnoreCase("B") || side.equalsIgnoreCase("TB") || side.equalsIgnoreCase("BS")) {
                                orderType = "buy";
                            }
                            else if(side.equalsIgnoreCase("S") || side.equalsIgnoreCase("TS") || side.equalsIgnoreCase("SL")) {
                                orderType = "sell";
                            }

                            // The fourth field becomes quantity, while quantityRemaining and
                            // commission are fixed at zero. The limit price fills limit, price and
                            // pricePerUnit alike.
                            record.setOrderUuid(String.valueOf(timestamp));
                            record.setQuantity(Double.valueOf(remaining));
                            record.setQuantityRemaining(0.0);
                            record.setState("limit");
                            record.setLimit(limitPrice);
                            record.setPrice(limitPrice);
                            record.setPricePerUnit(limitPrice);
                            record.setCommission(0.0);
                            record.setExchange(subcategory);
                            record.setClientOrderId(exchange);
                            record.setOrderType(orderType);
                            // openedAt keeps the raw seconds, and timestamp below gets the
                            // formatted form of the same instant.
                            record.setOpenedAt(openDateSecs);

                            try {
                                // 1700 seconds becomes 1700000 ms. If formatting fails, only
                                // timestamp stays unset and the record is still added.
                                Date openDateMillis = new Date(openDateSecs * 1000L);
                                String tradeTimestamp = this.owner.repository.dateFormat.format(openDateMillis);
                                record.setTimestamp(tradeTimestamp);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Every parsed record is marked closed.
                            record.setClosed(true);
                            output.add(record);
                        }
                    }
                    catch (Exception ignore) {
                    }
                }

                Collections.sort(output, new WalletManager.DescendingBalanceComparator());
            }
        }
        else {
            // A null snapshot emits the empty list paired with a non-null error.
            error = new ApiError();
        }

        this.subscriber.onNext(new Pair<ArrayList<OrderRecord>, ApiError>(output, error));
        this.subscriber.onCompleted();
    }
}
