/*
 * Drives the screen for adding a new holding or editing an existing one: it loads a market list,
 * lets the user sort and search it, takes a selected market plus typed quantity and price, and
 * stores the result before closing the activity. Prices arrive asynchronously through
 * ItemsLoadListener, which writes the package-visible items field, calls sortItems and applies
 * searchText, so sortOrder, searchText and items are shared between the two classes. Sorting
 * reorders items in place, while filtering builds a separate list for display, so each sort is
 * followed by a re-filter.
 */
package app.melsatra.presenter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.melsatra.contract.AddHodlContract;
import app.melsatra.model.HodlItem;
import app.melsatra.store.HodlStoreImpl;
import app.trading.model2.MarketSummary;
import app.util.CurrencyCodes;

import com.zalvelio.forbittrex.modules.markets.presentation.ui.activity.AddHodlItemActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import rx.schedulers.Schedulers;

public class AddHodlPresenter extends ProviderBase implements AddHodlContract {


    /**
     * Non-null only when the constructor received a non-zero id; it decides whether saveItem
     * updates or inserts.
     */
    private HodlItem editingItem;
    private HodlStoreImpl hodlService;
    private TradeGateway priceService;
    private BillingBridge currencyService;
    AddHodlView view;
    protected Context context;
    protected AppCompatActivity activity;

    private String defaultCurrency = "BTC";

    private ArrayList<String> currencies;

    /**
     * Unfiltered market list from the last load, or null before the first result or after a failed
     * one.
     */
    ArrayList<MarketSummary> items;

    String searchText;
    /**
     * Holds one of four keys: name_top_down, name_down_top, price_top_down or price_down_top; the
     * view receives it with each list it is shown.
     */
    String sortOrder;

    /**
     * Set only through selectItem, which ignores null, so once set it stays non-null.
     */
    private MarketSummary selectedItem;

    /**
     * An itemId of 0 means add mode; any other id is looked up in the store so the form can be
     * prefilled for editing.
     */
    public AddHodlPresenter(AddHodlView view, Context context, AddHodlItemActivity activity, long itemId){
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.hodlService = new HodlStoreImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.priceService = new TradeGateway(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.currencyService = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.sortOrder = "name_top_down";
        this.searchText = "";
        this.currencies = new ArrayList<>();
        for(String currency : CurrencyCodes.currencyCodes) {
            currencies.add(currency);
        }

        if(itemId != 0) {
            this.editingItem = hodlService.getItem(itemId);
        }
    }

    /**
     * Clears the form first so add mode shows empty fields; in edit mode it refills symbol, name,
     * amount and stored cost and marks the market as selected.
     */
    private void showCurrentItem(){
        view.clearFields();
        if(editingItem != null) {
            view.showItemSummary(editingItem.getSymbol(), editingItem.getName(), editingItem.getAmount(), editingItem.getCost());
            view.showSelectedItem();
        }
    }



    private void reapplyFilter() {
        this.filterItems(this.searchText);
    }

    /**
     * Requests the BTC list; the listener sorts, filters and hides progress when the answer
     * arrives.
     */
    private void fetchPrices() {
        this.view.clearInputs();
        this.priceService.fetchStatusList("BTC", new ItemsLoadListener(this));
    }

    final void showLoadError() {
        this.view.showError("An error occurred. Please try again later");
    }

    public void refresh() {
        this.view.clearInputs();
        this.view.showProgress();
        this.fetchPrices();
    }

    /**
     * Setting ready makes ItemsLoadListener drop any result that arrives later, so a closed screen
     * is not updated.
     */
    public void detach() {
        this.ready = true;
    }

    public void closeScreen() {
        activity.finish();
    }

    /**
     * Flips between the two name orders; from a price order it switches to names ascending. Items
     * are re-sorted in place, then re-filtered so the shown list follows the new order.
     */
    public void toggleNameSort() {
        if(this.sortOrder.equalsIgnoreCase("name_top_down")) {
            this.sortOrder = "name_down_top";
        } else {
            this.sortOrder = "name_top_down";
        }

        this.sortItems();
        this.reapplyFilter();
    }

    /**
     * Same scheme for price: price_top_down puts the highest last price first, price_down_top the
     * lowest, and any name order switches to price_top_down.
     */
    public void togglePriceSort() {
        if(this.sortOrder.equalsIgnoreCase("price_top_down")) {
            this.sortOrder = "price_down_top";
        } else {
            this.sortOrder = "price_top_down";
        }

        this.sortItems();
        this.reapplyFilter();
    }

    public void onRefresh() {
        this.view.clearInputs();
        this.view.showProgress();
        this.fetchPrices();
    }

    public void onStop() {

    }

    public void onResume() {
        showCurrentItem();
    }

    /**
     * The market's uuid and market id are shown as the item's identifier and name, with its last
     * price.
     */
    public void selectItem(MarketSummary item) {
        if(item != null){
            this.selectedItem = item;
            view.showItemDetails(item.getUuid(), item.getMarketId(), item.getLast());
            view.showSelectedItem();
        }
    }

    /**
     * Quantity is parsed before price, so bad quantity text aborts both parses and leaves the
     * price at 0.0: "abc" with "100" is rejected as an invalid price. A price of exactly 0 is
     * rejected too, while an amount of 0 is accepted.
     */
    public void saveItem(String quantity, String price) {
        if(editingItem != null){ //Update
            // In edit mode a newly selected market replaces name and symbol; otherwise the stored
            // ones are kept.
            if(selectedItem != null){
                editingItem.setName(selectedItem.getMarketId());
                editingItem.setSymbol(selectedItem.getUuid());
            }
            double amount = 0.0;
            double totalPrice = 0.0;
            try{
                amount = Double.valueOf(quantity);
                totalPrice = Double.valueOf(price);
            }catch (NumberFormatException nfe){

            }
            if(totalPrice == 0.0){
                view.showInvalidPrice();
                return;
            }
            editingItem.setAmount(amount);
            editingItem.setCost(totalPrice);

            hodlService.updateItem(editingItem);
        }else{ //Add New

            final String coinName, symbol;
            double amount, totalPrice;

            // Without a selected market nothing is stored, yet the method still reaches
            // closeScreen.
            if(selectedItem != null){
                coinName = selectedItem.getMarketId();
                symbol = selectedItem.getUuid();

                amount = 0.0;
                totalPrice = 0.0;

                try{
                    amount = Double.valueOf(quantity);
                    totalPrice = Double.valueOf(price);
                }catch (NumberFormatException nfe){

                }

                if(totalPrice == 0.0){
                    view.showInvalidPrice();
                    return;
                }

                // New items are stored with the fixed currency BTC.
                hodlService.addItem(coinName, symbol, amount, totalPrice, "BTC");
            }
        }
        closeScreen(); //close screen after addition/edit
    }

    /**
     * Matching is a case-insensitive substring test on the market id or the uuid, so "eth" keeps
     * an entry whose market id contains "ETH". An empty filter passes the full list through, which
     * is still null before prices load.
     */
    public void filterItems(String filter) {
        this.searchText = filter;
        this.view.showProgress();
        if(this.searchText.isEmpty()) {
            this.view.showItems(this.items, this.sortOrder);
        } else {
            ArrayList<MarketSummary> filteredResults = new ArrayList();
            String filter1 = this.searchText.toLowerCase();
            if(this.items != null) {
                Iterator it = this.items.iterator();

                while(it.hasNext()) {
                    MarketSummary s = (MarketSummary)it.next();
                    if(s.getMarketId() != null && s.getMarketId().toLowerCase().contains(filter1) || s.getUuid() != null && s.getUuid().toLowerCase().contains(filter1)) {
                        filteredResults.add(s);
                    }
                }
            }

            this.view.showItems(filteredResults, this.sortOrder);
        }

        this.view.hideProgress();
    }

    /**
     * Reorders items in place; an unknown key, a null key or a null list leaves it untouched.
     */
    final void sortItems() {
        if(this.sortOrder != null && this.items != null) {
            if(this.sortOrder.equalsIgnoreCase("name_top_down")) {
                Collections.sort(this.items, new AddHodlPresenter.NameAscComparator());
            } else if(this.sortOrder.equalsIgnoreCase("name_down_top")) {
                Collections.sort(this.items, new AddHodlPresenter.NameDescComparator());
            } else if(this.sortOrder.equalsIgnoreCase("price_top_down")) {
                Collections.sort(this.items, new AddHodlPresenter.PriceDescComparator());
            } else if(this.sortOrder.equalsIgnoreCase("price_down_top")) {
                Collections.sort(this.items, new AddHodlPresenter.PriceAscComparator());
            }
        }

    }

    /**
     * Orders by last price ascending: a left price below the right one returns -1.
     */
    public class PriceAscComparator implements Comparator<MarketSummary> {
        public PriceAscComparator() {
        }

        @Override
        public int compare(MarketSummary left, MarketSummary right) {
            return right.getLast() > left.getLast()?-1:(right.getLast() < left.getLast()?1:0);
        }
    }

    public class PriceDescComparator implements Comparator<MarketSummary> {
        public PriceDescComparator() {
        }

        @Override
        public int compare(MarketSummary left, MarketSummary right) {
            return left.getLast() > right.getLast()?-1:(left.getLast() < right.getLast()?1:0);
        }
    }

    /**
     * Orders market ids Z to A; if either id is null it returns -1, placing left first.
     */
    public class NameDescComparator implements Comparator<MarketSummary> {
        public NameDescComparator() {
        }

        @Override
        public int compare(MarketSummary left, MarketSummary right) {
            return(right.getMarketId() == null) || (left.getMarketId() == null)?-1:right.getMarketId().compareTo(left.getMarketId());
        }
    }

    /**
     * Orders market ids A to Z with String.compareTo, so upper-case letters precede lower-case; a
     * null id on either side returns -1.
     */
    public class NameAscComparator implements Comparator<MarketSummary> {
        public NameAscComparator() {
        }

        @Override
        public int compare(MarketSummary left, MarketSummary right) {
            return(left.getMarketId() == null) || (right.getMarketId() == null)?-1:left.getMarketId().compareTo(right.getMarketId());
        }
    }

}
