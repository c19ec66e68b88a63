/*
 * Holds one parsed trade: side, price, quantity, note and an optional timestamp in Unix seconds,
 * each starting as empty text or 0. isBuy treats side B in either letter case as a buy and any
 * other side, empty included, as a sell.
 */
package app.trading.model;

public class Trade {

    private String side = "";
    private double price = 0, quantity = 0;
    private String note = "";
    /**
     * A value of 0 means no timestamp: toOrders skips it and time sorting puts the trade last.
     */
    private long timestamp = 0;

    public Trade() {
        super();
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public boolean isBuy() {
        if (side.equalsIgnoreCase("B")) {
            return true;
        }
        return false;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getNote() {
        return note;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
