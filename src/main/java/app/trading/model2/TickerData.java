/*
 * Holds a ticker snapshot for one market (last, low, high, bid, ask, volumes, spread, changes, and
 * descriptive and link text) along with a position's margin values. The active state is kept as
 * text and becomes a boolean only when isActive is called. spread, percentChange and
 * weightedAverage are stored values, and nothing here computes them from bid, ask or prices.
 */
package app.trading.model2;

public class TickerData {
    double last;
    double low;
    double high;
    String name;
    String description;
    double spread;
    double volume;
    String marketCurrency;
    String created;
    double percentChange;
    double baseVolume;
    double prevDay;
    double volumeChange;
    String marketId;
    String activeValue;
    double bid;
    double ask;
    double bidVolume;
    double askVolume;
    String logoUrl;
    double weightedAverage;
    String url;
    String summary;
    String imageUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setMarketCurrency(String marketCurrency) {
        this.marketCurrency = marketCurrency;
    }

    public double getVolume() {
        return volume;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public double getBid() {
        return bid;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated() {
        return created;
    }

    public double getPercentChange() {
        return percentChange;
    }

    public double getBaseVolume() {
        return baseVolume;
    }

    public double getPrevDay() {
        return prevDay;
    }

    public double getLow() {
        return low;
    }

    public double getVolumeChange() {
        return volumeChange;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getUrl() {
        return url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public double getBidVolume() {
        return bidVolume;
    }

    public double getAskVolume() {
        return askVolume;
    }

    public double getWeightedAverage() {
        return weightedAverage;
    }

    public boolean isActive() {
        // Matches "true" ignoring case, so "TRUE" or "True" give true, while null, "yes" or "1"
        // give false. The null check comes first, so a missing value never throws.
        return activeValue != null ? activeValue.equalsIgnoreCase("true") : false;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getLast() {
        return last;
    }

    public String getName() {
        return name;
    }

    /**
     * Writing high also sets what getContracts reports, since both read this field: setHigh(3.0)
     * makes getContracts() return 3.0.
     */
    public void setHigh(double high) {
        this.high = high;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getAsk() {
        return ask;
    }

    public String getSummary() {
        return summary;
    }

    public double getSpread() {
        return spread;
    }

    public void setPrevDay(double prevDay) {
        this.prevDay = prevDay;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * assignedMargin and maxRemovableMargin have getters but no setters, so they stay 0.0 unless
     * filled by JSON or same-package code.
     */
    double assignedMargin;
    double maxRemovableMargin;

    /**
     * The position's open volume, kept in high.
     */
    public double getContracts() {
        return high;
    }

    public double getAssignedMargin() {
        return assignedMargin;
    }

    public double getMaxRemovableMargin() {
        return maxRemovableMargin;
    }
}
