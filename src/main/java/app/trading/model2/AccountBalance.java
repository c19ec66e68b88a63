/*
 * Holds one currency's balance read from JSON, where @SerializedName binds each field to a
 * capitalised key such as "Available". A key missing from the JSON leaves its field at the Java
 * default.
 */
package app.trading.model2;

import com.google.gson.annotations.SerializedName;

public class AccountBalance {
    @SerializedName("Currency")  String currency;
    @SerializedName("Balance") double balance;
    @SerializedName("Available") double available;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getAvailable() {
        return available;
    }

    public void setAvailable(double available) {
        this.available = available;
    }
}
