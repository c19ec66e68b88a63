/*
 * Holds a currency code with its total and available amounts, bound to the JSON keys Currency,
 * Balance and Available. Currency and balance can be read back, while available can only be set.
 */
package app.trading.model2;

import com.google.gson.annotations.SerializedName;

public class CurrencyBalance {
    @SerializedName("Currency") String currency;
    @SerializedName("Balance") double balance;
    @SerializedName("Available") double available;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setAvailable(double available) {
        this.available = available;
    }
}
