/*
 * Holds bid, ask and last prices for one market. getAsk and getBid read the same fields as
 * getAskPrice and getBidPrice, so both naming styles return one stored value.
 */
package app.trading.model2;

/**
 * lastPrice is the last (close) price, as the ticker gives it.
 */
public class PriceQuote {
    double bidPrice;
    double askPrice;
    double lastPrice;

    public double getAskPrice() {
        return askPrice;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setAskPrice(double askPrice) {
        this.askPrice=askPrice;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice=bidPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice=lastPrice;
    }

    public double getAsk() {
        return askPrice;
    }

    public double getBid() {
        return bidPrice;
    }
}
