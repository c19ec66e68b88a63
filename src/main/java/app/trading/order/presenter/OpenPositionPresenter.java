/*
 * Drives the open-positions screen: positions, prices and actions go out through PriceRepository,
 * and the callback classes report back by calling fetchOrders and the view. TradeGateway tells
 * whether API keys are connected and supplies lot and price decimals, while BillingBridge gates
 * the charts feature. The loading flag stops refreshIfIdle from starting a second load.
 * selectedPosition is set by loadClosePrice or confirmClose, cleared by clearSelection, and used
 * by submitMarketOrder and submitLimitOrder. onDestroy sets ready, which the callbacks check
 * before they touch the view.
 */
package app.trading.order.presenter;

import android.content.Context;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PriceRepository;
import app.data.callbacks.TradeGateway;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.views.TransferView;
import app.trading.model2.TickerData;
import app.util.LocaleConstants;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenPositionPresenter extends ProviderBase implements TransferView {

    private String currency = "BTC";
    private TradeGateway apiKeyStore;
    TransferViewCallbacks view;
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    protected Context context;
    private BillingBridge priceRepo;
    /**
     * Set by fetchOrders and cleared when the key check fails; while it is set, refreshIfIdle does
     * nothing.
     */
    boolean loading = false;
    int retryCount = 0;
    private PriceRepository orderRepo;
    private String symbol;
    private TickerData selectedPosition;

    public OpenPositionPresenter(TransferViewCallbacks view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.apiKeyStore = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.orderRepo = new PriceRepository(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.priceRepo = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /**
     * Marks the presenter as loading, resets retryCount and switches the view to its loading state
     * before sending the request, so the callback starts from a clean screen.
     */
    final void fetchOrders() {
        this.loading = true;
        retryCount = 0;
        String currencyName = currency;
        String symbolName = this.symbol;
        view.showLoadingView();
        view.hideEmptyView();
        view.hideErrorView();
        this.orderRepo.requestBalance(currencyName, symbolName, new ClosedPositionsCallback2(this));
    }

    /**
     * Loads only when API keys are connected. Otherwise it clears the loading and empty views,
     * shows an error and clears the loading flag so that a later refreshIfIdle can try again.
     */
    private void checkKeysAndFetch() {

        view.hideErrorView();

        if (this.apiKeyStore.isConnected()) {
            fetchOrders();
        } else {
            view.hideLoadingView();
            view.hideEmptyView();
            // The empty message lets validateAndShowError pick the text; since the key check has
            // just failed, it shows either the network message or the API-key message.
            validateAndShowError("");
            this.loading = false;
        }
    }

    public void refreshIfIdle() {
        if (!this.loading) {
            checkKeysAndFetch();
        }
    }

    public void refresh() {
        checkKeysAndFetch();
    }

    /**
     * Opens the margin view for the position at 0.0, shows its loading state and requests the
     * ticker, whose reply goes to BalanceLoadCallback.
     */
    public void loadClosePrice(TickerData position) {

        selectedPosition = position;
        view.showTransferMargin(position, 0.0);
        view.showTransferMarginLoading();
        orderRepo.requestTicker(position.getUrl(), position.getName(), new BalanceLoadCallback(this));
    }

    /**
     * Opens the charts screen for the position's market with an empty close price, but only when
     * checkFeature(1) passes and position is not null.
     */
    public void onPositionSelected(TickerData position) {

        // Check if feature is allowed
        if ((priceRepo.checkFeature(1)) && position != null) {

            // Open Charts Activity
            showOrderDetails("", position.getMarketId());
        }
    }

    /**
     * Sends the cancel request built from the position's url, market id and summary;
     * CancelOrderCallback2 hides the loading view and reloads the orders on success.
     */
    public void cancelOrder(TickerData position) {
        view.showLoadingView();
        String subject = position.getUrl();
        String desc = position.getMarketId();
        String detail = position.getSummary();
        view.showLoadingView();
        orderRepo.requestDepth(subject, desc, detail, new CancelOrderCallback2(this));
    }

    public void showEmpty() {
        view.showEmptyMessage("There are no open positions at this time");
    }

    private void askCancelOrder(TickerData position) {

        String message = context.getString(R.string.cancel_close_order_message);
        this.view.showCloseConfirmation(message, position);
    }

    /**
     * Releases the gateway and billing helpers and sets ready, after which the callbacks ignore
     * late replies.
     */
    public void onDestroy() {
        this.apiKeyStore.dispose();
        this.priceRepo.release();
        this.ready = true;
    }

    public void clearSelection() {
        view.hideTransferMarginView();
        selectedPosition = null;
    }

    /**
     * Fits a typed price to the pair's lot step and decimals, then passes the result to the view;
     * text that does not parse counts as 0.0. For example, when getLotDecimals returns 2, an input
     * of 7.9 gives a factor of 3 and becomes 6.0. The value is then cut, not rounded, to the
     * pair's decimals, so 1.23456 with 3 decimals becomes 1.234.
     */
    public void applyRoundedPrice(TickerData position, String value) {
        if (value != null) {

            double numberValue = 0.0;
            try {
                numberValue = Double.parseDouble(value);
            } catch (NumberFormatException ignored) { }

            try {

                int subCount = apiKeyStore.getLotDecimals(position.getUrl(), position.getMarketId(), numberValue);
                if (subCount > 0) {
                    // The int cast drops the remainder, so the value goes down to a whole multiple
                    // of subCount; a result of zero or less leaves the value unchanged.
                    int factor = (int) (numberValue / subCount);
                    numberValue = factor * subCount;
                }

                // Calculate rounded price
                int decimals = apiKeyStore.getPairDecimals(position.getUrl(), position.getMarketId(), numberValue);

                String decimalFormat = "";
                for (int i=0; i < decimals; i++) {
                    decimalFormat += "#";
                }
                // Builds the pattern from the decimals count: 3 gives "#.###", and 0 gives just
                // "#" with no decimal point.
                decimalFormat = "#" + (!decimalFormat.isEmpty() ? "." + decimalFormat : decimalFormat);

                // Create Big Decimal
                BigDecimal decimal = new BigDecimal(numberValue).setScale(8, RoundingMode.HALF_DOWN);

                // Create a DecimalFormat that fits the expected format
                DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

                // setRoundingMode is used to set the rounding mode.
                formatter.setRoundingMode(RoundingMode.DOWN);
                formatter.applyPattern(decimalFormat);

                numberValue = Double.valueOf(formatter.format(decimal));

                // Display Rounded Amount
                view.updatePositionMargin(position, numberValue);

            } catch (Exception ex) {
                // Any exception in this block is only logged, and the view keeps its previous
                // value.
                ex.printStackTrace();
            }

        }
    }

    final void showToast(String message) {
        if (activity != null) {
            activity.showSnackbar(message);
        }
    }

    public void closePosition(TickerData position, String amount, boolean isMarketOrder) {
        confirmClose(position, amount, isMarketOrder);
    }

    public void onAddMarginSelected() {
        view.showAddMarginView();
    }

    public void onRemoveMarginSelected() {
        view.showRemoveMarginView();
    }

    public void onCloseComplete() {
        view.hideTransferMarginView();
    }
    
    public void onStart() {
    }

    /**
     * Picks the error text in priority order: no network first, then missing API keys, then the
     * caller's message, with a generic text when that message is null or empty.
     */
    final void validateAndShowError(String message) {


        ConnectivityMonitor connectionMonitor = ConnectivityMonitor.getInstance(this.context);
        if (!connectionMonitor.isNetworkAvailable()) {
            message = "Please check your Internet connection and try again";
        } else if (!apiKeyStore.isConnected()) {
            message = "To be able check your positions, please configure your API Keys at Settings screen";
        } else if (message == null || message.isEmpty()) {
            message = "Couldn't load the data, please try again later";
        }

        view.showErrorMessage(message);
    }

    /**
     * Places a market order for selectedPosition, which must already have been set by
     * loadClosePrice or confirmClose; text that does not parse becomes 0.0.
     */
    public void submitMarketOrder(String quantity) {
        double value = 0.0;
        try {
            value = Double.valueOf(quantity);
        } catch (NumberFormatException ignored) { }
        placeOrder(selectedPosition, value, true);
    }

    /**
     * Shows the margin loading state, then sends the amount and order type for the position's
     * market; SimpleActionCallback handles the reply.
     */
    public void placeOrder(TickerData position, double modifyAmount, boolean isMarketOrder) {

        view.showTransferMarginLoading();
        orderRepo.requestTransfer(modifyAmount, isMarketOrder, position.getMarketId(), new SimpleActionCallback(this));
    }

    public void modifyOrder(TickerData position, double modifyAmount, String viewId) {
        this.view.showLoadingView();
        this.orderRepo.requestConversion(position.getMarketId(), modifyAmount, viewId, new ClosePositionCallback(this));
    }

    /**
     * Maps the flag to the type string "market" or "limit" and passes it to modifyOrder with the
     * parsed quantity, which is 0.0 when the text does not parse.
     */
    public void submitOrder(TickerData position, String quantity, boolean isMarketOrder) {
        String type = "limit";
        if (isMarketOrder) {
            type = "market";
        }

        double value = 0.0;
        try {
            value = Double.valueOf(quantity);
        } catch (NumberFormatException ignored) { }
        this.modifyOrder(position, value, type);
    }

    public void onPositionClicked(TickerData position) {
        cancelOrder(position);
    }

    public void showOrderDetails(String closePrice, String market) {

        Navigator.openNewCharts(this.activity, market, closePrice);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void requestCancel(TickerData position) {

        askCancelOrder(position);
    }

    /**
     * Same as submitMarketOrder, but for a limit order.
     */
    public void submitLimitOrder(String quantity) {
        double value = 0.0;
        try {
            value = Double.valueOf(quantity);
        } catch (NumberFormatException ignored) { }
        placeOrder(selectedPosition, value, false);
    }


    /**
     * Checks the close request and builds the confirmation text; a limit close with an empty price
     * stops with a prompt. The action is SELL when position.getLow() is above zero and BUY
     * otherwise, so a value of 2.0 on market M as a market order gives "SELL 2.0 contracts of M at
     * market price?".
     */
    private void confirmClose(TickerData position, String amountStr, boolean isMarketOrder) {

        if (!isMarketOrder && amountStr.isEmpty()) {
            view.showAttentionDialog("Please select a closing price.");
            return;
        }

        // Stored so that a later submit from the confirmation dialog acts on this position.
        selectedPosition = position;
        String modalTitle = context.getString(R.string.close_position_margin_confirmation_title);
        double amount = position.getLow();
        String action = (amount > 0) ? context.getString(R.string.sell_title).toUpperCase() : context.getString(R.string.buy_title).toUpperCase();

        String amountDesc = (!isMarketOrder) ? amountStr : "market price";
        String modalMessage = action + " " + amount + " contracts of " + position.getMarketId() + " at " + amountDesc + "?";
        this.view.showConfirmDialog(modalMessage, modalTitle, position, amountStr, isMarketOrder);
    }


}
