/*
 * Twelve currency ticker codes, shared as one interface constant array.
 */
package app.util;

public interface CurrencyCodes {
  String[] currencyCodes = {"BTC", "ETH", "USD", "USDT", "EUR", "CAD", "GBP", "JPY", "CHF", "USDC", "DAI", "AUD"};
}
