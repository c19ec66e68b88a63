/*
 * Holds descriptive data for one market: name, base currency, open buy and sell order counts, text
 * timestamps, a description, two string lists, and the price and lot decimal counts. No field has
 * a JSON key annotation and nothing is validated. The list getters return the stored ArrayList
 * itself and the setters keep the caller's list, so a change made on either side shows up in this
 * object.
 */
package app.trading.model2;

import java.util.ArrayList;

public class MarketDetails {
    String marketName;
    int openSellOrders;
    String timestamp;
    String baseCurrency;
    int openBuyOrders;
    /**
     * labels and aliases stay null until set, so callers iterating getLabels or getAliases must
     * handle null.
     */
    ArrayList<String> labels;
    String created;
    String description;
    ArrayList<String> aliases;

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public int getOpenSellOrders() {
        return openSellOrders;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getAliases() {
        return aliases;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public int getOpenBuyOrders() {
        return openBuyOrders;
    }

    public void setOpenSellOrders(int openSellOrders) {
        this.openSellOrders = openSellOrders;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated() {
        return created;
    }

    public void setOpenBuyOrders(int openBuyOrders) {
        this.openBuyOrders = openBuyOrders;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setAliases(ArrayList<String> aliases) {
        this.aliases = aliases;
    }

    /**
     * pairDecimals and lotDecimals default to 0 until their setters run.
     */
    int pairDecimals;
    int lotDecimals;

    public int getPairDecimals() {
        return pairDecimals;
    }

    public void setPairDecimals(int pairDecimals) {
        this.pairDecimals = pairDecimals;
    }

    public int getLotDecimals() {
        return lotDecimals;
    }

    public void setLotDecimals(int lotDecimals) {
        this.lotDecimals = lotDecimals;
    }
}
