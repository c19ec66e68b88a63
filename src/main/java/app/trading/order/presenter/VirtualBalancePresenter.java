/*
 * Manages an editable list of virtual asset holdings kept by PortfolioManager. It loads the
 * assets, sorts them by currency code and filters them by a case-insensitive substring of the
 * short or long currency name. Selecting an item shows its holding; setBalance and addBalance
 * change that holding and mark the session as changed, which finishWithResult reports to the
 * calling activity. The sort order and filter are kept in fields, so toggling the order re-sorts
 * the cached list and reapplies the current filter.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.content.Intent;

import com.zalvelio.forbittrex.modules.trading.presentation.ui.activity.AddVirtualBalanceActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.trade.views.HistoryView;
import app.trading.model2.Market;
import app.util.CurrencyCodes;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VirtualBalancePresenter extends ProviderBase implements HistoryView {

    protected android.support.v7.app.AppCompatActivity activity;
    protected Context context;
    private TradeGateway accountRepo;
    private BillingBridge priceRepo;
    private PortfolioManager virtualBalanceRepo;
    private HistoryViewCallbacks view;
    /**
     * Holds "name_top_down" or "name_down_top"; sortEntries ignores any other value.
     */
    private String sortOrder;
    private String filter;
    /**
     * Set after a balance change; finishWithResult sets a result only when this is true.
     */
    private boolean changed;
    private ArrayList<Market> entries;
    private Market selectedItem;
    private ArrayList<String> symbolNames;

    public VirtualBalancePresenter(HistoryViewCallbacks view, Context context, AddVirtualBalanceActivity activity) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.virtualBalanceRepo = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.accountRepo = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.priceRepo = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.sortOrder = "name_top_down";
        this.filter = "";
        this.changed = false;

        symbolNames = new ArrayList<>();
        for (String symbol : CurrencyCodes.currencyCodes) {
            symbolNames.add(symbol);
        }
    }

    private void refreshView() {
        view.refresh();
    }

    private void reapplyFilter() {
        applyFilter(filter);
    }

    /**
     * Reloads the assets from the repository, sorts them and shows them through the current
     * filter; a null list counts as a load failure and shows the error message.
     */
    private void loadEntries() {
        view.hideLoading();

        entries = virtualBalanceRepo.getAssets();
        if (entries != null) {

            // Sort list
            sortEntries();

            // check if filter is applied
            if (filter.isEmpty()) {

                // Show Sorted List
                view.showTrades(entries, sortOrder);
                view.hideEmptyView();

            } else {
                ArrayList<Market> completed = new ArrayList<>();

                // Lower-cases both sides and checks both the short and long names, and a match on
                // either includes the entry; for example, the filter "co" keeps an entry whose
                // long name is "Coin" even when its code does not match.
                String filterValue = filter.toLowerCase();
                for (Market current : entries) {
                    boolean include = false;
                    if (current.getMarketCurrency() != null) {
                        if (current.getMarketCurrency().toLowerCase().contains(filterValue)) {
                            include = true;
                        }
                    }
                    if (current.getMarketCurrencyLong() != null) {
                        if (current.getMarketCurrencyLong().toLowerCase().contains(filterValue)) {
                            include = true;
                        }
                    }
                    if (include) {
                        completed.add(current);
                    }
                }
                view.showTrades(completed, sortOrder);
            }
        } else {
            view.hideEmptyView();
            showError();
        }
    }

    private void showError() {
        this.view.showError("An error occurred. Please try again later");
    }

    /**
     * Sorts the cached entries in place; nothing happens when either field is null or the order
     * string is not recognised.
     */
    private void sortEntries() {
        if (this.sortOrder != null && this.entries != null) {
            if (this.sortOrder.equalsIgnoreCase("name_top_down")) {
                Collections.sort(this.entries, new NameAscComparator());
            } else if (this.sortOrder.equalsIgnoreCase("name_down_top")) {
                Collections.sort(this.entries, new NameDescComparator());
            }
        }
    }

    public void onResume() {
        refreshView();
    }

    public void onDestroy() {
        this.ready = true;
    }

    @Override
    public void onEmpty() {

    }

    /**
     * Stores the filter and shows either the whole cached list or the matching subset, using the
     * same matching as loadEntries but without reloading or sorting.
     */
    public void applyFilter(String filterValue) {

        this.filter = filterValue;

        if (this.filter.isEmpty()) {
            this.view.showTrades(this.entries, this.sortOrder);
        } else {
            ArrayList<Market> completed = new ArrayList<>();

            String lowerFilter = this.filter.toLowerCase();
            if (this.entries != null) {
                for (Market current : this.entries) {
                    boolean include = false;
                    if (current.getMarketCurrency() != null) {
                        if (current.getMarketCurrency().toLowerCase().contains(lowerFilter)) {
                            include = true;
                        }
                    }
                    if (current.getMarketCurrencyLong() != null) {
                        if (current.getMarketCurrencyLong().toLowerCase().contains(lowerFilter)) {
                            include = true;
                        }
                    }
                    if (include) {
                        completed.add(current);
                    }
                }
            }

            this.view.showTrades(completed, this.sortOrder);
        }

        this.view.hideLoadingView();
    }

    @Override
    public void onCancel() {
        finishWithResult();
    }

    /**
     * Switches between the two orders, and any other value becomes name_top_down; it then sorts
     * the cache and shows it again through the current filter.
     */
    public void toggleSortOrder() {
        if (this.sortOrder.equalsIgnoreCase("name_top_down")) {
            this.sortOrder = "name_down_top";
        } else {
            this.sortOrder = "name_top_down";
        }

        sortEntries();
        reapplyFilter();
    }

    public void onRefresh() {
        this.view.hideLoading();
        loadEntries();
    }

    public void onRetry() {
        this.view.hideLoading();
        loadEntries();
    }

    /**
     * Remembers the item for later balance edits and shows its long name, its code and its current
     * holding.
     */
    public void selectItem(Market item) {
        if (item != null) {

            selectedItem = item;

            double balance = virtualBalanceRepo.getHoldingAmount(item.getMarketCurrency());
            view.showSummary(item.getMarketCurrencyLong(), item.getMarketCurrency(), balance);
        }
    }

    /**
     * Subtracts the parsed amount from the selected item's holding and shows the new total. A zero
     * amount, or text that does not parse, only calls view.onUpdate and leaves changed unset.
     */
    public void setBalance(String amountStr) {

        String symbol = "";
        if (selectedItem != null) {
            symbol = selectedItem.getMarketCurrency();

            double amount = 0.0;
            try {
                amount = Double.valueOf(amountStr);
            } catch(NumberFormatException ignored) { }

            if (amount == 0.0) {
                view.onUpdate();
                return;
            }

            virtualBalanceRepo.reduceHolding(symbol, amount);
        }

        double total = virtualBalanceRepo.getHoldingAmount(symbol);
        view.setProgress(total);

        changed = true;
    }

    /**
     * Adds the parsed amount to the selected item's holding. Zero or unparseable input calls
     * view.onUpdate, and amounts above 999999 call view.scrollToTop; both cases return without any
     * change. For example, "1000000" is rejected, while "500" raises the holding by 500 and sets
     * changed.
     */
    public void addBalance(String amountStr) {

        String symbol = "";
        if (selectedItem != null) {
            symbol = selectedItem.getMarketCurrency();

            double amount = 0.0;
            try {
                amount = Double.valueOf(amountStr);
            } catch(NumberFormatException ignored) { }

            if (amount == 0.0) {
                view.onUpdate();
                return;
            }

            if (amount > 999999f) {
                view.scrollToTop();
                return;
            }

            // Passes the parsed amount to addHolding(). setBalance() above uses reduceHolding()
            // instead.
            virtualBalanceRepo.addHolding(symbol, amount);
        }

        double total = virtualBalanceRepo.getHoldingAmount(symbol);
        view.setProgress(total);

        changed = true;
    }

    /**
     * Finishes the activity and sets result code 1001 with an empty Intent only when a balance was
     * changed; otherwise no result is set.
     */
    public void finishWithResult() {
        Intent data = new Intent();
        if (changed) {
            this.activity.setResult(1001, data);
        }

        this.activity.finish();
    }

    /**
     * Orders markets by currency code, ascending, with String.compareTo, which is case-sensitive,
     * so uppercase codes sort before lowercase ones.
     */
    public class NameAscComparator implements Comparator<Market> {
        public int compare(Market leftItem, Market rightItem) {
            if (leftItem.getMarketCurrency() != null && rightItem.getMarketCurrency() != null) {
                return leftItem.getMarketCurrency().compareTo(rightItem.getMarketCurrency());
            } else {
                return -1;
            }
        }

    }

    /**
     * Uses the same comparison with the operands swapped, which gives descending order.
     */
    public class NameDescComparator implements Comparator<Market> {
        public int compare(Market leftItem, Market rightItem) {
            if (rightItem.getMarketCurrency() != null && leftItem.getMarketCurrency() != null) {
                return rightItem.getMarketCurrency().compareTo(leftItem.getMarketCurrency());
            } else {
                return -1;
            }
        }

    }

}
