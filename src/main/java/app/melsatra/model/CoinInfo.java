/*
 * Plain holder for a coin's symbol, display name and icon string; the fields are public, so the
 * getters and setters are optional access paths.
 */
package app.melsatra.model;

public class CoinInfo {

    public String symbol;

    public String name;

    public String icon;

    public String getIcon() {
        return icon;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setName(String name) {
        this.name = name;
    }
}
