/*
 * Declares the callbacks a screen for adding or editing a holding implements, so a presenter can
 * drive progress, the sortable market list, the entry fields and the error states.
 */
package app.melsatra.contract;

import app.base.model.ProviderListener;
import app.trading.model2.MarketSummary;

import java.util.ArrayList;

public interface AddHodlContract extends ProviderListener {
    interface AddHodlView{
        void showProgress();
        void hideProgress();
        void showSelectedItem();
        void showItems(ArrayList<MarketSummary> items, String sortOrder);
        void showError(String message);
        void showItemSummary(String coinSymbol, String coinName, double balance, double bought);
        void clearFields();
        void showInvalidPrice();
        void clearInputs();

        void showItemDetails(String uuid, String name, double price);

        void hideEmptyState();
    }
}
