/*
 * Records one trade's price, quantity, numeric timestamp, side and fill flag. buy and filled can
 * be read but not set here, so they stay false unless filled by JSON or same-package code.
 */
package app.trading.model2;

public class TradeInfo {
    double price;
    double quantity;
    long timestamp;
    boolean buy;
    boolean filled;

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
