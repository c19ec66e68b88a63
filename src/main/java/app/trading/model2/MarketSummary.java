/*
 * Holds one market's ticker snapshot: last, bid, ask, high, low, volumes, open buy and sell order
 * counts, the previous-day value and text timestamps. The first thirteen fields bind to
 * capitalised JSON keys through @SerializedName. The last seven carry no annotation and are mostly
 * filled through setters.
 */
package app.trading.model2;

import com.google.gson.annotations.SerializedName;

public class MarketSummary {
    @SerializedName("Last") double last;
    @SerializedName("MarketName") String marketName;
    @SerializedName("BaseVolume") double baseVolume;
    @SerializedName("High") double high;
    /**
     * TimeStamp and Created are kept as raw strings, and no date parsing happens in this class.
     */
    @SerializedName("TimeStamp") String timestamp;
    @SerializedName("Bid") double bid;
    @SerializedName("Low") double low;
    @SerializedName("Ask") double ask;
    @SerializedName("OpenBuyOrders") int openBuyOrders;
    @SerializedName("OpenSellOrders") int openSellOrders;
    @SerializedName("Volume") double volume;
    @SerializedName("PrevDay") double prevDay;
    @SerializedName("Created") String created;
    /**
     * marketId and uuid are separate strings with independent setters, and nothing links either
     * one to marketName.
     */
    String marketId;
    String uuid;
    double bidVolume;
    double askVolume;
    String displayName;
    /**
     * active and description have getters but no setters, so unless they are filled by JSON or
     * same-package code, isActive returns false and getDescription returns null.
     */
    boolean active;
    String description;

    public double getAsk() {
        return ask;
    }

    public double getBaseVolume() {
        return baseVolume;
    }

    public double getBid() {
        return bid;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public double getHigh() {
        return high;
    }

    public double getLast() {
        return last;
    }

    public double getLow() {
        return low;
    }

    public String getMarketName() {
        return marketName;
    }

    public double getPrevDay() {
        return prevDay;
    }

    public double getBidVolume() {
        return bidVolume;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public double getVolume() {
        return volume;
    }

    public boolean isActive() {
        return active;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public void setBaseVolume(double baseVolume) {
        this.baseVolume = baseVolume;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public double getAskVolume() {
        return askVolume;
    }

    public void setLow(double low) {
        this.low = low;
    }

    /**
     * getOpen and getPrevDay both read this field, so storing 100 here makes both report 100.
     */
    public void setPrevDay(double prevDay) {
        this.prevDay = prevDay;
    }

    public void setBidVolume(double bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setOpenBuyOrders(int openBuyOrders) {
        this.openBuyOrders = openBuyOrders;
    }

    public void setOpenSellOrders(int openSellOrders) {
        this.openSellOrders = openSellOrders;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAskVolume(double askVolume) {
        this.askVolume = askVolume;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    /**
     * The day's opening price, which the ticker callbacks keep in prevDay.
     */
    public double getOpen() {
        return prevDay;
    }
}
