/*
 * Holds a trading pair's limits (minimum and maximum trade size, tick size, fee), its two currency
 * codes and its status flags. It also serves as an order record through a second set of getters
 * that read the same fields. Because both views share storage, a caller filling it as an order
 * must use the pair-named setters. No field has a JSON key annotation.
 */
package app.trading.model2;

public class CurrencyPair {
    double minimumTradeSize;
    double tickSize;
    double fee;
    boolean enabled;
    double maximumTradeSize;
    String description;
    String marketCurrency;
    String baseCurrency;
    boolean suspended;
    String link;
    String notice;
    String category;
    boolean trusted;

    public double getFee() {
        return fee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getMinimumTradeSize() {
        return minimumTradeSize;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setMarketCurrency(String marketCurrency) {
        this.marketCurrency = marketCurrency;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getTickSize() {
        return tickSize;
    }

    public void setMinimumTradeSize(double minimumTradeSize) {
        this.minimumTradeSize = minimumTradeSize;
    }

    public double getMaximumTradeSize() {
        return maximumTradeSize;
    }

    public boolean isTrusted() {
        return trusted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTickSize(double tickSize) {
        this.tickSize = tickSize;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setMaximumTradeSize(double maximumTradeSize) {
        this.maximumTradeSize = maximumTradeSize;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * Order-query names for the fields above: an open order is enabled, a cancelled one trusted,
     * a partly filled one suspended; the quantity is the minimum trade size, the remaining
     * quantity the maximum, the fill price the tick size and the limit price the fee.
     */
    public boolean isOpen() {
        // setEnabled(true) is the only way in this class to make isOpen return true, and it flips
        // isEnabled at the same time.
        return enabled;
    }

    public boolean isCanceled() {
        return trusted;
    }

    public boolean isPartiallyFilled() {
        return suspended;
    }

    public double getQuantity() {
        // For an order of 5 units with 2 still open, setMinimumTradeSize(5) and
        // setMaximumTradeSize(2) make getQuantity return 5 and getQuantityRemaining return 2.
        return minimumTradeSize;
    }

    public double getQuantityRemaining() {
        return maximumTradeSize;
    }

    public double getPrice() {
        // setTickSize is the only way to change what getPrice returns, and it changes getTickSize
        // with it.
        return tickSize;
    }

    public double getLimitPrice() {
        // A fee written with setFee(0.25) is read back as a limit price of 0.25.
        return fee;
    }
}
