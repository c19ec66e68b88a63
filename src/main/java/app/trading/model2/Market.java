/*
 * Describes one tradable market: its market and base currency codes and long names, a symbol, the
 * market name, minimum trade size, an active flag, a creation value and an id. Each field is bound
 * by @SerializedName to a capitalised JSON key such as MinTradeSize or IsActive, so renaming a
 * Java field does not change what is read, but changing the annotation does. The creation value
 * stays a String and is not parsed as a date.
 */
package app.trading.model2;

import com.google.gson.annotations.SerializedName;

public class Market {
    @SerializedName("MarketCurrency") String marketCurrency;
    @SerializedName("Symbol") String symbol;
    @SerializedName("BaseCurrency") String baseCurrency;
    @SerializedName("MarketCurrencyLong") String marketCurrencyLong;
    @SerializedName("BaseCurrencyLong") String baseCurrencyLong;
    @SerializedName("MinTradeSize") double minTradeSize;
    @SerializedName("MarketName") String marketName;
    /**
     * The JSON key IsActive maps to the field active, and a missing key leaves it false.
     */
    @SerializedName("IsActive") boolean active;
    @SerializedName("Created") String created;
    /**
     * marketId has no accessor here, so only JSON binding or same-package code fills and reads it.
     */
    @SerializedName("MarketId") String marketId;

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getBaseCurrencyLong() {
        return baseCurrencyLong;
    }

    public String getMarketCurrency() {
        return marketCurrency;
    }

    public void setMarketCurrency(String marketCurrency) {
        this.marketCurrency = marketCurrency;
    }

    public void setMarketCurrencyLong(String marketCurrencyLong) {
        this.marketCurrencyLong = marketCurrencyLong;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setBaseCurrencyLong(String baseCurrencyLong) {
        this.baseCurrencyLong = baseCurrencyLong;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMarketCurrencyLong() {
        return marketCurrencyLong;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMinTradeSize(double minTradeSize) {
        this.minTradeSize = minTradeSize;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
