package app.trading.model2;

/**
 * Same fields and defaults as MarketStatus. Unfilled, it reads as not open with rate and volume
 * 0.0.
 */
public class MarketInfo {
    String symbol;
    boolean active=false;
    boolean open=false;
    boolean paused=false;
    double rate=0.0;
    double volume=0.0;

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getVolume() {
        return volume;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isOpen() {
        return open;
    }

    public double getRate() {
        return rate;
    }

    /**
     * Order-result names: the symbol carries the transaction ids, rate the price, volume the
     * quantity, and open marks the order as filled.
     */
    public String getOrderId() {
        return symbol;
    }

    public double getPrice() {
        return rate;
    }

    public double getQuantity() {
        return volume;
    }

    public boolean isFilled() {
        return open;
    }
}
