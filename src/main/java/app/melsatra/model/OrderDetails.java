/*
 * Describes one order row with string-typed fields, and turns two textual flags from its source,
 * payment status and enabled, into booleans.
 */
package app.melsatra.model;

public class OrderDetails {

    /**
     * The fields are public, so they can be read directly as well as through the getters.
     */
    public String name;
    public String description;
    public String type;
    public String quantity;
    public String currency;
    public boolean unpaid;
    public String id;
    public boolean enabled;

    public String getType() {
        return type;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Anything other than "paid", ignoring case, counts as unpaid, including null: "PAID" gives
     * false, while "pending" or null gives true.
     */
    public void setPaymentStatus(String paymentStatus) {
        this.unpaid = paymentStatus == null || !paymentStatus.equalsIgnoreCase("paid");
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Only "true", ignoring case, enables the order; null, "yes" or "1" leave it disabled.
     */
    public void setEnabled(String enabled) {
        this.enabled = enabled != null && enabled.equalsIgnoreCase("true");
    }

    public boolean isUnpaid() {
        return unpaid;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
