/*
 * Holds one order as read from JSON: eleven values bound by @SerializedName to capitalised keys
 * (OrderUuid through TimeStamp), plus six unannotated fields for a reference, state, client order
 * id, opening time, and post-only and closed flags. Values are stored exactly as given, with no
 * consistency checks between them. The two time values use different types: a text TimeStamp from
 * JSON and a numeric openedAt.
 */
package app.trading.model2;

import com.google.gson.annotations.SerializedName;

public class OrderRecord {
    @SerializedName("OrderUuid") String orderUuid;
    @SerializedName("Quantity") double quantity;
    /**
     * quantityRemaining is stored independently of quantity. For an order of 10 with 4 filled, the
     * caller sets quantity 10 and remaining 6, and nothing here derives or checks that.
     */
    @SerializedName("QuantityRemaining") double quantityRemaining;
    @SerializedName("Limit") double limit;
    @SerializedName("Price") double price;
    @SerializedName("PricePerUnit") double pricePerUnit;
    /**
     * StopPrice has a getter but no setter, so outside JSON binding it stays 0.0.
     */
    @SerializedName("StopPrice") double stopPrice;
    @SerializedName("Commission") double commission;
    @SerializedName("Exchange") String exchange;
    @SerializedName("OrderType") String orderType;
    @SerializedName("TimeStamp") String timestamp;
    String reference;
    String state;
    String clientOrderId;
    /**
     * openedAt is a long with no unit stated in this class, and it stays 0 until setOpenedAt runs.
     */
    long openedAt;
    boolean postOnly;
    boolean closed;

    public double getCommission() {
        return commission;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setQuantity(double quantity) {
        this.quantity=quantity;
    }

    public void setQuantityRemaining(double quantityRemaining) {
        this.quantityRemaining=quantityRemaining;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public double getPrice() {
        return price;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getQuantityRemaining() {
        return quantityRemaining;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public String getState() {
        return state;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getExchange() {
        return exchange;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public double getLimit() {
        return limit;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getReference() {
        return reference;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setPostOnly(boolean postOnly) {
        this.postOnly = postOnly;
    }
}
