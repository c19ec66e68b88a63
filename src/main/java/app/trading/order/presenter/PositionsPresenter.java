/*
 * Loads and presents the user's closed positions. refresh and refreshIfIdle first read quote and
 * base currency from the billing bridge, falling back to the first holding's market currency.
 * Then, if the trade gateway reports a connection, they show loading and request history with a
 * ClosedPositionsCallback that writes back into view and loading. The loading flag keeps refresh
 * from starting a second request, while refreshIfIdle checks only the view's hidden flag.
 * onDestroy releases the three data objects and sets ready, so results arriving later are dropped.
 */
package app.trading.order.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PriceRepository;
import app.data.callbacks.TradeGateway;
import app.network.connectivity.ConnectivityMonitor;
import app.trading.model2.Market;
import app.trading.model2.OrderSummary;
import app.trade.views.PositionView;
import app.util.CurrencyCodes;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class PositionsPresenter extends ProviderBase implements PositionView {

    /**
     * Package-private so the callback can update the view and the loading flag directly.
     */
    PositionViewCallbacks view;
    private String quoteCurrency = "BTC";
    private String baseCurrency;
    boolean loading;
    private TradeGateway apiKeys;
    private PriceRepository closedOrdersApi;
    private BillingBridge tickerApi;
    private ArrayList<String> pairs;
    private ArrayList<String> currencies;
    protected android.support.v4.app.Fragment fragmentManager;
    protected android.content.Context context;
    protected MainRDActivity activity;

    public PositionsPresenter(PositionViewCallbacks view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.loading = false;
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.apiKeys = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.closedOrdersApi = new PriceRepository(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.tickerApi = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.pairs = new ArrayList<>();
        this.currencies = new ArrayList<>();
        for (String code : CurrencyCodes.currencyCodes) {
            this.currencies.add(code);
        }
    }

    /**
     * When the bridge gives no base currency, the first market of the quote currency's holdings is
     * used, upper-cased; with no holdings, base stays null or empty.
     */
    private void resolveCurrencies() {
        this.quoteCurrency = this.tickerApi.getPlanCurrency();
        this.baseCurrency = this.tickerApi.getPlanName();
        if (this.baseCurrency == null || this.baseCurrency.isEmpty()) {
            ArrayList<Market> markets = this.apiKeys.getHoldings(this.quoteCurrency);
            if (markets != null && !markets.isEmpty()) {
                this.baseCurrency = markets.get(0).getMarketCurrency().toUpperCase();
            }
        }
    }

    private void fetchClosedOrders() {
        this.loading = true;
        String quote = this.quoteCurrency;
        String base = this.baseCurrency;
        this.view.showLoading();
        this.view.hideEmptyView();
        this.view.hideErrorView();
        // loading stays true until ClosedPositionsCallback finishes, which is what makes refresh
        // skip overlapping calls.
        this.closedOrdersApi.requestHistory(quote, base, new ClosedPositionsCallback(this));
    }

    /**
     * Without a connection no request is made; showError with empty text turns into the network or
     * API-key message.
     */
    private void checkKeysAndLoad() {
        this.view.hideErrorView();
        if (this.apiKeys.isConnected()) {
            fetchClosedOrders();
        } else {
            this.view.hideLoading();
            this.view.hideEmptyView();
            showError("");
            this.loading = false;
        }
    }

    @Override
    public void refresh() {
        resolveCurrencies();
        if (!this.loading) {
            checkKeysAndLoad();
        }
    }

    @Override
    public void refreshIfIdle() {
        resolveCurrencies();
        // Unlike refresh, this does not consult loading, so it can start a request while another
        // is still pending.
        if (!this.view.isHiddenFlag()) {
            checkKeysAndLoad();
        }
    }

    @Override
    public void onDestroy() {
        this.apiKeys.dispose();
        this.closedOrdersApi.release();
        this.tickerApi.release();
        // ready is set after disposal so any callback arriving late returns early.
        this.ready = true;
    }

    @Override
    public void onStart() {
        resolveCurrencies();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void showPositionDetail(OrderSummary order) {
        // Nothing happens when the bridge reports feature 1 disabled or the order is null.
        if (!this.tickerApi.isFeatureEnabled(1) || order == null) return;
        showMessage(order.getReference(), order.getExchange());
    }

    void showError(String message) {
        // Order matters here: a missing network wins over missing keys, and only then does an
        // empty message get the generic text; a non-empty message is otherwise kept.
        if (!ConnectivityMonitor.getInstance(this.context).isNetworkAvailable()) {
            message = "Please check your Internet connection and try again";
        } else if (!this.apiKeys.isConnected()) {
            message = "To be able check your positions, please configure your API Keys at Settings screen";
        } else if (message == null || message.isEmpty()) {
            message = "Couldn't load the data, please try again later";
        }
        this.view.showErrorMessage(message);
    }

    final void showToast(String message) {
        if (this.activity != null) {
            this.activity.showSnackbar(message);
        }
    }

    public void showMessage(String reference, String exchange) {
        // Exchange is passed before reference, the reverse of this method's parameter order.
        Navigator.openNewCharts(activity, exchange, reference);
    }
}
