/*
 * SearchListener carries three void callbacks: one clears, one sets a query string and one shows a
 * list of SecurityHolding results. SearchView2 only extends ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.SecurityHolding;
import java.util.ArrayList;

public interface SearchView2 extends ProviderListener {

    interface SearchListener {

        void clearSearch();

        void setSearchQuery(String query);

        void showSearchResults(ArrayList<SecurityHolding> items);
    }
}
