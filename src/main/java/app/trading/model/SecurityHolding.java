/*
 * Groups the quotes of one security under its ticker, company and market. It serialises them as
 * ticker--company--market--quotes, with the quotes joined by ';' in Quote's slash form, and the
 * String constructor reverses toString. The copy constructor builds a new list that holds the same
 * Quote objects.
 */
package app.trading.model;

import java.util.ArrayList;

public class SecurityHolding {

    private String ticker, company, market;
    private ArrayList<Quote> items;

    public SecurityHolding() {
        items = new ArrayList<Quote>();
    }

    public String getMarket() {
        return market;
    }

    public String getTicker() {
        return ticker;
    }

    public String getCompany() {
        return company;
    }

    /**
     * Returns the live list, so a caller that changes it changes this holding.
     */
    public ArrayList<Quote> getItems() {
        return items;
    }

    @Override
    public String toString() {
        String str;
        str = ticker + "--";
        str += company + "--";
        str += market + "--";

        if (items != null) {
            int index = 0;
            for (Quote q : items) {
                if (index > 0) {
                    str += ";";
                }
                str += q.toString();
                index++;
            }
        }

        return str;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public SecurityHolding(String s) {
        super();
        items = new ArrayList<Quote>();
        // A holding with no quotes serialises with a trailing '--', and split drops the empty
        // string after it. Fewer than three parts leave ticker, company and market null. No text
        // may contain '--', and quote text may not contain ';'.
        String[] arr = s.split("--");
        if (arr.length >= 3) {
            ticker = arr[0];
            company = arr[1];
            market = arr[2];
            // a holding without items has no fourth part
            if (arr.length > 3) {
                String[] arr2 = arr[3].split(";");
                for (String s2 : arr2) {
                    items.add(new Quote(s2));
                }
            }
        }
    }

    /**
     * A null source leaves every field null, items included.
     */
    public SecurityHolding(SecurityHolding sh) {
        super();
        if (sh != null) {
            this.ticker = sh.getTicker();
            this.company = sh.getCompany();
            this.market = sh.getMarket();
            this.items = new ArrayList<Quote>();
            if (sh.getItems() != null) {
                this.items.addAll(sh.getItems());
            }
        }
    }

}
