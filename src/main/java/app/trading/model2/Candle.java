/*
 * Holds one price bar, bound by @SerializedName to the short JSON keys O, H, L, C, V, T and BV:
 * open, high, low, close, volume, timestamp and base volume. The T value is read into a
 * java.util.Date.
 */
package app.trading.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Candle {
    @SerializedName("O") double open;
    @SerializedName("H") double high;
    @SerializedName("L") double low;
    @SerializedName("C") double close;
    @SerializedName("V") double volume;
    @SerializedName("T") Date timestamp;
    @SerializedName("BV") double baseVolume;

    public double getClose() {
        return close;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getOpen() {
        return open;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getVolume() {
        return volume;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the same Date instance as getTimestamp, so changing the object through either
     * accessor changes it for both and for the stored field.
     */
    public Date getDate() {
        return timestamp;
    }
}
