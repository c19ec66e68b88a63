/*
 * Runs the buy-order screen: it shows last, bid and ask prices, a buy form with units, price and
 * total fields, two candlestick charts, an order-book depth chart and a short list of open orders.
 * onActivityCreated creates a TradingPresenter, and the fragment then forwards lifecycle events
 * and user taps to it. The presenter calls back the many view methods here to fill fields, switch
 * overlays and feed chart data. The hidden flag is shared by onHiddenChanged, menu inflation and
 * isActive. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, where
 * the presenter also releases its resources.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;

import app.base.fragment.ViewFragment;
import app.chart.adapters.OrderBookAdapter;
import app.trading.model2.Candle;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;
import app.trade.views.OrdersView;
import app.trading.order.presenter.TradingPresenter;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Most public methods are OrdersViewCallbacks driven by the presenter. Judge each one by its body,
 * not its name: for example, hideTitle configures the enhanced chart and showTakeProfit configures
 * the order-book chart.
 */
public class BuyFragment extends ViewFragment implements OrdersView.OrdersViewCallbacks {

    /**
     * Holds the title last passed to showGroup or showRows. It is stored only when the matching
     * chart view exists.
     */
    private String coinName;

    /**
     * Loaded from assets in onActivityCreated and used for the order-book chart's axis and legend
     * text. It is null before then.
     */
    protected Typeface typeface;

    /**
     * Shared US-locale formatter whose rounding and pattern are set in onActivityCreated.
     * setLimit(double) uses it for the total field, so 0.123456789 shows as 0.12345678 and 5 shows
     * as 5.00.
     */
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Formats 24-hour hour and minute, using the default locale because none is passed.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Formats day, month and two-digit year, also in the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");

    /**
     * Created in onActivityCreated and released in onDestroyView. The visibility and teardown
     * callbacks check it for null.
     */
    TradingPresenter presenter;
    /**
     * Kept from ButterKnife.bind so onDestroyView can unbind, which nulls the bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Mirrors the last value onHiddenChanged received. onCreateOptionsMenu reads it to skip
     * inflating the menu, and isActive reads it too.
     */
    private boolean hidden;

    /**
     * Set by a cast in onActivityCreated. Until then onCreateOptionsMenu leaves the menu empty.
     */
    private MainActivity mainActivity;

    /**
     * Compact candlestick chart: setupChart styles it, showRows fills it and clearChart empties
     * it.
     */
    CandleStickChart mChart;

    /**
     * Larger candlestick chart: hideTitle styles it, showGroup fills it and clearEnhancedChart
     * empties it.
     */
    CandleStickChart mEnhancedChart;

    /**
     * Depth chart with rate on the x axis and total on the y axis. showTakeProfit styles it and
     * showOrder fills it.
     */
    LineChart mOrderBookChart;

    ViewGroup mEnhancedChartContainer;

    ViewGroup mNormalChartView;

    ViewGroup mChartsIconView;

    /**
     * Overlay that showDisabledOverlay shows and hideDialog hides.
     */
    View mDisableView;

    /**
     * Along with the bid and last views, tapping it copies its displayed price into the price
     * field. clearForm and enablePriceViews switch whether these views take taps.
     */
    View mAskView;

    View mBidView;

    View mLastView;

    View mPromotedCoinView;

    Button mBuyButton;

    TextView mBuyInfoLabel;

    TextView mAmountValue;

    TextView mFeeLabel;

    /**
     * setOptions and showRetryState reset the three price labels to 0.00000000.
     */
    TextView mLastValue, mBidValue, mAskValue, mCurrentMarketBalance, mPromotedCoinText;

    /**
     * The units, price and total inputs get their editor-action and focus listeners in setOptions.
     * setVolume, setPrice and setLimit(double) write them, and each blanks its field when given
     * zero.
     */
    EditText mUnitsValue;

    EditText mPriceValue;

    EditText mTotalValue;

    EditText mCoinEditText;

    ImageView mOrderTypeInfo;

    ImageView mTotalBuyArrow;

    View mTotalContainerView;

    Spinner mMarketSpinner;

    Spinner mOrderTypeSpinner;

    Spinner mCustomTradingMarketSpinner;

    Spinner mCustomTradingCoinSpinner;

    /**
     * Hidden by showValidation and shown by showTotalSpinner. The total container is clickable
     * only while the spinner shows.
     */
    CustomSelectableSpinner mTotalSpinner;

    View mOrderTypeView;

    /**
     * Overlay that showDialog shows and enableButtons hides. Tapping it submits the coin text
     * through onDismissKeyboardView.
     */
    View mDismissKeyboardView;

    RecyclerView mOpenTradesRecyclerView;

    /**
     * Replaced on every showCharts call and null before the first one, so refreshOpenTrades does
     * nothing until then.
     */
    private OrderBookAdapter openTradesAdapter;

    ProgressBar mProgressLoadCoin;

    View mNormalMarketView;

    ViewGroup mOpenTradesIconView;

    ViewGroup mOrderbookIconView;

    ViewGroup mEnhancedOpenTradesContainer;

    ViewGroup mEnhancedOrderbookContainer;

    View mChartLoadingView;

    ProgressBar mChartProgressLoading;

    View mEnhancedChartLoadingView;

    ProgressBar mEnhancedChartProgressLoading;

    ViewGroup mEnhancedChartView;

    /**
     * Overlay over the price input: hidePrompt shows it and enablePriceInput hides it.
     */
    View mDisablePriceView;

    View mCustomMarketView;

    /**
     * This field and clubItem are looked up after menu inflation. They are null when the menu was
     * left empty, so every method that uses them checks for null first.
     */
    MenuItem customIconItem;

    private MenuItem clubItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView comes from the ViewFragment base. Binding must happen here, before
        // onActivityCreated starts the presenter, which writes to these views.
        View v = createView(inflater, container, savedInstanceState, com.profittrading.forkraken.R.layout.fragment_buy);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Rounding mode DOWN truncates instead of rounding, so 1.239999999 formats as 1.23999999
        // rather than 1.24.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Requires at least two and at most eight fraction digits.
        decimalFormat.applyPattern("0.00######");
        // The font is read from assets each time the activity is created. The order-book chart
        // uses it later.
        typeface = Typeface.createFromAsset(mainActivity.getAssets(), "MuseoSans_500.otf");

        // context is inherited from the base fragment. The fragment is passed twice, together with
        // the activity.
        presenter = new TradingPresenter(this, context, (MainActivity) getActivity(), this);
        // Setup can call back into the view methods at once, which works because onCreateView has
        // already bound the views.
        presenter.initializeScreen();

        // The visibility flag starts false until onHiddenChanged reports otherwise.
        hidden = false;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag is stored first so isActive and the next menu inflation see the new state.
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Shown: updates resume. Hidden: updates pause. The null checks cover calls that arrive
        // before onActivityCreated has created the presenter.
        if (!hidden) {
            if (presenter != null) presenter.resumeUpdates();
        } else {
            if (presenter != null) presenter.pauseUpdates();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing removes items other fragments added, so while this fragment is hidden or not
        // yet attached to its activity the menu stays empty.
        menu.clear();

        if(mainActivity != null) {
            if (inflater != null && !hidden) {
                inflater.inflate(com.profittrading.forkraken.R.menu.buy_fragment_menu, menu);
            }
        }

        // findItem returns null when nothing was inflated. Both fields then stay null, which the
        // icon methods guard against.
        customIconItem = menu.findItem(com.profittrading.forkraken.R.id.custom_icon_buy);
        clubItem = menu.findItem(com.profittrading.forkraken.R.id.club);

        // Called after the items are captured so the presenter can show or hide them through
        // showPositions, resetButtons and hideCustomIcon.
        presenter.updateButtonStates();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item is handled by the presenter and returns true. Any other id returns false
        // so other handlers can take it.
        switch (item.getItemId()) {
            case com.profittrading.forkraken.R.id.share:
                presenter.shareApp();
                return true;
            case com.profittrading.forkraken.R.id.btc_chart_buy:
                presenter.openBtcUsdPair();
                return true;
            case com.profittrading.forkraken.R.id.refresh_buy:
                presenter.retryIfIdle();
                return true;
            case com.profittrading.forkraken.R.id.custom_icon_buy:
                presenter.openAccountPage();
                return true;
            case com.profittrading.forkraken.R.id.club:
                presenter.onClubIconClicked();
                return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter reloads everything each time the fragment returns to the foreground.
        presenter.refreshAll();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Updates stop while paused. onResume starts them again through refreshAll.
        presenter.stopUpdates();
    }

    public void onOrderTypeInfoClicked() {
        presenter.showOrderTypeInfo();
    }

    public void onTotalContainerViewClicked() {
        // Forwards a tap on the total container to the spinner so its dropdown opens. The
        // container takes taps only after showTotalSpinner.
        mTotalSpinner.performClick();
    }

    public void onBuyButtonClicked() {
        // Clearing focus fires the focus-change listeners set in setOptions before validation
        // reads the form.
        mPriceValue.clearFocus();
        mUnitsValue.clearFocus();

        presenter.validateAndConfirm();
    }

    public void onChartIconClicked() {
        presenter.openMarketDetails();
    }

    public void onEnhancedChartIconClicked() {
        // The chart, order-book and open-trades icons act as one tab group. Each handler selects
        // its own icon and clears the other two.
        presenter.disableOrderControls();

        mChartsIconView.setSelected(true);
        mOrderbookIconView.setSelected(false);
        mOpenTradesIconView.setSelected(false);
    }

    public void onEnhancedOrderbookIconClicked() {
        presenter.clearFormFields();
        mChartsIconView.setSelected(false);
        mOrderbookIconView.setSelected(true);
        mOpenTradesIconView.setSelected(false);
    }

    public void onOpenTradesIconClicked() {
        presenter.resetButtons();

        mChartsIconView.setSelected(false);
        mOrderbookIconView.setSelected(false);
        mOpenTradesIconView.setSelected(true);
    }

    public void onDismissKeyboardView() {
        // The typed coin text goes to the presenter as the chosen market, the view refreshes, and
        // only then does the input lose focus.
        presenter.onMarketSelected(mCoinEditText.getText().toString());
        presenter.refreshView();

        mCoinEditText.clearFocus();
    }

    public void onBidViewClicked() {
        // The displayed bid text is copied into the price field and passed to the presenter
        // directly, so the presenter learns of the change even if setText fires no listener. The
        // ask and last handlers below work the same way.
        String text = mBidValue.getText().toString();

        mPriceValue.setText(text);
        presenter.onPriceChanged(text);
    }

    public void onAskViewClicked() {
        String text = mAskValue.getText().toString();

        mPriceValue.setText(text);
        presenter.onPriceChanged(text);
    }

    public void onLastViewClicked() {
        String text = mLastValue.getText().toString();

        mPriceValue.setText(text);
        presenter.onPriceChanged(text);
    }

    @Override
    public void showMarket() {
        // Shows the service-down text in an info dialog.
        DialogHelper.showInfoDialog(context,
                "Info",
                context.getString(com.profittrading.forkraken.R.string.service_down_error_text),
                false
        );
    }

    /**
     * The presenter may call these callbacks, but they have no effect on this screen.
     */
    @Override
    public void showEditDialog() { }

    @Override
    public void hideEditDialog() { }

    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() { }

    @Override
    public void refreshMarket() { }

    @Override
    public void refreshBalance() { }

    @Override
    public void addItems(ArrayList<String> list, int initialPosition) {
        // Fills the order-type spinner. The listener is attached before setSelection, so the
        // initial selection can reach the listener as well.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, com.profittrading.forkraken.R.layout.spinner_order_type_main_item, list);
        dataAdapter.setDropDownViewResource(com.profittrading.forkraken.R.layout.spinner_order_type_layout);
        mOrderTypeSpinner.setAdapter(dataAdapter);

        mOrderTypeSpinner.setOnItemSelectedListener(new BuyOrderTypeSelectedListener(this));

        if (mOrderTypeSpinner != null) {
            mOrderTypeSpinner.setSelection(initialPosition);
        }
    }

    @Override
    public void showList(ArrayList<String> list, int initialPosition) {
        // Fills the market spinner the same way. With one or no entries there is nothing to
        // choose, so the spinner is disabled below.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, com.profittrading.forkraken.R.layout.spinner_fiat_main_item, list);
        dataAdapter.setDropDownViewResource(com.profittrading.forkraken.R.layout.spinner_wallet_fiat_layout);
        mMarketSpinner.setAdapter(dataAdapter);
        mMarketSpinner.setOnItemSelectedListener(new BuyAccountSelectedListener(this));

        if (mMarketSpinner != null) {
            mMarketSpinner.setSelection(initialPosition);
        }

        // Disable if no items are present or if there's only one item
        if (list == null || list.isEmpty() || list.size() == 1) {
            // A CLEAR filter with color 0 makes the background draw nothing, which hides the
            // dropdown arrow along with disabling the spinner.
            mMarketSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
            mMarketSpinner.setEnabled(false);
        }
    }

    @Override
    public void setPair(String from, String to) { }

    @Override
    public void setStatus(String status) { }

    @Override
    public void setNote(String note) { }

    @Override
    public void setSymbol(String symbol) {
        // Shows the given text as the body of an info dialog.
        DialogHelper.showInfoDialog(context,
                "Attention",
                symbol,
                false
        );
    }

    @Override
    public void setCurrency(String currency) {
    }

    @Override
    public void setLabel(double volume, String currency) {
        try {
            // new BigDecimal(double) takes the exact binary value, and setScale(8) rounds it to 8
            // places. The formatter then truncates to its pattern. For example, volume 1.23456789
            // with BTC gives "(1.234567BTC)", and 12.349 with USD gives "(12.34USD)". A NaN or
            // infinite volume throws here and the label keeps its old text.
            BigDecimal bigDecimal = new BigDecimal(volume).setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat nf = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            nf.setRoundingMode(RoundingMode.DOWN);

            if (currency != null && currency.equalsIgnoreCase("USD")) {
                nf.applyPattern("0.00");
            } else {
                nf.applyPattern("0.00####");
            }

            // The currency code follows the number with no space, inside parentheses.
            final String amount = "(" + nf.format(bigDecimal) + currency + ")";

            mCurrentMarketBalance.setText(amount);
        } catch (Exception nfe) { }
    }

    @Override
    public void showMessage(String message) {
        // Shows the message in a cancel dialog whose buttons report to BuyCallbackListener.
        DialogHelper.showCancelDialog(context,
                "Attention",
                message,
                new BuyCallbackListener(this)
        );
    }

    @Override
    public void disableButtons() {
        // Hides the enhanced chart container. showAll shows it again.
        if (mEnhancedChartContainer != null) {
            mEnhancedChartContainer.setVisibility(GONE);
        }
    }

    @Override
    public void resetSell() {
        // Hides the compact chart's loading overlay and spinner. showChartLoading shows them.
        if (mChartLoadingView != null) {
            mChartLoadingView.setVisibility(GONE);
            mChartProgressLoading.setVisibility(GONE);
        }
    }

    @Override
    public void enableButtons() {
        // Hides the overlay that showDialog shows.
        mDismissKeyboardView.setVisibility(GONE);
    }

    @Override
    public void resetButtons() {
        // Shows the club menu item. showPositions hides it.
        if (clubItem != null) {
            clubItem.setVisible(true);
        }
    }

    @Override
    public void showTitle(String text) {
        // A new popup is built on each call and anchored below the order-type info icon. Being
        // focusable and outside-touchable lets a tap elsewhere dismiss it. The empty
        // BitmapDrawable set below is there because older Android versions dismiss on outside
        // touches only when a background is set.
        PopupWindow popup = new PopupWindow(context);
        // Inflated with no parent, so the popup's own wrap-content sizes decide its layout.
        View popupContent = getLayoutInflater().inflate(com.profittrading.forkraken.R.layout.popup_content, null);

        // Set content view
        popup.setContentView(popupContent);

        // Set height and width
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

        // Set touchable
        popup.setOutsideTouchable(true);

        // Set focusable
        popup.setFocusable(true);

        // Set the info text
        TextView tv = popupContent.findViewById(com.profittrading.forkraken.R.id.info);
        // The text passed in becomes the popup body.
        tv.setText(text);

        // Set background drawable
        popup.setBackgroundDrawable(new BitmapDrawable());

        // Show like drop down
        popup.showAsDropDown(mOrderTypeInfo);
    }

    @Override
    public void hideTitle() {
        // Applies to the enhanced chart the same style setupChart gives the compact chart, except
        // that there is no null check here.
        mEnhancedChart.setBackgroundColor(Color.WHITE);
        mEnhancedChart.getDescription().setEnabled(false);

        // Value labels are drawn only while fewer than 10 entries are visible. With 8 candles they
        // show; with the 30-wide window showGroup sets, they stay hidden.
        mEnhancedChart.setMaxVisibleValueCount(10);
        mEnhancedChart.setPinchZoom(false);
        mEnhancedChart.setDrawGridBackground(false);

        XAxis xAxis = mEnhancedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        mEnhancedChart.getAxisLeft().setEnabled(false);

        YAxis rightAxis = mEnhancedChart.getAxisRight();
        // Asks for about four price labels without forcing exactly four.
        rightAxis.setLabelCount(4, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        // Leaves 10 percent of the range as padding above the highest and below the lowest value.
        rightAxis.setSpaceTop(10f);
        rightAxis.setSpaceBottom(10f);
        // A fixed 60-unit axis width keeps the plot from shifting as price labels grow or shrink.
        rightAxis.setMinWidth(60f);
        rightAxis.setMaxWidth(60f);
        rightAxis.setEnabled(true);

        mEnhancedChart.getLegend().setEnabled(false);
    }

    @Override
    public void setupChart() {
        // Compact chart style: white background, no description, price on the right axis only and
        // no legend.
        if (mChart != null) {
            mChart.setBackgroundColor(Color.WHITE);
            mChart.getDescription().setEnabled(false);

            mChart.setMaxVisibleValueCount(10);
            mChart.setPinchZoom(false);
            mChart.setDrawGridBackground(false);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);

            mChart.getAxisLeft().setEnabled(false);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setLabelCount(4, false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setSpaceTop(10f);
            rightAxis.setSpaceBottom(10f);
            rightAxis.setMinWidth(60f);
            rightAxis.setMaxWidth(60f);
            rightAxis.setEnabled(true);

            mChart.getLegend().setEnabled(false);
        }
    }

    public void clearEnhancedChart() {
        if (mEnhancedChart != null) {
            // clear drops the chart's data, so the chart falls back to its no-data display.
            mEnhancedChart.invalidate();
            mEnhancedChart.clear();
        }
    }

    public void clearChart() {
        if (mChart != null) {
            mChart.invalidate();
            mChart.clear();
        }
    }

    public void clearOrderBookChart() {
        if (mOrderBookChart != null) {
            mOrderBookChart.invalidate();
            mOrderBookChart.clear();
        }
    }

    public void refreshOpenTrades() {
        if (openTradesAdapter != null) {
            // Empties the current adapter instead of loading new rows. Before the first showCharts
            // call there is nothing to clear.
            openTradesAdapter.clear();
        }
    }

    @Override
    public boolean isActive() {
        // The screen is active unless onHiddenChanged last reported it hidden.
        return !this.hidden;
    }

    @Override
    public void showEmptyList() {
        // Shows the order-book container. hideCharts hides it.
        if (mEnhancedOrderbookContainer != null) {
            mEnhancedOrderbookContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideList() {
        // Shows the compact chart view. hideNormalChart hides it.
        if (mNormalChartView != null) {
            mNormalChartView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideNormalChart() {
        if (mNormalChartView != null) {
            mNormalChartView.setVisibility(GONE);
        }
    }

    @Override
    public void setFlag(String newFlag, boolean animate) {
        if (mBuyInfoLabel != null) {
            // The label fades to transparent over 200 ms, and only then does the end action
            // receive the new text. Without animation the text changes at once.
            if (animate) {
                mBuyInfoLabel
                        .animate()
                        .alpha(0)
                        .setDuration(200)
                        .withEndAction(new BuyInfoLabelRunnable(BuyFragment.this, newFlag))
                        .start();
            } else {
                mBuyInfoLabel.setText(newFlag);
            }
        }
    }

    @Override
    public void setOptions(ArrayList<String> fiat) {
        // Wires the coin input, then the units, price and total listeners, then resets every value
        // so a newly chosen market starts from a blank form.
        mCoinEditText.setOnEditorActionListener(new BuyEditorActionListener(this));
        // Removes any tint on the coin input's background.
        mCoinEditText.getBackground().clearColorFilter();

        mCoinEditText.setOnTouchListener(new BuyTouchListener(this));

        // The fee text is fixed and does not depend on market data.
        mFeeLabel.setText("(FEE 0.16% M\n0.26% TAKER)");

        mUnitsValue.setOnEditorActionListener(new BuyUnitsEditorActionListener(this));
        mUnitsValue.setOnFocusChangeListener(new BuyUnitsFocusListener(this));

        mPriceValue.setOnEditorActionListener(new BuyPriceEditorActionListener(this));
        mPriceValue.setOnFocusChangeListener(new BuyPriceFocusListener(this));

        mTotalValue.setOnEditorActionListener(new BuyTotalEditorActionListener(this));
        mTotalValue.setOnFocusChangeListener(new BuyTotalFocusListener(this));

        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");

        // These placeholders match the ones showRetryState writes.
        mLastValue.setText("0.00000000");
        mBidValue.setText("0.00000000");
        mAskValue.setText("0.00000000");
        mAmountValue.setText("(0.00)");

        // With a null list the total spinner gets no adapter and no listener. It is hidden by
        // showValidation either way.
        if (fiat != null) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, com.profittrading.forkraken.R.layout.spinner_buy_total_main_item, fiat);
            dataAdapter.setDropDownViewResource(com.profittrading.forkraken.R.layout.spinner_buy_total_layout);
            mTotalSpinner.setAdapter(dataAdapter);
            mTotalSpinner.setOnItemSelectedEvenIfUnchangedListener(new BuySelectedItemListener(this));
        }

        // The total spinner starts hidden until the presenter calls showTotalSpinner.
        showValidation();
        // The chart icon is the default selected tab.
        mChartsIconView.setSelected(true);
    }

    @Override
    public void showValidation() {
        // Hides the spinner and its arrow and makes the container take no taps, so
        // onTotalContainerViewClicked cannot open a hidden dropdown.
        if (mTotalSpinner != null) {
            mTotalSpinner.setVisibility(GONE);
            mTotalBuyArrow.setVisibility(GONE);
            mTotalContainerView.setClickable(false);
        }
    }

    @Override
    public void showTotalSpinner() {
        if (mTotalSpinner != null) {
            mTotalSpinner.setVisibility(VISIBLE);
            mTotalBuyArrow.setVisibility(VISIBLE);
            mTotalContainerView.setClickable(true);
        }
    }

    @Override
    public void setLastPrice(double price, int decimalPlace, boolean animate) {
        // AppHelper.formatPrice alone decides the text. The animated path fades the old value out
        // before BuyLastValueRunnable receives the new text.
        String amount = AppHelper.formatPrice(price);

        if (mLastValue != null) {
            if (animate) {
                mLastValue
                        .animate()
                        .alpha(0)
                        .setDuration(200)
                        .withEndAction(new BuyLastValueRunnable(BuyFragment.this, amount))
                        .start();
            } else {
                mLastValue.setText(amount);
            }
        }
    }

    @Override
    public void setVolume(double basePrice) {
        // Zero blanks the units field instead of showing 0.
        if (basePrice == 0) {
            mUnitsValue.setText("");
            return;
        }

        try {
            // The value is rounded to 8 places, then truncated by a pattern with no forced
            // decimals. For example, 0.123456789 becomes 0.12345679 after setScale and stays that
            // way, 2.5 shows as 2.5, and 3 shows as 3.
            BigDecimal bigDecimal = new BigDecimal(basePrice).setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat nf = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            nf.setRoundingMode(RoundingMode.DOWN);
            nf.applyPattern("0.########");

            final String amount = nf.format(bigDecimal);
            mUnitsValue.setText(amount);
        } catch (Exception nfe) { }
    }

    @Override
    public void setLimit(final double limit, int decimalPlace, final boolean animate) {
        // Despite its name, this overload writes the bid label, fading it out first when animate
        // is true.
        final String amount = AppHelper.formatPrice(limit);

        if (mBidValue != null) {
            if (animate) {
                mBidValue
                        .animate()
                        .alpha(0)
                        .setDuration(200)
                        .withEndAction(new BuyBidValueRunnable(BuyFragment.this, amount))
                        .start();
            } else {
                mBidValue.setText(amount);
            }
        }
    }

    @Override
    public void setLimit(double limit) {
        // This overload writes the total field instead. Zero blanks it; other values use the
        // shared formatter, so 1.5 shows as 1.50.
        if (limit == 0) {
            mTotalValue.setText("");
            return;
        }
        mTotalValue.setText(decimalFormat.format(limit));
    }

    @Override
    public void setAmount(final double amount, int decimalPlace, final boolean animate) {
        // This overload writes the ask label with the same fade-out handling as the bid label.
        final String amt = AppHelper.formatPrice(amount);

        if (mAskValue != null) {
            if (animate) {
                mAskValue
                        .animate()
                        .alpha(0)
                        .setDuration(200)
                        .withEndAction(new BuyAskValueRunnable(BuyFragment.this, amt))
                        .start();
            } else {
                mAskValue.setText(amt);
            }
        }
    }

    @Override
    public void setPrice(double basePrice) {
        // Zero blanks the price field. Other values follow the same rounding as setVolume, so
        // 0.000123 shows as 0.000123.
        if (basePrice == 0) {
            mPriceValue.setText("");
            return;
        }

        try {
            BigDecimal bigDecimal = new BigDecimal(basePrice).setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat nf = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            nf.setRoundingMode(RoundingMode.DOWN);
            nf.applyPattern("0.########");

            final String price = nf.format(bigDecimal);
            mPriceValue.setText(price);
        } catch (Exception nfe) { }
    }

    @Override
    public void setAmount(double total) {
        try {
            // Writes the amount label in parentheses with two to five decimals, truncated. For
            // example, 0.1234567 gives "(0.12345)" and 3 gives "(3.00)". There is no zero check,
            // so zero gives "(0.00)", the same text setOptions writes.
            BigDecimal bigDecimal = new BigDecimal(total).setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat nf = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            nf.setRoundingMode(RoundingMode.DOWN);
            nf.applyPattern("0.00###");

            final String amount = "(" + nf.format(bigDecimal) + ")";

            mAmountValue.setText(amount);
        } catch (Exception nfe) { }
    }

    @Override
    public void hideCharts() {
        // Hides the order-book container that showEmptyList shows.
        if (mEnhancedOrderbookContainer != null) {
            mEnhancedOrderbookContainer.setVisibility(GONE);
        }
    }

    @Override
    public void showCharts(
            ArrayList<OrderBookEntry> ask,
            ArrayList<OrderBookEntry> bid,
            String s1,
            String s2,
            int digits1,
            int digits2) {

        // A new adapter is built from the ask and bid lists and the two strings on every call.
        // Short mode is switched on before the adapter is attached.
        openTradesAdapter = new OrderBookAdapter(getActivity(), ask, bid, s1, s2);
        openTradesAdapter.enableShortMode();

        // Declares that item changes do not alter the list's own size, so the RecyclerView skips
        // re-measuring itself.
        mOpenTradesRecyclerView.setHasFixedSize(true);
        mOpenTradesRecyclerView.setAdapter(openTradesAdapter);

        // Vertical, not reversed, so rows appear in the order the adapter gives them.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mOpenTradesRecyclerView.setLayoutManager(llm);
    }

    @Override
    public void showRetry() {
        // Hides the coin-loading progress bar. clearErrors shows it again.
        mProgressLoadCoin.setVisibility(GONE);
    }

    @Override
    public void clearErrors() {
        mProgressLoadCoin.setVisibility(VISIBLE);
    }

    @Override
    public void showPositions() {
        // Hides the club menu item if the menu was inflated.
        if (clubItem != null) {
            clubItem.setVisible(false);
        }
    }

    @Override
    public void hideCustomIcon() {
        // Hides the custom account icon when the presenter has none to show.
        if (customIconItem != null) {
            customIconItem.setVisible(false);
        }
    }

    @Override
    public void loadCustomIcon(String url) {
        if (customIconItem != null) {
            // Glide loads the URL as a bitmap, crops it to a circle and hands it to BuyIconTarget.
            // Glide.with(this) ties the request to this fragment's lifecycle. Nothing loads while
            // the menu item is missing.
            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this).asBitmap();
            request.load(url);
            request.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
            request.into(new BuyIconTarget(this));
        }
    }

    @Override
    public void showPrompt() {
        // Hides the enhanced chart's loading overlay and spinner. showEnhancedChartLoading shows
        // them.
        if (mEnhancedChartLoadingView != null) {
            mEnhancedChartLoadingView.setVisibility(GONE);
            mEnhancedChartProgressLoading.setVisibility(GONE);
        }
    }

    @Override
    public void showDialog() {
        // Shows the overlay whose tap submits the coin input.
        mDismissKeyboardView.setVisibility(VISIBLE);
    }

    @Override
    public void hideKeyboard() {
        // Focus is cleared before the soft keyboard is hidden for the coin input.
        mCoinEditText.clearFocus();
        AppHelper.hideKeyboard(getActivity(), mCoinEditText);
    }

    @Override
    public void showStop() {
        // Warns that a coin must be chosen before the action can go on.
        DialogHelper.showInfoDialog(context,
                "Attention",
                "Please, select a coin before",
                false
        );
    }

    @Override
    public void showCancelDialog() {
        // With a null callback the confirm button only closes the dialog.
        DialogHelper.showConfirmDialog(context,
                "Attention",
                "BTC trading only available on USDT market",
                (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null
        );
    }

    @Override
    public void hidePrompt() {
        // Shows the overlay covering the price input. enablePriceInput hides it.
        if (mDisablePriceView != null) {
            mDisablePriceView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void enablePriceInput() {
        if (mDisablePriceView != null) {
            mDisablePriceView.setVisibility(GONE);
        }
    }

    @Override
    public void clearForm() {
        // Makes the last, bid and ask views ignore taps so they cannot copy a price into the form.
        // enablePriceViews restores taps.
        mLastView.setClickable(false);
        mBidView.setClickable(false);
        mAskView.setClickable(false);
    }

    @Override
    public void enablePriceViews() {
        mLastView.setClickable(true);
        mBidView.setClickable(true);
        mAskView.setClickable(true);
    }

    @Override
    public void showRetryState() {
        // Resets the info label, inputs and price labels to their starting text. Signed-in users
        // also get the enhanced chart, depth chart and open-orders list cleared; otherwise only
        // the compact chart is cleared.
        mBuyInfoLabel.setText("No buy orders created");

        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");

        mLastValue.setText("0.00000000");
        mBidValue.setText("0.00000000");
        mAskValue.setText("0.00000000");
        mAmountValue.setText("(0.00)");

        if (presenter.isAuthenticated()) {
            clearEnhancedChart();
            clearOrderBookChart();
            refreshOpenTrades();
        } else {
            clearChart();
        }
    }

    @Override
    public void hidePasscode() {
        // Replaces the custom market input with the normal market picker.
        mCustomMarketView.setVisibility(GONE);
        mNormalMarketView.setVisibility(VISIBLE);
    }

    @Override
    public void showPromotedCoin(String text) {
        // Shows the promoted-coin banner with the given text. hidePromotedCoin hides it.
        mPromotedCoinView.setVisibility(VISIBLE);
        mPromotedCoinText.setText(text);
    }

    @Override
    public void hidePromotedCoin() {
        mPromotedCoinView.setVisibility(GONE);
    }

    @Override
    public void showEmptyState() {
        DialogHelper.showInfoDialog(context,
                "Attention",
                "The coin doesn't exist or is not available",
                false
        );
    }

    @Override
    public void hideEmptyState() {
        // Hides the enhanced chart view. showEnhancedChartView shows it.
        if (mEnhancedChartView != null) {
            mEnhancedChartView.setVisibility(GONE);
        }
    }

    @Override
    public void showEnhancedChartView() {
        if (mEnhancedChartView != null) {
            mEnhancedChartView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showGroup(ArrayList<Candle> candles, String title, boolean show) {
        // The title is stored and tracking is reset even when there are no candles; in that case
        // the chart keeps its old data.
        if (mEnhancedChart != null) {
            coinName = title;

            mEnhancedChart.resetTracking();

            if (candles != null && !candles.isEmpty()) {
                // Each candle's x value is its list index, not its time. BuyTimeAxisFormatter gets
                // the same list to turn an index back into a label.
                ArrayList<CandleEntry> yVals1 = new ArrayList<>();

                for (int i = 0; i < candles.size(); i++) {
                    Candle candleEntry = candles.get(i);
                    // CandleEntry takes x, high, low, open and close in that order, so the cast
                    // values must stay in this sequence.
                    yVals1.add(new CandleEntry(
                            i,
                            (float) candleEntry.getHigh(),
                            (float) candleEntry.getLow(),
                            (float) candleEntry.getOpen(),
                            (float) candleEntry.getClose()));
                }

                CandleDataSet set1 = new CandleDataSet(yVals1, "Values");

                set1.setDrawIcons(false);
                set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set1.setShadowColor(Color.DKGRAY);
                set1.setShadowWidth(0.7f);
                // Red marks candles that closed below their open, green those that closed above,
                // and blue those where open equals close.
                set1.setDecreasingColor(Color.rgb(186,43, 0));
                set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setIncreasingColor(Color.rgb(138, 194, 114));
                set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setNeutralColor(Color.BLUE);

                XAxis xAxis = mEnhancedChart.getXAxis();
                xAxis.setValueFormatter(new BuyTimeAxisFormatter(BuyFragment.this, candles, show));

                CandleData data = new CandleData(set1);
                data.setDrawValues(true);

                // Granularity 1 keeps axis labels on whole indices, one candle each.
                xAxis.setGranularity(1f);
                xAxis.setAxisMinimum(0f);
                // The extra 1 leaves a gap after the last candle. For 100 candles, x runs 0 to 99
                // and the axis ends at 100.
                xAxis.setAxisMaximum(data.getXMax() + 1f);

                // Equal minimum and maximum fix the window at 30 candles wide.
                mEnhancedChart.setVisibleXRangeMinimum(30f);
                mEnhancedChart.setVisibleXRangeMaximum(30f);
                // The price axis rescales to the candles in the current window.
                mEnhancedChart.setAutoScaleMinMaxEnabled(true);

                // Starting the window at XMax minus 29 shows the newest 30 candles. With 100
                // candles it starts at x 70 and shows 70 to 99.
                mEnhancedChart.moveViewToX(data.getXMax() - 29f);

                // setData supplies the entries built above, and invalidate redraws with the new
                // window.
                mEnhancedChart.setData(data);
                mEnhancedChart.invalidate();
            }
        }
    }

    @Override
    public void showRows(ArrayList<Candle> candles, String title, boolean show) {
        // Does the same as showGroup for the compact chart, but labels the axis with
        // BuyDateAxisFormatter.
        if (mChart != null) {
            coinName = title;

            mChart.resetTracking();

            if (candles != null && !candles.isEmpty()) {
                ArrayList<CandleEntry> yVals1 = new ArrayList<>();

                for (int i = 0; i < candles.size(); i++) {
                    Candle candleEntry = candles.get(i);
                    yVals1.add(new CandleEntry(
                            i,
                            (float) candleEntry.getHigh(),
                            (float) candleEntry.getLow(),
                            (float) candleEntry.getOpen(),
                            (float) candleEntry.getClose()));
                }

                CandleDataSet set1 = new CandleDataSet(yVals1, "Values");

                set1.setDrawIcons(false);
                set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set1.setShadowColor(Color.DKGRAY);
                set1.setShadowWidth(0.7f);
                set1.setDecreasingColor(Color.rgb(186,43, 0));
                set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setIncreasingColor(Color.rgb(138, 194, 114));
                set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                set1.setNeutralColor(Color.BLUE);

                XAxis xAxis = mChart.getXAxis();
                xAxis.setValueFormatter(new BuyDateAxisFormatter(BuyFragment.this, candles, show));

                CandleData data = new CandleData(set1);
                data.setDrawValues(true);

                xAxis.setGranularity(1f);
                xAxis.setAxisMinimum(0f);
                xAxis.setAxisMaximum(data.getXMax() + 1f);

                mChart.setVisibleXRangeMinimum(30f);
                mChart.setVisibleXRangeMaximum(30f);
                mChart.setAutoScaleMinMaxEnabled(true);

                mChart.moveViewToX(data.getXMax() - 29f);

                mChart.setData(data);
                mChart.invalidate();
            }
        }
    }

    @Override
    public void showTakeProfit() {
        if (mOrderBookChart != null) {
            // Taps on a point are passed to BuyChartValueSelectedListener.
            mOrderBookChart.setOnChartValueSelectedListener(new BuyChartValueSelectedListener(BuyFragment.this));

            mOrderBookChart.getDescription().setEnabled(false);

            mOrderBookChart.setTouchEnabled(true);

            // A coefficient of 0.9 lets a drag keep scrolling for a while after release, slowing
            // gradually.
            mOrderBookChart.setDragDecelerationFrictionCoef(0.9f);

            mOrderBookChart.setAutoScaleMinMaxEnabled(true);

            mOrderBookChart.setDrawGridBackground(true);
            // Dragging moves the highlight along the line instead of panning alone.
            mOrderBookChart.setHighlightPerDragEnabled(true);

            mOrderBookChart.setPinchZoom(true);

            mOrderBookChart.setBackgroundColor(Color.WHITE);
            // The 50-pixel bottom offset leaves room for the x-axis labels below the plot.
            mOrderBookChart.setViewPortOffsets(0f, 0f, 0f, 50f);

            XAxis xAxis = mOrderBookChart.getXAxis();
            xAxis.setTypeface(typeface);
            xAxis.setTextSize(9f);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            YAxis leftAxis = mOrderBookChart.getAxisLeft();
            leftAxis.setTypeface(typeface);
            leftAxis.setTextColor(Color.BLACK);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            // Large totals are shortened, so 1500 shows as 1.5k.
            leftAxis.setValueFormatter(new LargeValueFormatter());
            // The depth axis starts at zero so both filled areas rise from a common baseline.
            leftAxis.setAxisMinimum(0f);

            YAxis rightAxis = mOrderBookChart.getAxisRight();
            rightAxis.setEnabled(false);
        }
    }

    @Override
    public void setTitle(String title) { }

    @Override
    public void hideDialog() {
        // Hides the overlay that showDisabledOverlay shows.
        mDisableView.setVisibility(GONE);
    }

    @Override
    public void showDisabledOverlay() {
        mDisableView.setVisibility(VISIBLE);
    }

    @Override
    public void showEnhancedChartLoading() {
        if (mEnhancedChartLoadingView != null) {
            mEnhancedChartLoadingView.setVisibility(VISIBLE);
            mEnhancedChartProgressLoading.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showChartLoading() {
        if (mChartLoadingView != null) {
            mChartLoadingView.setVisibility(VISIBLE);
            mChartProgressLoading.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showAll() {
        if (mEnhancedChartContainer != null) {
            mEnhancedChartContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showOpenTrades() {
        if (mEnhancedOpenTradesContainer != null) {
            mEnhancedOpenTradesContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideOpenTrades() {
        if (mEnhancedOpenTradesContainer != null) {
            mEnhancedOpenTradesContainer.setVisibility(GONE);
        }
    }

    @Override
    public void setOptionsAt(ArrayList<String> images, int position) { }

    @Override
    public void showBuy() {
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
    }

    @Override
    public void showLimit() {
        // The total is cleared before the warning that a price must be set first.
        mTotalValue.setText("");
        DialogHelper.showInfoDialog(context,
                "Attention",
                "Price must be set before",
                false
        );
    }

    @Override
    public void hideBuy() {
        // Shows the order-type row and its spinner.
        if (mOrderTypeView != null) {
            mOrderTypeView.setVisibility(VISIBLE);
            mOrderTypeSpinner.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setItems(ArrayList<String> items, int position) { }

    @Override
    public void showOrder(OrderBook orderBook) {
        if (mOrderBookChart == null) {
            showTakeProfit();
        }

        // values1 holds buy orders and values2 holds sell orders, each point using the rate as x
        // and the total as y.
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        double maxBids = 0;
        double maxOrder = 0;

        if (orderBook != null) {
            if (orderBook.getBuyOrders() != null && !orderBook.getBuyOrders().isEmpty()) {
                maxBids = orderBook.getBuyOrders().get(0).getTotal() * 1.1;
                for (OrderBookEntry bid : orderBook.getBuyOrders()) {
                    // Buy orders are added in list order as the line's points.
                    values1.add(new Entry((float) bid.getRate(), (float) bid.getTotal()));
                }
            }

            if (orderBook.getSellOrders() != null && !orderBook.getSellOrders().isEmpty()) {
                int lastAskElementIndex = orderBook.getSellOrders().size() - 1;
                maxOrder = orderBook.getSellOrders().get(lastAskElementIndex).getTotal() * 1.1;

                double maxValue = Math.max(maxBids, maxOrder);

                for (OrderBookEntry bid : orderBook.getSellOrders()) {
                    // Sell orders are added the same way to the second list.
                    values2.add(new Entry((float) bid.getRate(), (float) bid.getTotal()));
                }
            }
        }

        // When data already exists, the two sets are updated in place: index 0 holds buy orders
        // and index 1 holds sell orders, matching the order they are added below.
        // notifyDataChanged recomputes the data bounds and notifyDataSetChanged makes the chart
        // recalculate before the redraw.
        if (mOrderBookChart.getData() != null && mOrderBookChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mOrderBookChart.getData().getDataSetByIndex(0)).setValues(values1);
            ((LineDataSet) mOrderBookChart.getData().getDataSetByIndex(1)).setValues(values2);

            mOrderBookChart.getData().notifyDataChanged();
            mOrderBookChart.notifyDataSetChanged();
            mOrderBookChart.invalidate();
        } else {
            // On first use, both sets are built, styled and attached.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            LineDataSet set1;

            set1 = new LineDataSet(values1, "BIDS");

            set1.setDrawIcons(false);

            set1.setColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15.f);
            set1.setDrawValues(false);
            // This colour replaces the black set a few lines above, so the line takes the bid
            // colour.
            set1.setColor(ContextCompat.getColor(context, com.profittrading.forkraken.R.color.orderbook_bid_line));
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(context, com.profittrading.forkraken.R.drawable.fade_orderbook_bids);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(ContextCompat.getColor(context, com.profittrading.forkraken.R.color.orderbook_bid_line));
            }

            dataSets.add(set1);

            LineDataSet set2;

            set2 = new LineDataSet(values2, "ASKS");

            set2.setDrawIcons(false);

            set2.setColor(Color.BLACK);
            set2.setLineWidth(1f);
            set2.setDrawCircles(false);
            set2.setDrawCircleHole(false);
            set2.setValueTextSize(9f);
            set2.setDrawFilled(true);
            set2.setFormLineWidth(1f);
            set2.setFormSize(15.f);
            set2.setDrawValues(false);
            // Likewise, the ask colour replaces the earlier black for the second line.
            set2.setColor(ContextCompat.getColor(context, com.profittrading.forkraken.R.color.orderbook_ask_line));
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(context, com.profittrading.forkraken.R.drawable.fade_orderbook_asks);
                set2.setFillDrawable(drawable);
            } else {
                set2.setFillColor(ContextCompat.getColor(context, com.profittrading.forkraken.R.color.orderbook_ask_line));
            }

            dataSets.add(set2);

            LineData dataChart = new LineData(dataSets);

            mOrderBookChart.setData(dataChart);
            mOrderBookChart.invalidate();
        }

        // The legend is styled but then disabled, so these settings take effect only if it is
        // enabled again.
        Legend l = mOrderBookChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            // Unbinding nulls the bound view fields, which is why many callbacks check their views
            // for null.
            unbinder.unbind();
        }

        if (presenter != null) {
            // Lets the presenter drop what it holds once the views are gone.
            presenter.releaseResources();
        }
    }
}
