/*
 * Drives the wallet screen through two loads: a local one via observeAssets and a remote one via
 * observeTransactions. Virtual mode always takes the remote load, and the mode setting is re-read
 * each time a load starts. Both loads clear walletItems and set loading. On the remote path,
 * WalletLoadCallback fills walletItems, computes totals through refreshTotals and runs an optional
 * LoadCallback, which lets the reset and clone flows chain a save and a reload. The sortOrder
 * string selects one of six comparators, and sort toggles are gated on feature flag 1. destroy()
 * sets ready so late callbacks leave the view alone.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.network.connectivity.ConnectivityMonitor;
import rx.android.schedulers.AndroidSchedulers;
import app.trade.views.NotificationView;
import app.trading.model2.OpenOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.schedulers.Schedulers;

public class WalletPresenter extends ProviderBase implements NotificationView {

    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragmentManager;
    PortfolioManager walletStore;
    BillingBridge settings;
    NotificationView.NotificationViewCallbacks view;
    /**
     * Set when a load starts and cleared by WalletLoadCallback on the remote path. While it is
     * set, load and onRefresh start nothing.
     */
    boolean loading = false;
    boolean virtualMode = false;
    /**
     * Filled by the load callbacks and sorted in place by sortItems; the view receives this same
     * list.
     */
    ArrayList<OpenOrder> walletItems;
    private TradeGateway accountStore;
    private ArrayList<String> symbols;
    /**
     * One of the six keys matched in sortItems; it starts as holdings_top_down.
     */
    private String sortOrder;

    public WalletPresenter(final NotificationView.NotificationViewCallbacks view, final Context context, final MainRDActivity activity, final Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        this.walletStore = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.accountStore = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        symbols = new ArrayList<>();

        sortOrder = "holdings_top_down";
        walletItems = new ArrayList<>();
        virtualMode = settings.isVirtualModeEnabled();
    }

    /**
     * Compares sortOrder case-insensitively against six keys; an unknown key leaves the order
     * unchanged. Price keys use getPricePerUnit and holdings keys use getPrice, e.g.
     * price_top_down puts 5.0 before 2.0.
     */
    final void sortItems() {
        if (sortOrder != null && walletItems != null) {
            if (sortOrder.equalsIgnoreCase("name_top_down")) {
                Collections.sort(walletItems, new NameAscComparator());
            } else if (sortOrder.equalsIgnoreCase("name_down_top")) {
                Collections.sort(walletItems, new NameDescComparator());
            } else if (sortOrder.equalsIgnoreCase("price_top_down")) {
                Collections.sort(walletItems, new PriceDescComparator());
            } else if (sortOrder.equalsIgnoreCase("price_down_top")) {
                Collections.sort(walletItems, new PriceAscComparator());
            } else if (sortOrder.equalsIgnoreCase("holdings_top_down")) {
                Collections.sort(walletItems, new HoldingsDescComparator());
            } else if (sortOrder.equalsIgnoreCase("holdings_down_top")) {
                Collections.sort(walletItems, new HoldingsAscComparator());
            }
        }
    }

    private void updateFeatureState() {
        final boolean enabled = settings.isFeatureEnabled(1);
        view.setHoldingsSortIcon(enabled);
    }

    private void openWalletScreen() {
        Navigator.openAddVirtualBalance(activity);
    }

    private void openTradeTab() {
        Navigator.openWebTutorials(activity, 1);
    }

    private void showSortedItems() {
        view.updateSortOrder(walletItems, sortOrder);
    }

    private void loadLocalWallet() {
        loadLocal(null);
    }

    final void loadRemoteWallet() {
        loadRemote(null);
    }

    final void showEmptyWallet() {
        view.hideWalletList();

        final String message = "Currently you don't have any currencies in your wallet";
        view.showEmptyMessage(message);
    }

    /**
     * Used for an empty remote result; tells the user how to add virtual holdings.
     */
    final void showEmptyVirtualWallet() {
        view.hideWalletList();

        final String message = "Currently you don't have any currencies in your virtual wallet.\n\nPress + button to add them.\n\nThen you can create virtual bots at TradingBot screen to simulate trades.";
        view.showEmptyMessage(message);
    }

    public void confirmResetProfits() {
        final String message = context.getString(R.string.confirm_reset_profits_message);
        view.showAttentionMessage(message);
    }

    /**
     * Reloads the remote wallet; ReloadCallback then saves the loaded items and loads the remote
     * wallet again.
     */
    public void resetProfits() {
        loadRemote(new ReloadCallback(this));
    }

    public void confirmResetWallet() {
        final String message = context.getString(R.string.confirm_reset_wallet_message);
        view.showErrorMessage(message);
    }

    public void resetWallet() {
        walletStore.refresh();
        loadRemoteWallet();
    }

    /**
     * Re-reads the virtual-mode setting first so the matching source is used. Unlike load, it does
     * not check the account connection.
     */
    public void onRefresh() {
        view.hideErrorView();
        virtualMode = settings.isVirtualModeEnabled();

        if (!loading) {
            if (virtualMode) {
                loadRemoteWallet();
            } else {
                loadLocalWallet();
            }
        }
    }

    public void onTutorialClicked() {
        openTradeTab();
    }

    @Override
    public void refreshFeatureState() {
        updateFeatureState();
    }

    /**
     * ready is set first so callbacks that arrive afterwards skip the view.
     */
    public void destroy() {
        ready = true;

        walletStore.dispose();
        accountStore.dispose();
    }

    @Override
    public void addVirtualBalance() {
        openWalletScreen();
    }

    /**
     * Toggles between name_top_down and name_down_top; from any other key it starts at
     * name_top_down. Does nothing while feature flag 1 is off.
     */
    @Override
    public void sortByName() {
        if (settings.isFeatureEnabled(1)) {
            if (sortOrder.equalsIgnoreCase("name_top_down")) {
                sortOrder = "name_down_top";
            } else {
                sortOrder = "name_top_down";
            }

            sortItems();
            showSortedItems();
        }
    }

    /**
     * Same toggle for the holdings keys: holdings_top_down becomes holdings_down_top, and any
     * other key becomes holdings_top_down.
     */
    @Override
    public void sortByHoldings() {
        if (settings.isFeatureEnabled(1)) {
            if (sortOrder.equalsIgnoreCase("holdings_top_down")) {
                sortOrder = "holdings_down_top";
            } else {
                sortOrder = "holdings_top_down";
            }

            sortItems();
            showSortedItems();
        }
    }

    /**
     * Shows the virtual-mode menu only to pro users and syncs the checkbox with the stored mode.
     */
    @Override
    public void setupWalletMode() {
        if (settings.isProUser()) {
            view.showVirtualMenuItems();
        } else {
            view.hideVirtualMenuItems();
        }

        virtualMode = settings.isVirtualModeEnabled();
        view.setVirtualLabelChecked(virtualMode);
    }

    /**
     * Price toggle, e.g. price_top_down becomes price_down_top, and name_top_down becomes
     * price_top_down.
     */
    @Override
    public void sortByPrice() {
        if (settings.isFeatureEnabled(1)) {
            if (sortOrder.equalsIgnoreCase("price_top_down")) {
                sortOrder = "price_down_top";
            } else {
                sortOrder = "price_top_down";
            }

            sortItems();
            showSortedItems();
        }
    }

    public void onStop() {
    }

    /**
     * With a connected account, the mode picks the remote or local load. Without one, virtual mode
     * still loads remotely, while local mode shows the error from showError and an empty wallet
     * with zero totals in the stored currency's symbol.
     */
    @Override
    public void load() {
        virtualMode = settings.isVirtualModeEnabled();
        view.hideErrorView();
        if (!loading) {
            if (accountStore.isConnected()) {
                if (virtualMode) {
                    loadRemoteWallet();
                } else {
                    loadLocalWallet();
                }
            } else {
                if (virtualMode) {
                    loadRemoteWallet();
                } else {
                    view.hideLoading();
                    showError("");
                    final String code = walletStore.getCurrency();
                    final String symbol = settings.getCurrencySymbol(code);
                    view.showWalletData(new ArrayList<OpenOrder>(), 0.0, 0.0, symbol, false, 0.0, 0);
                }
            }
        }
    }

    /**
     * Prepares the view and state before subscribing. The callback, which may be null, runs after
     * WalletLoadCallback and any totals pass have finished.
     */
    private void loadRemote(final LoadCallback callback) {
        view.showLoading();
        view.hideErrorView();
        view.hideEmptyView();
        view.showWalletList();

        loading = true;
        walletItems.clear();
        walletStore.observeTransactions(new WalletLoadCallback(this, callback));
    }

    final void showActivityMessage(final String message) {
        if (activity != null)
            activity.showSnackbar(message);
    }

    /**
     * Picks the message in priority order: no network, then no connected account, then the passed
     * text, with a generic line when that text is null or empty.
     */
    final void showError(String message) {
        if (!ConnectivityMonitor.getInstance(context).isNetworkAvailable()) {
            message = "Please check your Internet connection and try again";
        } else {
            if (!accountStore.isConnected()) {
                message = "To be able check your wallet, please configure your API Keys at Settings screen";
            } else {
                if ((message == null) || message.isEmpty()) {
                    message = "Couldn't load the data, please try again later";
                }
            }
        }

        view.showErrorText(message);
    }

    private void loadLocal(final LoadCallback callback) {
        view.showLoading();
        view.hideErrorView();
        view.hideEmptyView();
        view.showWalletList();
        loading = true;
        walletItems.clear();
        walletStore.observeAssets(new TradesLoadedCallback(this, callback));
    }

    /**
     * Cloning needs a connected account. It refreshes the store and reloads the local wallet;
     * SaveAllCallback then stores each item's quantity and reloads the remote wallet.
     */
    public void cloneRealWallet() {
        if (!accountStore.isConnected()) {
            view.showCloneErrorMessage();
        } else {
            walletStore.refresh();
            loadLocal(new SaveAllCallback(this));
        }
    }

    // BTC itself is charted against USD; any other currency against BTC, in whichever order the pair exists
    private void openMarketPair(final String currency) {
        // A null or empty currency opens nothing.
        if ((currency != null) && (!currency.isEmpty())) {
            String baseCurrency, targetCurrency;

            if (currency.equalsIgnoreCase("BTC")) {
                baseCurrency = "BTC";
                targetCurrency = "USD";
                Navigator.openNewCharts(activity, baseCurrency, targetCurrency);
            } else {
                baseCurrency = "BTC";
                targetCurrency = currency;
                // For ETH it checks isTradable(BTC, ETH) and opens charts with (ETH, BTC). Failing
                // that, it checks isTradable(ETH, BTC) and opens with (BTC, ETH). If neither check
                // passes, nothing opens.
                if (accountStore.isTradable(baseCurrency, targetCurrency)) {
                    Navigator.openNewCharts(activity, targetCurrency, baseCurrency);
                } else {
                    targetCurrency = "BTC";
                    baseCurrency = currency;
                    if (accountStore.isTradable(baseCurrency, targetCurrency)) {
                        Navigator.openNewCharts(activity, targetCurrency, baseCurrency);
                    }
                }
            }
        }
    }

    /**
     * Asks the store to revalue the items. WalletTotalsCallback keeps this list for its error
     * branch and runs the callback when done.
     */
    final void refreshTotals(final ArrayList<OpenOrder> items, final LoadCallback callback) {
        walletStore.recalculateValues(items, new WalletTotalsCallback(this, items, callback));
    }

    @Override
    public void openCurrency(String currency) {
        openMarketPair(currency);
    }

    @Override
    public void confirmCloneRealWallet() {
        final String message = context.getString(R.string.confirm_clone_real_wallet_message);
        view.showInfoMessage(message);
    }

    @Override
    public void onAddClicked() {
        openWalletScreen();
    }

    /**
     * Only logged-in users may switch. The choice is saved and the matching wallet loaded, and
     * turning virtual mode on logs an analytics event with the device ID plus the email when one
     * is known. Logged-out users get a notice and a separate event, and the toggle is set back to
     * unchecked.
     */
    @Override
    public void setVirtualMode(final boolean enabled) {
        if (settings.isLoggedIn()) {
            virtualMode = enabled;
            settings.setVirtualModeEnabled(virtualMode);

            if (virtualMode) {
                loadRemoteWallet();
                view.showVirtualWalletControls();

                final String emailAddress = SessionManager.getInstance(context).getUserEmail();
                final String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                if ((emailAddress == null) || (emailAddress.isEmpty())) {
                    Answers.getInstance().logCustom(new CustomEvent("Show Virtual Balance").putCustomAttribute("userDevice", androidId));
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("Show Virtual Balance").putCustomAttribute("email", emailAddress).putCustomAttribute("userDevice", androidId));
                }
            } else {
                loadLocalWallet();
                view.hideVirtualWalletControls();
            }
        } else {

            final String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Answers.getInstance().logCustom(new CustomEvent("Show Virtual Balance Not Logged").putCustomAttribute("userDevice", androidId));
            view.showNotLoggedInMessage();
            view.setVirtualLabelChecked(false);
        }
    }

    /**
     * Runs once a load and its totals are shown; resetProfits and cloneRealWallet use it to chain
     * saving and reloading.
     */
    public interface LoadCallback {
        void onComplete();
    }

    /**
     * Orders by getExchange ascending; when either value is null it returns -1 whatever the
     * argument order.
     */
    public class NameAscComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(final OpenOrder obj1, final OpenOrder obj2) {
            if ((obj1.getExchange() != null) && (obj2.getExchange() != null)) {
                return obj1.getExchange().compareTo(obj2.getExchange());
            } else {
                return -1;
            }
        }
    }

    /**
     * Reverse of the name order, with the same -1 result when either value is null.
     */
    public class NameDescComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(final OpenOrder obj1, final OpenOrder obj2) {
            if ((obj1.getExchange() != null) && (obj2.getExchange() != null)) {
                return obj2.getExchange().compareTo(obj1.getExchange());
            } else {
                return -1;
            }
        }
    }

    /**
     * Ascending by getPricePerUnit, e.g. 2.0 sorts before 5.0; equal values compare as 0.
     */
    public class PriceAscComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(final OpenOrder obj1, final OpenOrder obj2) {
            if (obj2.getPricePerUnit() > obj1.getPricePerUnit()) {
                return -1;
            } else if (obj2.getPricePerUnit() < obj1.getPricePerUnit()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Descending by getPricePerUnit, used for price_top_down.
     */
    public class PriceDescComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(final OpenOrder obj1, final OpenOrder obj2) {
            if (obj1.getPricePerUnit() > obj2.getPricePerUnit()) {
                return -1;
            } else if (obj1.getPricePerUnit() < obj2.getPricePerUnit()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Ascending by getPrice, the value WalletTotalsCallback sums into the total; used for
     * holdings_down_top.
     */
    public class HoldingsAscComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(final OpenOrder obj1, final OpenOrder obj2) {
            if (obj2.getPrice() > obj1.getPrice()) {
                return -1;
            } else if (obj2.getPrice() < obj1.getPrice()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Descending by getPrice, used for the default holdings_top_down order.
     */
    public class HoldingsDescComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(final OpenOrder obj1, final OpenOrder obj2) {
            if (obj1.getPrice() > obj2.getPrice()) {
                return -1;
            } else if (obj1.getPrice() < obj2.getPrice()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
