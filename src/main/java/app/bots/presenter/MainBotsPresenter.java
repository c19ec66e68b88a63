/*
 * Drives the grid bots screen: it loads the user's grids through ArticlePresenter, gates grid
 * creation on login, purchase and a grid limit, and routes start, stop, delete and detail actions.
 * Loaded grids arrive in GridListCallback, which fills grids and gridCount and asks imageLoader
 * for quotes. Start and stop send a request to ArticlePresenter and reload the list at once,
 * without waiting for the reply. onStop releases the session and disposes the gateway.
 */
package app.bots.presenter;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.feed.presenter.ArticlePresenter;
import app.base.model.ProviderBase;
import app.reader.callback.ListView;
import app.trading.model.StockPosition;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class MainBotsPresenter extends ProviderBase implements ListView {
    /**
     * Number of grids from the last non-empty load; onCreateGrid compares it with
     * ArticlePresenter's page count before a new grid may be created.
     */
    int gridCount;
    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragment;
    /**
     * Gateway that GridListCallback uses to fetch a quote for each loaded grid.
     */
    TradeGateway imageLoader;
    BillingBridge session;
    ListView.ListListener view;
    /**
     * Grids from the current load; loadGrids clears them and GridListCallback fills them.
     */
    ArrayList<StockPosition> grids;
    private boolean isLoading = false;

    public MainBotsPresenter(ListView.ListListener view, Context context, MainRDActivity activity, Fragment fragment) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.imageLoader = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.session = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.gridCount = 0;
        this.grids = new ArrayList();
    }

    private void initSession() {
        // Both clients are connected only for a logged-in session that still needs syncing.
        if (this.session.isLoggedIn() && this.session.needsClientSync()) {
            this.session.connectClient(this.activity, null);
            this.session.connectSecondaryClient(this.activity, null);
        }
    }

    /**
     * Loads the sponsor's image into the sponsor item while the sponsor is on, and hides the item
     * otherwise.
     */
    final void showGridsOrEmpty() {
        if (this.session.hasSessionToken()) {
            this.view.loadSponsorIcon(this.session.getSessionToken());
        } else {
            this.view.hideSponsorMenuItem();
        }
    }

    private void loadGrids() {
        this.grids.clear();
        // Logged-out users get the empty view at once and no request is made; gridCount keeps its
        // previous value.
        if (this.session.isLoggedIn()) {
            this.view.showLoadingView();
            this.view.hideEmptyView();
            ArticlePresenter.getInstance(this.context).loadItems(new GridListCallback(this));
            return;
        }
        this.view.hideLoadingView();
        this.view.showEmptyView("Create your grid bots to start making profits now");
    }

    public void onLogout() {
        this.activity.showTradingOrders();
    }

    public void onRefresh() {
        this.view.hideErrorView();
        loadGrids();
    }

    public void onFaq() {
        this.view.hideSharingView();
    }

    public void onShareLink() {
        Navigator.openUrl(this.activity, this.session.getSupportUrl());
    }

    public void onStart() {
        initViews();
        initSession();
        // If the session status is not loaded yet, a ReloadListener bound to this presenter is
        // registered with the session instead of updating the sponsor item now.
        if (this.session.isStatusLoaded()) {
            showGridsOrEmpty();
        } else {
            this.session.addRefreshListener(new ReloadListener(this));
        }
    }

    public void onStop() {
        this.session.release();
        this.imageLoader.dispose();
    }

    private void initViews() {
    }

    public void onPause() {
    }

    public void onTutorial() {
        String email = this.session.getUserEmail();
        // The device id is read from Settings.Secure ANDROID_ID, and the email attribute is added
        // only when the session has a non-empty email.
        String deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
        if (email == null || email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial").putCustomAttribute("userDevice", deviceId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial").putCustomAttribute("email", email).putCustomAttribute("userDevice", deviceId));
        }
        Navigator.openTradingBotTutorial(this.activity, true);
    }

    public void onTutorialClick() {
        onTutorial();
    }

    public void onGridsUpdated() {
        showGridsOrEmpty();
    }

    public void onCreateGrid() {
        if (this.session.isLoggedIn()) {
            // The checks run in order: login, then a present and valid purchase, then the limit.
            // With gridCount 3 and a page count of 3 the max bots message is shown.
            if (!this.session.hasPurchase() || !this.session.isPurchaseValid()) {
                this.view.showPremiumNotEnabledMessage();
            } else if (this.gridCount >= ArticlePresenter.getInstance(this.context).getPageCount()) {
                this.view.showMaxBotsReachedMessage();
            } else {
                Navigator.openCreateGridBot(this.activity);
            }
        } else {
            this.view.showPremiumNotEnabledAlert();
        }
    }

    public void onGridInfo(StockPosition grid) {
        Navigator.openNewCharts(this.activity, grid.getSymbol(), grid.getExchange());
    }

    public void onGridStarted(StockPosition grid) {
        grid.setHedged(true);
        grid.setReinvested(true);
        // The list reload does not wait for the details request; any error from that request
        // arrives later through GridErrorCallback.
        ArticlePresenter.getInstance(this.context).fetchDetails(grid, new GridErrorCallback(this));
        loadGrids();
    }

    public void onGridDetail(StockPosition grid) {
        // A grid whose index is -1 gets an attention dialog instead of the detail screen; any
        // other grid is stored as ArticlePresenter's selected item before the screen opens.
        if (grid.getIndex() == -1) {
            this.view.showAttentionDialog("Grid detail is not available while initializing");
            return;
        }
        ArticlePresenter.getInstance(this.context).setSelectedItem(grid);
        Navigator.openGridBotDetail(this.activity);
    }

    public void onGridDeleted(StockPosition grid) {
        ArticlePresenter.getInstance(this.context).deleteItem(grid);
    }

    public void onGridRemoved(StockPosition grid) {
        this.view.showSharingView(grid);
    }

    public void onGridStopped(StockPosition grid) {
        grid.setHedged(true);
        // Close time is in whole seconds: 5,999 ms since the epoch becomes 5.
        grid.setCloseTime(System.currentTimeMillis() / 1000);
        ArticlePresenter.getInstance(this.context).refreshDetails(grid, new GridUpdateCallback(this, grid));
        loadGrids();
    }

    public void onViewClicked(View view) {
        if (view != null) {
            // The click is handed to ViewClickRunnable after 100 ms on a Handler bound to the
            // calling thread's Looper; a null view is ignored.
            new Handler().postDelayed(new ViewClickRunnable(this, view), 100);
        }
    }
}
