/*
 * Mutable holder for one market's price range, last price, volume and descriptive text, along with
 * status flags and a rate. Values pass through plain accessors with no checks, so a field never
 * written keeps its Java default: 0.0 for numbers, null for text and false for flags. No field
 * carries a JSON key annotation.
 */
package app.trading.model2;

public class Announcement {
    String marketName;
    double high;
    double low;
    String source;
    double last;
    double volume;
    String description;
    String notes;
    boolean enabled;
    String status;
    double rate;
    String label;
    String reference;
    String summary;
    /**
     * With no setter, verified changes only through same-package field access or reflection-based
     * population; otherwise isVerified returns false.
     */
    boolean verified;
    /**
     * deprecated is private, unlike the package-private fields around it, so same-package classes
     * must go through isDeprecated and setDeprecated.
     */
    private boolean deprecated;
    boolean pending;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * high and low are stored exactly as given, and any ordering between them is up to the caller.
     */
    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMarketName() {
        return marketName;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getLast() {
        return last;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public boolean isPending() {
        return pending;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public double getVolume() {
        return volume;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public String getSummary() {
        return summary;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getRate() {
        return rate;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getNotes() {
        return notes;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
