/*
 * Holds one order's summary: ten values bound by @SerializedName to capitalised JSON keys
 * (OrderUuid through TimeStamp) and five unannotated ones filled through their setters. state does
 * double duty, because getState and getExecutionType both return it, so setState also changes the
 * reported execution type.
 */
package app.trading.model2;

import com.google.gson.annotations.SerializedName;

public class OrderSummary {
    @SerializedName("OrderUuid") String orderUuid;
    @SerializedName("Quantity") double quantity;
    @SerializedName("QuantityRemaining") double quantityRemaining;
    @SerializedName("Limit") double limit;
    @SerializedName("Price") double price;
    @SerializedName("PricePerUnit") double pricePerUnit;
    @SerializedName("Commission") double commission;
    @SerializedName("Exchange") String exchange;
    @SerializedName("OrderType") String orderType;
    @SerializedName("TimeStamp") String timestamp;
    String reference;
    String state;
    String clientOrderId;
    /**
     * openedAt is a long that defaults to 0 and is separate from the text TimeStamp; nothing keeps
     * the two in step.
     */
    long openedAt;
    double stopPrice;

    public void setCommission(double commission) {
        this.commission = commission;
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

    public String getOrderType() {
        return orderType;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getReference() {
        return reference;
    }

    public String getState() {
        return state;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getExchange() {
        return exchange;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public double getLimit() {
        return limit;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setQuantityRemaining(double quantityRemaining) {
        this.quantityRemaining = quantityRemaining;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    /**
     * The order type (limit, market, ...), kept in state.
     */
    public String getExecutionType() {
        // After setState("limit"), both getState() and getExecutionType() return "limit".
        return state;
    }
}
