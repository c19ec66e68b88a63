package app.trading.model2;

/**
 * spread is stored as given, so setting bid or ask does not recompute it.
 */
public class PriceQuote {
    double bidPrice;
    double askPrice;
    double spread;

    public double getAskPrice() {
        return askPrice;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getSpread() {
        return spread;
    }

    public void setAskPrice(double askPrice) {
        this.askPrice=askPrice;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice=bidPrice;
    }

    public void setSpread(double spread) {
        this.spread=spread;
    }

    public double getAsk() {
        return askPrice;
    }

    public double getBid() {
        return bidPrice;
    }
}
