/*
 * Holds one order book level: a rate, a quantity, a total and a currency code. total is stored as
 * given and is not computed from rate times quantity here.
 */
package app.trading.model2;

public class OrderBookEntry {
    String currency;
    double rate;
    double quantity;
    double total;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getTotal() {
        return total;
    }

    public double getRate() {
        return rate;
    }

    public void setQuantity(double quantity) {
        this.quantity=quantity;
    }

    public void setTotal(double total) {
        this.total=total;
    }

    public void setRate(double rate) {
        this.rate=rate;
    }
}
