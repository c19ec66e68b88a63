/*
 * Holds the buy and sell sides of an order book as two lists of entries. The getters return the
 * stored lists, which are null until set.
 */
package app.trading.model2;

import java.util.ArrayList;

public class OrderBook {
    ArrayList<OrderBookEntry> buyOrders;
    ArrayList<OrderBookEntry> sellOrders;

    public ArrayList<OrderBookEntry> getSellOrders() {
        return sellOrders;
    }

    public ArrayList<OrderBookEntry> getBuyOrders() {
        return buyOrders;
    }

    public void setSellOrders(ArrayList<OrderBookEntry> sellOrders) {
        this.sellOrders = sellOrders;
    }

    public void setBuyOrders(ArrayList<OrderBookEntry> buyOrders) {
        this.buyOrders = buyOrders;
    }
}
