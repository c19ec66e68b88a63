/*
 * Wraps one amount, which has no setter and so stays 0.0 unless filled reflectively or by
 * same-package code.
 */
package app.trading.model2;

public class Money {
    double amount;

    public double getAmount() {
        return amount;
    }
}
