/*
 * Represents an order identified by exchange, order type and quantity, with price, commission,
 * limit, per-unit price, stop price and a closed flag filled in later through setters. The
 * constructor is the only way to create one and fixes the starting state. Every field is private,
 * so the accessors are the sole access path.
 */
package app.trading.model2;

public class OpenOrder {
    private double quantity;
    private String exchange;
    private String orderType;
    private double price;
    private double commission;
    private double limit;
    private double pricePerUnit;
    private double stopPrice;
    private boolean closed;

    public OpenOrder(String exchange, String orderType, double quantity) {
        this.exchange = exchange;
        this.orderType = orderType;
        this.quantity = quantity;
        // Zeroes price, commission, per-unit price and limit, and clears closed. stopPrice is not
        // assigned and keeps the Java default 0.0, so a new order reports 0.0 from every price
        // getter.
        this.price=0.0;
        this.commission=0.0;
        this.pricePerUnit=0.0;
        this.limit=0.0;
        this.closed=false;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getCommission() {
        return commission;
    }

    public double getLimit() {
        return limit;
    }

    public String getExchange() {
        return exchange;
    }

    public String getOrderType() {
        return orderType;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
