/*
 * Drives a technical-analysis screen from the two symbols given to the constructor and a purchase
 * flag read through the billing bridge. Besides start, hideLoading and openTradingView, it offers
 * showInfo, which anchors a popup with fixed explanatory text to a view. resume, release, onStop
 * and onDestroy have empty bodies.
 */
package app.chart.presenter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.billing.purchase.BillingBridge;
import app.base.model.ProviderBase;
import app.crypto.client.features.charts.presentation.contract.TechnicalContract;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import com.profittrading.forkraken.R;

import rx.schedulers.Schedulers;

/**
 * This presenter fetches no data. start hands the symbols and purchase state to the view, and
 * openTradingView opens the TradingView technicals page.
 */
public class TechnicalPresenter extends ProviderBase implements TechnicalContract {

    protected Context context;
    protected Activity activity;
    private TechnicalContract.Presenter view;
    private String market;
    private String currency;
    private boolean purchased = false;
    private BillingBridge billingBridge;

    /**
     * currency comes before market here, the reverse of the chart presenters' market-then-quote
     * order.
     */
    public TechnicalPresenter(TechnicalContract.Presenter view, Context context, Activity activity, String currency, String market) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.currency = currency;
        this.market = market;

        this.billingBridge = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /**
     * Purchase state is re-read on every start. showLoading is called here, but only hideLoading
     * hides it.
     */
    private void loadData() {
        purchased = billingBridge.isPurchased();
        view.showLoading();
        view.loadChart(currency, market, purchased);
    }

    @Override
    public void release() {

    }

    @Override
    public void resume() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    @Override
    public void start() {
        this.loadData();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void openTradingView() {
        String url = "https://www.tradingview.com/symbols/%1$s/technicals/";
        // %1$s receives market and currency joined with no separator; for example market BTC and
        // currency USD give the path segment BTCUSD.
        url = String.format(url, market + currency);
        Navigator.openUrl(activity, url);
    }

    /**
     * The text is one string whose three paragraphs are split by blank lines; showPopup shows
     * nothing when anchor is null.
     */
    public void showInfo(View anchor) {
        String info = "Technical analysis are based on indicator ratings from TradingView screener. Once a certain condition is met for an indicator it typically means that it’s a good time to buy/sell.\n" +
                "\n" +
                "Important: Neither Lumora nor TradingView don't advise anyone to (blindly) buy or sell any financial instrument based on the Buy/Sell ratings. It merely indicates that certain indicator conditions are met and can help users spot potential trades if it fits their strategy. Buy/Sell ratings should not be considered as trading recommendations.\n" +
                "\n" +
                "You can find more info about this analysis by pressing the link below.";
        showPopup(anchor, info);
    }

    private void showPopup(View anchor, String info) {
        if (anchor != null) {
            // A new PopupWindow is built on each call, and this class keeps no reference to it.
            PopupWindow popWindow = new PopupWindow(context);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout root's own size attributes are ignored
            // and the WRAP_CONTENT values set below decide the size.
            View viewGroup = layoutInflater.inflate(R.layout.popup_content_rd, null);
            popWindow.setContentView(viewGroup);

            popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setOutsideTouchable(true);
            popWindow.setFocusable(true);

            // The layout must contain a TextView with id info; otherwise findViewById returns null
            // and setText throws.
            TextView content = (TextView) viewGroup.findViewById(R.id.info);
            content.setText(info);

            // With this background set and setOutsideTouchable on, a touch outside the popup
            // dismisses it.
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            int xoff = 0;
            // showAsDropDown takes its offsets in pixels, so this shift does not scale with screen
            // density.
            int yoff = -680;
            popWindow.showAsDropDown(anchor, xoff, yoff, Gravity.TOP);
        }
    }

}
