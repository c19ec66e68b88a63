/*
 * Gson parses "result" into a map of TickerInfo objects, each holding the JSON's single-letter
 * arrays as string lists. Every getter reads only the first entry in the map's iteration order and
 * returns one element of one field as text. It returns "" when the result, the entry, the list or
 * the needed index is missing. No getter converts the strings to numbers, so callers receive the
 * values exactly as sent.
 */
package app.exchange.response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TickerResponse2 extends BaseResponse {
    @com.google.gson.annotations.SerializedName("result")
    private Map<String, TickerInfo> result;

    /**
     * Returns element 0 of the first entry's ask list; the sibling getters below follow the same
     * steps with other fields.
     */
    public String getAsk() {
        String ask = "";
        if (result != null) {
            // A non-null map must hold at least one entry: on an empty map it.next() throws
            // NoSuchElementException instead of the method returning "".
            Iterator it = result.entrySet().iterator();
            // The raw Iterator yields Object, so the entry and its value are cast back; a null
            // value is allowed and leads to "".
            TickerInfo ticketInfo = (TickerInfo) ((Map.Entry) it.next()).getValue();
            if (ticketInfo != null && ticketInfo.getAsks() != null && ticketInfo.getAsks().size() > 0) {
                ask = ticketInfo.getAsks().get(0);
            }
        }
        return ask;
    }

    public String getBid() {
        String bid = "";
        if (result != null) {
            Iterator it = result.entrySet().iterator();
            TickerInfo ticketInfo = (TickerInfo) ((Map.Entry) it.next()).getValue();
            if (ticketInfo != null && ticketInfo.getBids() != null && ticketInfo.getBids().size() > 0) {
                bid = ticketInfo.getBids().get(0);
            }
        }
        return bid;
    }

    public String getHigh() {
        String high = "";
        if (result != null) {
            Iterator it = result.entrySet().iterator();
            TickerInfo ticketInfo = (TickerInfo) ((Map.Entry) it.next()).getValue();
            if (ticketInfo != null && ticketInfo.getHighs() != null && ticketInfo.getHighs().size() > 0) {
                high = ticketInfo.getHighs().get(0);
            }
        }
        return high;
    }

    public String getClose() {
        String close = "";
        if (result != null) {
            Iterator it = result.entrySet().iterator();
            TickerInfo ticketInfo = (TickerInfo) ((Map.Entry) it.next()).getValue();
            if (ticketInfo != null && ticketInfo.getCloses() != null && ticketInfo.getCloses().size() > 0) {
                close = ticketInfo.getCloses().get(0);
            }
        }
        return close;
    }

    public String getLow() {
        String low = "";
        if (result != null) {
            Iterator it = result.entrySet().iterator();
            TickerInfo ticketInfo = (TickerInfo) ((Map.Entry) it.next()).getValue();
            if (ticketInfo != null && ticketInfo.getLows() != null && ticketInfo.getLows().size() > 0) {
                low = ticketInfo.getLows().get(0);
            }
        }
        return low;
    }

    public String getOpen() {
        String open = "";
        if (result != null) {
            Iterator it = result.entrySet().iterator();
            TickerInfo ticketInfo = (TickerInfo) ((Map.Entry) it.next()).getValue();
            // Unlike the other fields, the open value is a single string, so it is returned as is
            // without a size check.
            if (ticketInfo != null && ticketInfo.getOpenPrice() != null) {
                open = ticketInfo.getOpenPrice();
            }
        }
        return open;
    }

    // Second entry of the volume array
    public String getVolume24h() {
        String volume24h = "";
        if (result != null) {
            Iterator it = result.entrySet().iterator();
            TickerInfo ticketInfo = (TickerInfo) ((Map.Entry) it.next()).getValue();
            // Index 1 is read, so the list needs at least two items; for ["10.5","240.7"] the
            // result is "240.7", and a one-item list gives "".
            if (ticketInfo != null && ticketInfo.getVolumes() != null && ticketInfo.getVolumes().size() > 1) {
                volume24h = ticketInfo.getVolumes().get(1);
            }
        }
        return volume24h;
    }

    /**
     * Gson fills these fields by their serialized names; the getters hand back the lists
     * themselves rather than copies, so a caller's changes show in later reads.
     */
    public class TickerInfo {
        @com.google.gson.annotations.SerializedName("a")
        ArrayList<String> ask;

        @com.google.gson.annotations.SerializedName("b")
        ArrayList<String> bid;

        @com.google.gson.annotations.SerializedName("c")
        ArrayList<String> close;

        @com.google.gson.annotations.SerializedName("v")
        ArrayList<String> volume;

        @com.google.gson.annotations.SerializedName("p")
        ArrayList<String> vwap;

        @com.google.gson.annotations.SerializedName("l")
        ArrayList<String> low;

        @com.google.gson.annotations.SerializedName("h")
        ArrayList<String> high;

        @com.google.gson.annotations.SerializedName("o")
        String open;

        public ArrayList<String> getAsks() {
            return ask;
        }

        public ArrayList<String> getBids() {
            return bid;
        }

        public ArrayList<String> getCloses() {
            return close;
        }

        public ArrayList<String> getHighs() {
            return high;
        }

        public ArrayList<String> getLows() {
            return low;
        }

        public String getOpenPrice() {
            return open;
        }

        public ArrayList<String> getVolumes() {
            return volume;
        }
    }
}
