/*
 * Drives the open-positions screen. It resolves the base and quote currency, requests positions
 * through the price repository, and lets OpenPositionsCallback push the result into the view. The
 * loading flag is set when a request starts and cleared by the callback, which keeps load() from
 * overlapping requests. Errors are rewritten by priority: no network, then no connected account,
 * then a generic text for blank messages. destroy() sets ready so late callbacks leave the view
 * alone.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PriceRepository;
import app.data.callbacks.TradeGateway;
import app.network.connectivity.ConnectivityMonitor;
import rx.android.schedulers.AndroidSchedulers;
import app.trade.views.AlertView;
import app.trading.model2.Market;
import app.trading.model2.TickerData;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class OpenPositionsPresenter extends ProviderBase implements AlertView {

    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragmentManager;
    AlertViewCallbacks view;
    boolean loading = false;
    int openCount = 0;

    /**
     * Starts as BTC until resolveCurrency replaces it with the plan currency.
     */
    private String baseCurrency = "BTC";
    private String currency;

    private TradeGateway accountStore;
    private BillingBridge settings;

    private PriceRepository orderService;

    public OpenPositionsPresenter(final AlertViewCallbacks view, final Context context, final MainRDActivity activity, final Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        this.accountStore = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.orderService = new PriceRepository(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /**
     * Takes base and quote from the plan settings. When no quote is set, it falls back to the
     * first holding under the base, upper-cased, e.g. a holding "eth" yields "ETH". With no
     * holdings the quote stays null or empty.
     */
    private void resolveCurrency() {
        baseCurrency = settings.getPlanCurrency();
        currency = settings.getPlanName();

        if ((currency == null) || (currency.isEmpty())) {
            final ArrayList<Market> holdings = accountStore.getHoldings(baseCurrency);
            if (holdings != null) {
                if (!holdings.isEmpty()) {
                    currency = holdings.get(0).getMarketCurrency().toUpperCase();
                }
            }
        }
    }

    /**
     * Marks a request in flight and zeroes openCount before the call; OpenPositionsCallback clears
     * loading when the result arrives.
     */
    private void fetchOpenOrders() {
        loading = true;
        openCount = 0;
        String baseCurrency = this.baseCurrency;
        String currency = this.currency;
        view.showLoading();
        view.hideEmptyView();
        view.hideErrorView();
        orderService.requestBalance(baseCurrency, currency, new OpenPositionsCallback(this));
    }

    /**
     * Without a connected account no request is made, and the view gets the message showError
     * picks for that state.
     */
    private void fetchIfConfigured() {
        view.hideErrorView();
        if (accountStore.isConnected()) {
            fetchOpenOrders();
        } else {
            view.hideLoading();
            view.hideEmptyView();
            showError("");
            loading = false;
        }
    }

    public void load() {
        resolveCurrency();
        if (!loading) {
            fetchIfConfigured();
        }
    }

    /**
     * Unlike load(), this ignores the loading flag, so a refresh can overlap a request already in
     * flight; it only requires the fragment to be visible.
     */
    public void refreshIfIdle() {
        resolveCurrency();
        if (!view.isFragmentHidden()) {
            fetchIfConfigured();
        }
    }

    public void destroy() {
        accountStore.dispose();
        settings.release();
        ready = true;
    }

    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void prepare() {
        resolveCurrency();
    }

    final void showActivityMessage(final String message) {
        if (activity != null)
            activity.showSnackbar(message);
    }

    @Override
    public void openPositionDetails(TickerData pair) {
        // Opens the chart only when feature flag 1 is on and a pair is given, using the pair's URL
        // as the market name.
        if (settings.isFeatureEnabled(1)) {
            if (pair != null) {
                String marketName = pair.getUrl();
                openMarket(marketName, pair.getName());
            }
        }
    }

    /**
     * The passed message is used only when the network is up, the account is connected and the
     * message is non-blank. For example, an empty message with both checks passing becomes the
     * generic retry text.
     */
    void showError(String errorMessage) {
        if (!ConnectivityMonitor.getInstance(context).isNetworkAvailable()) {
            errorMessage = "Please check your Internet connection and try again";
        } else {
            if (!accountStore.isConnected()) {
                errorMessage = "To be able check your positions, please configure your API Keys at Settings screen";
            } else {
                if ((errorMessage == null) || errorMessage.isEmpty()) {
                    errorMessage = "Couldn't load the data, please try again later";
                }
            }
        }

        view.showError(errorMessage);
    }

    public void openMarket(String marketName, String name) {
        Navigator.openNewCharts(activity, name, marketName);
    }

}
