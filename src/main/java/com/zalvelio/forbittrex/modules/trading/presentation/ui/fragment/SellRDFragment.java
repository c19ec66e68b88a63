/*
 * A sell-order screen that shows prices, a balance, an order-book depth chart, two candle charts
 * and an open-trades list, and passes user input to a SellPresenter. Android lifecycle callbacks
 * set the order: onCreateView inflates and binds the layout, onActivityCreated creates the
 * presenter, and the presenter then calls the setup and set methods to fill the screen. Clicks,
 * menu picks and listener objects built with this fragment send input back to the presenter.
 * onResume, onPause, onHiddenChanged and onDestroyView start, pause, stop and disconnect the
 * presenter's work. The hidden flag, the shared decimalFormat and the menu items found in
 * onCreateOptionsMenu are shared across calls.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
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
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.chart.adapters.CompactOrderBookAdapter;
import app.trade.views.MarketView.MarketViewCallbacks;
import app.trading.model2.Candle;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;
import app.trading.order.presenter.SellPresenter;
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
 * Implements MarketViewCallbacks, and the presenter receives this fragment as both its view and
 * its callback target. Most public methods are called by the presenter; the on...Clicked methods
 * are entry points for user taps.
 */
public class SellRDFragment extends ViewFragment implements MarketViewCallbacks {

    /**
     * Null until onActivityCreated. onResume, onCreateOptionsMenu, resetSellView and the click
     * handlers call it without a null check, so they assume onActivityCreated has already run.
     */
    SellPresenter presenter;

    /**
     * Methods that test a view for null first still work when the layout lacks it;
     * setupUnitsSpinner, clearInputs and the clear and show helpers without a check use their
     * views directly and assume they are present.
     */
    CustomSelectableSpinner mUnitsSpinner;
    AppCompatSpinner mMarketSpinner;
    AppCompatSpinner mOrderTypeSpinner;
    TextView mLastValue;
    TextView mAskValue;
    TextView mBidValue;
    TextView mAmountValue;
    EditText mPriceValue;
    EditText mTotalValue;
    EditText mUnitsValue;
    Button mSellButton;
    View mLastView;
    View mAskView;
    View mBidView;
    View mChartLoadingView;
    View mPromotedCoinView;
    TextView mPromotedCoinText;
    View mDismissKeyboardView;
    View mDisableView;
    ImageView mUnitsArrow;
    /**
     * The compact candle chart, set up by setupChart and filled by setCandleChart with a fixed
     * window of 30 candles.
     */
    CandleStickChart mChart;
    /**
     * The larger candle chart, set up by setupEnhancedChart and filled by setEnhancedCandleChart
     * with a fixed window of 50 candles.
     */
    CandleStickChart mEnhancedChart;
    ViewGroup mEnhancedChartView;
    ViewGroup mNormalChartView;
    /**
     * Depth chart with two line data sets, bids at index 0 and asks at index 1. setOrderBook
     * relies on that order when it replaces the values.
     */
    LineChart mOrderBookChart;
    RecyclerView mOpenTradesRecyclerView;
    TextView mSellInfoLabel;
    TextView mCurrentMarketBalance;
    TextView mFeeLabel;
    ImageView mCurrencyIcon;
    TextView mCurrency;
    ImageView mChartIcon;
    View mCustomMarketView;
    View mNormalMarketView;
    Spinner mCustomTradingMarketSpinner;
    Spinner mCustomTradingCoinSpinner;
    ImageView mChartLoadingImage;
    ViewGroup mEnhancedChartContainer;
    ViewGroup mEnhancedOpenTradesContainer;
    ViewGroup mEnhancedOrderbookContainer;
    View mEnhancedChartLoadingView;
    ImageView mEnhancedChartLoadingImage;
    ViewGroup mChartsIconView;
    ViewGroup mOrderbookIconView;
    ViewGroup mOpenTradesIconView;
    ImageView mChartsIcon;
    ImageView mOrderbookIcon;
    ImageView mOpenTradesIcon;
    View mDisablePriceView;
    ImageView mOrderTypeInfo;
    View mOrderTypeView;
    EditText mCoinEditText;
    CustomSelectableSpinner mSelectCoinSpinner;
    ProgressBar mProgressLoadCoin;
    ViewGroup mUpdateLeverageView;
    View mLeverageView;
    ViewGroup mLeverageValueView;
    AppCompatSpinner mLeverageSpinner;
    TextView mLeverageValue;
    View mUpdateLeverageLoadingView;
    ImageView mUppdateLeverageLoadingImage;
    EditText mLeverageUpdateValue;
    RadioGroup mLeverageRadioGroup;
    AppCompatRadioButton mLeverageRadio0;
    AppCompatRadioButton mLeverageRadio1;
    AppCompatRadioButton mLeverageRadio2;
    AppCompatRadioButton mLeverageRadio3;
    AppCompatRadioButton mLeverageRadio4;
    AppCompatRadioButton mLeverageRadio5;
    AppCompatRadioButton mLeverageRadio6;
    AppCompatRadioButton mLeverageRadio7;
    AppCompatRadioButton mLeverageRadio8;
    TextView mWriteHintLabel;

    /**
     * Replaced on each setOpenTrades call and null before the first one, which is why
     * clearOpenTrades checks it.
     */
    private CompactOrderBookAdapter openTradesAdapter;
    /**
     * Set in onActivityCreated by casting the host activity, so the cast fails if the fragment is
     * hosted by any other activity type. onCreateOptionsMenu checks it for null.
     */
    private MainRDActivity activity;
    /**
     * Written by onHiddenChanged and set to true at the end of onActivityCreated. Menu inflation
     * reads it, and isVisibleToUser returns it.
     */
    private boolean hidden = false;
    /**
     * Holds the ButterKnife bindings from onCreateView so onDestroyView can release them.
     */
    private Unbinder unbinder;

    /**
     * Menu items are found in onCreateOptionsMenu and stay null until then, or when the menu was
     * not inflated; every show and hide method that uses them checks for null first.
     */
    private MenuItem newsMenuItem;
    MenuItem customIconMenuItem;
    private MenuItem clubMenuItem;
    /**
     * Set by both candle-chart setters before their empty-input checks, so it holds the latest
     * symbol even when no candles were drawn.
     */
    private String coinSymbol;

    // Time formatting
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Neither this nor timeFormat is given a Locale, so both use the device default.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
    /**
     * Built for the US locale, so the decimal separator is always a dot. Its rounding mode and
     * pattern are set in onActivityCreated, and setTotalValue is its only user in this class.
     */
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Loaded once from a bundled font asset in onActivityCreated.
     */
    protected Typeface museoTypeface;

    /**
     * Android needs a public no-argument constructor to re-create the fragment after a process or
     * configuration change, so state is set in lifecycle methods and not here.
     */
    public SellRDFragment() {
    }

    /**
     * The change can arrive before onActivityCreated, while presenter is still null. The flag is
     * still recorded in that case, but no task is started or stopped.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        // The flag is stored before any presenter call, so it is current even when the presenter
        // does not exist yet.
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

        // Hiding calls stopTasks and showing calls resumeTasks. This pair is separate from the
        // pauseTasks call in onPause and the onViewCreated call in onResume.
        if (hidden) {
            if( presenter != null) {
                presenter.stopTasks();
            }
        }
        else if (presenter != null) {
            presenter.resumeTasks();
        }
    }

    /**
     * Inflates fragment_sell_rd through the base class helper and binds the result. The presenter
     * does not exist yet, so no data is shown here.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        final View rootView =
                super.createView(inflater, container, savedInstanceState,
                        R.layout.fragment_sell_rd);

        // Binding must come before onActivityCreated, because the presenter created there calls
        // view setters at once.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * The steps run in a fixed order: keep the activity, set up the shared formatter, load the
     * typeface, then create and initialize the presenter. The presenter can call back into the
     * setters during initialize, so the formatter has to be ready before that call.
     */
    @Override public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MainRDActivity) getActivity();
        // DOWN truncates digits and never rounds up. With the pattern below the output has two to
        // eight decimals: 2 prints as "2.00", and 0.123456789 prints as "0.12345678".
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        decimalFormat.applyPattern("0.00######");

        // Uses the activity's assets, which is why this line has to come after the activity field
        // is assigned.
        museoTypeface = Typeface.createFromAsset(activity.getAssets(), "MuseoSans_500.otf");

        // The fragment is passed twice, with the inherited context and the activity between the
        // two. The context field comes from ViewFragment.
        presenter = new SellPresenter(this, this.context, this.activity, this);
        presenter.initialize();
        // The page starts hidden once the presenter is running, whatever onHiddenChanged reported
        // before.
        hidden = true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Nothing happens if the order-type spinner is not in the layout. The listener is attached
     * before setSelection, so the starting selection can reach it.
     */
    @Override
    public void setupOrderTypeSpinner(ArrayList<String> itemArray, int selectedIndex) {
        // setup spinner
        if( mOrderTypeSpinner != null ) {

            SpinnerAdapter adapter = new ArrayAdapter<String>(
                    context, R.layout.spinner_order_type_main_item, itemArray);
            ((ArrayAdapter<?>) adapter).setDropDownViewResource(R.layout.spinner_order_type_layout);

            // setup the adapter
            mOrderTypeSpinner.setAdapter(adapter);
            mOrderTypeSpinner.setOnItemSelectedListener(new SellSpinnerSelectedListener(this));
            mOrderTypeSpinner.setSelection(selectedIndex);

            // Tints the shared popup background with the theme's primary background color. Any
            // failure is swallowed and the spinner keeps its default popup background.
            try {
                Drawable viewDrawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(viewDrawable,
                        AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mOrderTypeSpinner.setPopupBackgroundDrawable(viewDrawable);
            } catch (Exception ignore) {}
        }
    }

    /**
     * Same setup as the order-type spinner, but uses SellSpinnerSecondListener; it is skipped when
     * the leverage spinner is missing.
     */
    @Override
    public void setupLeverageSpinner(ArrayList<String> itemArray, int selectedIndex) {
        if( mLeverageSpinner != null ) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    context, R.layout.spinner_order_type_main_item, itemArray);
            adapter.setDropDownViewResource(R.layout.spinner_order_type_layout);

            mLeverageSpinner.setAdapter(adapter);
            mLeverageSpinner.setOnItemSelectedListener(new SellSpinnerSecondListener(this));
            mLeverageSpinner.setSelection(selectedIndex);

            try {
                Drawable viewDrawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(viewDrawable,
                        AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mLeverageSpinner.setPopupBackgroundDrawable(viewDrawable);
            } catch (Exception ignore) {}
        }
    }

    /**
     * Despite its name, this sets up the whole input form. It wires the coin, units and price
     * fields to listener objects, resets every value to its placeholder, fills the units spinner,
     * selects the charts tab, and shows the leverage controls. Only the order-type and leverage
     * views are null-checked, so the other views must exist.
     */
    @Override
    public void setupUnitsSpinner(ArrayList<String> itemArray) {
        mCoinEditText.setOnEditorActionListener(new SellCoinEditorActionListener(this));
        mCoinEditText.getBackground().clearColorFilter();
        mCoinEditText.addTextChangedListener(new SellCoinTextWatcher(this));
        mCoinEditText.setOnTouchListener(new SellTouchListener(this));
        // hide fee label
        mFeeLabel.setVisibility(View.GONE);
        // The total is not focusable, so the user cannot type into it; only setTotalValue and the
        // clear methods change it.
        mTotalValue.setFocusable(false);
        // text listener!
        mUnitsValue.setOnEditorActionListener(new UnitsEditorActionListener(this));
        mUnitsValue.setOnFocusChangeListener(new UnitsFocusChangeListener(this));
        mPriceValue.setOnEditorActionListener(new PriceEditorActionListener(this));
        mPriceValue.setOnFocusChangeListener(new PriceFocusListener(this));

        // clear values
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
        mLastValue.setText("0.00000000");
        mBidValue.setText("0.00000000");
        mAskValue.setText("0.00000000");
        mAmountValue.setText("(0.00)");

        // setup spinner
        SpinnerAdapter adapter = new ArrayAdapter<String>(
                context, R.layout.spinner_sell_units_main_item, itemArray);
        ((ArrayAdapter<?>) adapter).setDropDownViewResource(R.layout.spinner_sell_units_layout);

        // setup the adapter
        mUnitsSpinner.setAdapter(adapter);
        // Uses the custom spinner's own registration method and not the standard
        // setOnItemSelectedListener.
        mUnitsSpinner.setOnItemSelectedEvenIfUnchangedListener(new SellSpinnerListener(this));
        try {
            Drawable viewDrawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
            DrawableCompat.setTint(viewDrawable,
                    AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
            mUnitsSpinner.setPopupBackgroundDrawable(viewDrawable);
        } catch (Exception ignore) {}

        // setup selected chart view
        mChartsIcon.setSelected(true);

        // set order type top margin
        if( mOrderTypeView != null ) {
            // The cast needs the order-type view's parent to be a RelativeLayout. The 40 is raw
            // pixels, so the gap looks smaller on denser screens; the other three margins are
            // kept.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOrderTypeView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,
                    40,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
            mOrderTypeView.setLayoutParams(layoutParams);
        }

        //show leverage view
        if( mLeverageView != null ) {
            mLeverageView.setVisibility(View.VISIBLE);
        }

        //show leverage view
        if( mLeverageView != null ) {
            mLeverageView.setVisibility(View.VISIBLE);
            mLeverageSpinner.setVisibility(View.VISIBLE);
            mLeverageValueView.setVisibility(View.GONE);
        }
    }

    /**
     * Zero, including -0.0, clears the field instead of showing "0". Other values are rounded to
     * eight places with HALF_DOWN and then printed with up to eight decimals and no trailing
     * zeros. 0.1 becomes BigDecimal 0.1000000000000000055…, rounds to 0.10000000 and prints "0.1".
     */
    @Override
    public void setPriceValue(double value) {
        if( value == 0.0 ) {
            mPriceValue.setText("");
            return;
        }
        // new BigDecimal(double) throws for NaN and infinity, and the catch then leaves the
        // field's previous text in place.
        try {
            BigDecimal bigDecimal = new BigDecimal(value).setScale(8,
                    RoundingMode.HALF_DOWN);
            DecimalFormat formatter =
                    (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            // The pattern has no grouping, so 1234.5 prints as "1234.5" without a comma.
            formatter.applyPattern("0.########");
            String amountString = formatter.format(bigDecimal);
            mPriceValue.setText(amountString);
        }
        catch (Exception ignore) {}
    }

    /**
     * Same rules as setPriceValue, for the units field. 2.000000004 rounds to 2.00000000 at scale
     * 8 and prints "2".
     */
    @Override
    public void setUnitsValue(double value) {
        if( value == 0.0 ) {
            mUnitsValue.setText("");
            return;
        }

        try {
            BigDecimal bigDecimal = new BigDecimal(value).setScale(8,
                    RoundingMode.HALF_DOWN);
            DecimalFormat formatter =
                    (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern("0.########");
            String amountString = formatter.format(bigDecimal);
            mUnitsValue.setText(amountString);
        }
        catch (Exception ignore) {}
    }

    @Override
    public void setCoinText(String value) {
        if( mCoinEditText != null ) {
            mCoinEditText.setText(value);
        }
    }

    @Override
    public void setLeverageText(String text) {
        if( mLeverageValue != null )
            mLeverageValue.setText(text);
    }

    /**
     * Unlike the price and units setters, this uses the shared decimalFormat, so it keeps at least
     * two decimals: 0.5 prints "0.50", and 12.3456789012 rounds to 12.34567890 and prints
     * "12.3456789".
     */
    @Override
    public void setTotalValue(double value) {
        if( value == 0.0 ) {
            mTotalValue.setText("");
            return;
        }

        try {
            BigDecimal bigDecimal = new BigDecimal(value).setScale(8,
                    RoundingMode.HALF_DOWN);
            // The output depends on onActivityCreated having set decimalFormat's pattern and
            // rounding mode. Before that, the US-locale defaults apply.
            mTotalValue.setText(decimalFormat.format(bigDecimal));
        }
        catch (Exception ignore) {}
    }

    /**
     * The price is formatted with the given digit count before the null check. When animated, the
     * label fades to transparent over 200 ms and the new string goes to SellBidValueUpdater as the
     * end action; this method itself never sets the alpha back.
     */
    @Override
    public void setBidAnimated(double value, int digits, boolean animated) {
        String bidStringValue = AppHelper.formatPrice(value, digits);
        if( mBidValue != null ) {
            if( animated ) {
                mBidValue.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new SellBidValueUpdater(this, bidStringValue))
                        .start();
            }
            else {
                // The plain path sets the text at once and leaves the alpha alone, so if a fade is
                // still running it can hide the text.
                mBidValue.setText(bidStringValue);
            }
        }
    }

    /**
     * Same fade-then-update pattern as setBidAnimated, for the last-trade price, with
     * SellLastValueUpdater as the end action.
     */
    @Override
    public void setLastPriceAnimated(double value, int digits, boolean animated) {
        String stringValue = AppHelper.formatPrice(value, digits);
        if( mLastValue != null ) {
            if( animated ) {
                mLastValue.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new SellLastValueUpdater(this, stringValue))
                        .start();
            }
            else {
                mLastValue.setText(stringValue);
            }
        }
    }

    /**
     * Same fade-then-update pattern as setBidAnimated, for the ask price, with SellAskValueUpdater
     * as the end action.
     */
    @Override
    public void setAskAnimated(double value, int digits, boolean animated) {
        String askStringValue = AppHelper.formatPrice(value, digits);
        if( mAskValue != null ) {
            if( animated ) {
                mAskValue.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new SellAskValueUpdater(this, askStringValue))
                        .start();
            }
            else {
                mAskValue.setText(askStringValue);
            }
        }
    }

    /**
     * Shows two to five decimals in parentheses, truncating past the fifth. 1.23456789 prints
     * "(1.23456)" and 3 prints "(3.00)". Zero is not special-cased, so it prints the same "(0.00)"
     * as the placeholder.
     */
    @Override
    public void setAmountValue(double value) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value).setScale(8,
                    RoundingMode.HALF_DOWN);
            DecimalFormat formatter =
                    (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern("0.00###");
            String amountString = formatter.format(bigDecimal);
            mAmountValue.setText("(" + amountString + ")");
        }
        catch (Exception ignore) {}
    }

    /**
     * Same fade-then-update pattern as the price labels, with SellInfoLabelUpdater as the end
     * action; nothing happens if the label is missing.
     */
    @Override
    public void setSellInfo(String info, boolean animated) {
        if( mSellInfoLabel != null ) {
            if( animated) {
                mSellInfoLabel.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new SellInfoLabelUpdater(this, info))
                        .start();
            }
            else {
                mSellInfoLabel.setText(info);
            }
        }
    }

    /**
     * The icon name is lowercased and looked up through AppHelper.getCoinPngPath, and a non-empty
     * result is loaded by Glide. A null or empty result hides the icon. The chart icon is shown
     * whenever a name was given, even if no image was found, and a null currency clears the
     * currency text.
     */
    @Override
    public void setCoinIconAndCurrency(String icon, String currency) {
        if( icon != null ) {
            icon = icon.toLowerCase();
            // icon resource names cannot start with a digit
            if (!icon.isEmpty() && Character.isDigit(icon.charAt(0))) {
                // A name such as "3ABC" becomes "_3abc".
                icon = "_" + icon;
            }
            String base64Str = AppHelper.getCoinPngPath(icon, this.context);
            if (base64Str != null && !base64Str.isEmpty()) {
                Glide.with(this.context).load(base64Str).into(mCurrencyIcon);
                mCurrencyIcon.setVisibility(View.VISIBLE);
            } else {
                mCurrencyIcon.setVisibility(View.GONE);
            }

            mChartIcon.setVisibility(View.VISIBLE);
        }
        else {
            mCurrencyIcon.setVisibility(View.GONE);
        }

        if( currency != null ) {
            mCurrency.setText(currency);
        }
        else {
            mCurrency.setText("");
        }
    }

    /**
     * USD, in any letter case, gets exactly two decimals; any other currency gets two to six. The
     * currency code is appended with no space: 12.3456789 in "USD" shows "(12.34USD)".
     */
    @Override
    public void setMarketBalance(double marketBalance, String currency) {
        try {
            BigDecimal bigDecimal = new BigDecimal(marketBalance).setScale(8,
                    RoundingMode.HALF_DOWN);
            DecimalFormat formatter =
                    (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            if (currency != null && currency.equalsIgnoreCase("USD")) {
                formatter.applyPattern("0.00");
            } else {
                // For 0.123456789 in "EUR", HALF_DOWN at scale 8 gives 0.12345679, and the
                // truncating six-decimal pattern then gives "(0.123456EUR)".
                formatter.applyPattern("0.00####");
            }
            String amountString = formatter.format(bigDecimal);
            mCurrentMarketBalance.setText("("+amountString + currency + ")");
        } catch (Exception ignore) {}
    }

    /**
     * Rebuilds the depth chart from the book: each buy order becomes a bid point and each sell
     * order an ask point, with the rate on the x axis and the total on the y axis. Existing data
     * sets are updated in place, and the two data sets are only created when the chart has no
     * data.
     */
    @Override
    public void setOrderBook(final OrderBook book) {
        if( mOrderBookChart == null ) {
            setupOrderBookChart();
        }

        // Everything below is skipped when the chart view is missing.
        if( mOrderBookChart != null ) {
            /* set the entries/values */
            ArrayList<Entry> bidValues = new ArrayList<>();
            ArrayList<Entry> askValues = new ArrayList<>();

            // The code takes the first buy total and the last sell total, each times 1.1. For a
            // first buy total of 200 and a last sell total of 300, highBid becomes 220, then
            // highAsk 330, and highBid becomes max(220, 330) = 330.
            double highAsk = 0;
            double highBid = 0;
            // A null book, or empty or null order lists, leaves both point lists empty, so the
            // chart is drawn with no points.
            if( book != null ) {
                if( book.getBuyOrders() != null && !book.getBuyOrders().isEmpty()) {
                    highBid = book.getBuyOrders().get(0).getTotal() * 1.1;
                    // bids
                    for (final OrderBookEntry item : book.getBuyOrders()) {
                        // Rate and total are cast to float, which keeps about seven significant
                        // digits, so very small rates can lose precision on the chart.
                        bidValues.add(new Entry((float) item.getRate(), (float) item.getTotal()));
                    }
                }

                if( book.getSellOrders() != null && !book.getSellOrders().isEmpty()) {
                    highAsk = book.getSellOrders().get(book.getSellOrders().size() - 1).getTotal() * 1.1;
                    highBid = Math.max(highBid, highAsk);
                    // asks
                    for (final OrderBookEntry item : book.getSellOrders()) {
                        askValues.add(new Entry((float) item.getRate(), (float) item.getTotal()));
                    }
                }
            }

            // The update path reads index 0 as bids and index 1 as asks. The else branch always
            // creates exactly those two sets in that order. notifyDataChanged recomputes the data
            // bounds, notifyDataSetChanged recomputes the chart's axes, and invalidate redraws.
            if( mOrderBookChart.getData() != null && mOrderBookChart.getData().getDataSetCount() > 0) {
                ((LineDataSet)mOrderBookChart.getData().getDataSetByIndex(0)).setValues(bidValues);
                ((LineDataSet)mOrderBookChart.getData().getDataSetByIndex(1)).setValues(askValues);
                mOrderBookChart.getData().notifyDataChanged();
                mOrderBookChart.notifyDataSetChanged();

                mOrderBookChart.invalidate();
            }
            else {
                // create a dataset and give it a type
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();

                LineDataSet bidSet = new LineDataSet(bidValues, "BIDS");
                bidSet.setDrawIcons(false);
                /* sets the line color*/
                bidSet.setColor(Color.BLACK);
                /* sets the line width*/
                bidSet.setLineWidth(1f);
                /* don't draw circle at each value*/
                bidSet.setDrawCircles(false);
                /* forget the hole in the circles*/
                bidSet.setDrawCircleHole(false);
                /* sets the text size of the values inside the chart*/
                bidSet.setValueTextSize(9f);
                /* fill the area below the line */
                bidSet.setDrawFilled(true);
                bidSet.setFormLineWidth(1f);
                bidSet.setFormSize(15.f);
                bidSet.setDrawValues(false);

                // The themed bid color is applied after the common styling, so it wins over the
                // black set above.
                bidSet.setColor(ContextCompat.getColor(context, R.color.orderbook_bid_line));
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orderbook_bids);
                    bidSet.setFillDrawable(drawable);
                } else {
                    bidSet.setFillColor(ContextCompat.getColor(context, R.color.orderbook_bid_line));
                }
                dataSets.add(bidSet);

                LineDataSet askSet = new LineDataSet(askValues, "ASKS");
                askSet.setDrawIcons(false);
                /* sets the line color*/
                askSet.setColor(Color.BLACK);
                /*sets the line width*/
                askSet.setLineWidth(1f);
                /* don't draw circle at each value*/
                askSet.setDrawCircles(false);
                /*forget the hole in the circles*/
                askSet.setDrawCircleHole(false);
                /*sets the text size of the values inside the chart*/
                askSet.setValueTextSize(9f);
                /* fill the area below the line */
                askSet.setDrawFilled(true);
                askSet.setFormLineWidth(1f);
                askSet.setFormSize(15.f);
                askSet.setDrawValues(false);

                // The themed ask color is applied after the common styling and replaces the black
                // above.
                askSet.setColor(ContextCompat.getColor(context, R.color.orderbook_ask_line));
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orderbook_asks);
                    askSet.setFillDrawable(drawable);
                } else {
                    askSet.setFillColor(ContextCompat.getColor(context, R.color.orderbook_ask_line));
                }
                dataSets.add(askSet);

                LineData data = new LineData(dataSets);
                mOrderBookChart.setData(data);
                mOrderBookChart.invalidate();
            }

            // The legend is styled on every call, but the last call disables it, so the chart
            // shows no legend.
            Legend l = mOrderBookChart.getLegend();

            l.setForm(Legend.LegendForm.LINE);
            l.setTypeface(ResourcesCompat.getFont(this.context, R.font.din));
            l.setTextSize(11f);
            l.setTextColor(Color.BLACK);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setEnabled(false);
        }
    }

    /**
     * A new CompactOrderBookAdapter and layout manager are built on every call, so the list is
     * rebuilt rather than updated in place. clearOpenTrades then acts on the latest adapter.
     */
    @Override
    public void setOpenTrades(ArrayList<OrderBookEntry> openTradesAll, ArrayList<OrderBookEntry> openTradesFiltered,
                              String baseCurrency, String quoteCurrency, int pricePrecision, int amountPrecision) {
        openTradesAdapter = new CompactOrderBookAdapter(
                this.getActivity(),
                openTradesAll,
                openTradesFiltered,
                baseCurrency,
                quoteCurrency,
                pricePrecision,
                amountPrecision);

        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip a full relayout when items change.
        mOpenTradesRecyclerView.setHasFixedSize(true);
        mOpenTradesRecyclerView.setAdapter(openTradesAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        mOpenTradesRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Plots one candle per list position, with x equal to the index, so gaps in time are not
     * shown. An empty or null list returns early and leaves the previous candles on screen, unlike
     * setEnhancedCandleChart, which clears its chart. Nothing happens if mChart is missing.
     */
    @Override
    public void setCandleChart(ArrayList<Candle> candles, String symbol, boolean is4hChannel) {
        if( mChart != null ) {
            this.coinSymbol = symbol;
            // reset view
            mChart.resetTracking();

            // if there are no candles, just return!
            if (candles == null || candles.isEmpty()) {
                return;
            }

            // add values to ArrayList
            ArrayList<CandleEntry> values = new ArrayList<CandleEntry>();
            for (int i = 0; i < candles.size(); i++) {
                Candle candle = candles.get(i);
                // MPAndroidChart's CandleEntry takes x, high, low, open and close in that order,
                // so the Candle getters are passed in that order.
                final CandleEntry candleEntry =
                        new CandleEntry(i, (float) candle.getHigh(), (float)
                                candle.getLow(),
                                (float) candle.getOpen(), (float) candle.getClose());
                values.add(candleEntry);
            }

            // create dataset with given values
            CandleDataSet set1 = new CandleDataSet(values, "Values");
            set1.setDrawIcons(false);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setShadowColor(Color.DKGRAY);
            set1.setShadowWidth(0.7f);
            // Falling candles are drawn in a fixed dark red, rising ones in a fixed green, and
            // candles with open equal to close in blue; these are hard-coded and not taken from
            // the theme.
            set1.setDecreasingColor(Color.rgb(186, 43,0));
            set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
            set1.setIncreasingColor(Color.rgb( 138, 194, 114));
            set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
            set1.setNeutralColor(Color.BLUE);

            XAxis xAxis = mChart.getXAxis();
            // The formatter gets the candle list and the 4-hour flag, which lets it turn an x
            // index back into a candle's time label.
            xAxis.setValueFormatter(new SellChartDateFormatter(this, candles, is4hChannel));

            // create a data object with the datasets
            CandleData data = new CandleData(set1);
            data.setDrawValues(true);

            // With 100 candles, xMax is 99 and the axis runs from 0 to 100. The visible range is
            // fixed at 30, and xOffset is 99 - 29 = 70, so the view starts at 70 and the newest
            // candles are in view.
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(data.getXMax()+1);

            mChart.setVisibleXRangeMinimum(30);
            mChart.setVisibleXRangeMaximum(30);
            mChart.setAutoScaleMinMaxEnabled(true);
            // With fewer than 30 candles the offset is negative; for 10 candles it is -20.
            float xOffset = data.getXMax() - 29f;
            mChart.moveViewToX(xOffset);

            // set data
            mChart.setData(data);

            // notify
            mChart.invalidate();
        }
    }

    /**
     * Like setCandleChart, but for the larger chart. It uses theme colors, a 50-candle window,
     * highlights the last candle, and sizes the right axis to fit its widest label. Empty input
     * clears the chart instead of leaving old data.
     */
    @Override
    public void setEnhancedCandleChart(ArrayList<Candle> candles, String symbol, boolean is4hChannel) {
        if (mEnhancedChart != null) {
            this.coinSymbol = symbol;
            // reset view
            mEnhancedChart.resetTracking();

            // if there are no candles, clear the chart
            if (candles == null || candles.isEmpty()) {
                clearEnhancedChart();
                return;
            }

            ArrayList<CandleEntry> values = new ArrayList<>();

            for (int i = 0; i < candles.size(); i++) {
                Candle candle = candles.get(i);
                final CandleEntry candleEntry =
                        new CandleEntry(i, (float) candle.getHigh(), (float)
                                candle.getLow(),
                                (float) candle.getOpen(), (float) candle.getClose());
                values.add(candleEntry);
            }

            // create dataset with given values
            CandleDataSet set1 = new CandleDataSet(values, "Values");
            set1.setDrawIcons(false);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setShadowWidth(0.7f);
            // The colors come from theme attributes, and neutral candles share the rising color.
            // setShadowColorSameAsCandle makes each wick match its body.
            set1.setDecreasingColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
            set1.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
            set1.setIncreasingColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
            set1.setNeutralColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            set1.setShadowColorSameAsCandle(true);
            set1.setBarSpace(0.15f);

            XAxis xAxis = mEnhancedChart.getXAxis();
            // Uses SellChartDateFormatterSafe instead of the formatter the compact chart uses;
            // both get the same candle list and flag.
            xAxis.setValueFormatter(new SellChartDateFormatterSafe(this, candles, is4hChannel));

            // create a data object with the datasets
            CandleData data = new CandleData(set1);
            data.setDrawValues(true);

            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(data.getXMax()+1);

            // Setting the minimum and maximum visible range to the same 50 locks the zoom width at
            // 50 candles.
            mEnhancedChart.setVisibleXRangeMinimum(50);
            mEnhancedChart.setVisibleXRangeMaximum(50);
            mEnhancedChart.setAutoScaleMinMaxEnabled(true);

            // set data
            mEnhancedChart.setData(data);

            // The highlight call passes false so the chart's selection listener is not called for
            // this highlight made by the code.
            int lastIndex = candles.size()-1;

            // highlight the last candle
            mEnhancedChart.highlightValue(lastIndex, 0, false);

            // fit the right axis width to its longest label
            String topLabel = mEnhancedChart.getAxisRight().getLongestLabel();
            float textSize = mEnhancedChart.getAxisRight().getTextSize();
            Typeface typeface = ResourcesCompat.getFont(context, R.font.din);
            float size = AppHelper.measureTextWidth(topLabel, typeface, textSize) + 20;

            mEnhancedChart.getAxisRight().setMaxWidth(size);
            mEnhancedChart.getAxisRight().setMinWidth(size);

            // With 100 candles the view moves to x = 51, so index 99, the highlighted candle,
            // falls inside the 50-wide window.
            mEnhancedChart.moveViewToX(candles.size() - 49);
        }
    }

    /**
     * A MarketViewCallbacks callback that this fragment does nothing with.
     */
    @Override
    public void onCoinChangeIgnored(String coinSelected) {
    }

    /**
     * Setting the text also reaches the SellCoinTextWatcher added in setupUnitsSpinner, if that
     * has run, before the presenter is told about the name.
     */
    public void setCoinInput(String coin) {
        mCoinEditText.setText(coin);
        presenter.onCoinNameEntered(coin);
    }

    /**
     * With zero or one market there is nothing to choose, so the spinner's background is cleared
     * and it is disabled. Otherwise, on Android M and later, the market, order-type and leverage
     * spinners get transparent tints, and SellSpinnerTintRunnable runs 500 ms later. The
     * order-type and leverage spinners are used there without null checks.
     */
    @Override
    public void setupMarketSpinner(ArrayList<String> itemArray, int selectedIndex) {
        // setup spinner
        if( mMarketSpinner != null ) {
            ArrayAdapter<String> adapter = new ArrayAdapter(
                    context, R.layout.spinner_fiat_main_item, itemArray);
            ((ArrayAdapter<?>) adapter).setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);

            // setup the adapter
            mMarketSpinner.setAdapter(adapter);
            mMarketSpinner.setOnItemSelectedListener(new SellRDItemSelectedListener(this));
            mMarketSpinner.setSelection(selectedIndex);

            try {
                Drawable viewDrawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(viewDrawable,
                        AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mMarketSpinner.setPopupBackgroundDrawable(viewDrawable);
            } catch (Exception ignore) {}

            // Covers null, empty and single-item lists alike.
            if( itemArray == null || itemArray.isEmpty() || itemArray.size() == 1 ) {
                // A CLEAR color filter with color 0 erases the background drawable, which hides
                // the dropdown look of a spinner the user cannot change.
                mMarketSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
                mMarketSpinner.setEnabled(false);
            }
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mMarketSpinner.setForegroundTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.full_transparent)));
                    mMarketSpinner.setBackgroundTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.full_transparent)));
                    mOrderTypeSpinner.setForegroundTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.full_transparent)));
                    mOrderTypeSpinner.setBackgroundTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.full_transparent)));
                    mLeverageSpinner.setForegroundTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.full_transparent)));
                    mLeverageSpinner.setBackgroundTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.full_transparent)));
                    // new Handler() uses the calling thread's Looper, so this method must be
                    // called on a thread that has one, such as the main thread.
                    new Handler().postDelayed(new SellSpinnerTintRunnable(this), 500);
                }
            }
        }
    }

    /**
     * Skipped entirely when the fragment has no context.
     */
    @Override
    public void setupSelectCoinSpinner(ArrayList<String> itemArray, int selectedIndex) {
        if( context != null ) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    context, R.layout.spinner_fiat_main_item, itemArray);
            adapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);

            mSelectCoinSpinner.setAdapter(adapter);
            mSelectCoinSpinner.setOnItemSelectedEvenIfUnchangedListener(new SellCoinSelectedListener(this));
            // An index of -1 means no selection is applied, and the spinner keeps its default
            // first item.
            if( mSelectCoinSpinner != null && selectedIndex != -1 ) {
                mSelectCoinSpinner.setSelection(selectedIndex);
            }

            try {
                Drawable viewDrawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
                DrawableCompat.setTint(viewDrawable,
                        AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
                mSelectCoinSpinner.setPopupBackgroundDrawable(viewDrawable);
            } catch (Exception ignore) {}
        }
    }

    /*
        Applies the typed coin and clears the coin input focus
     */
    public void onDismissKeyboardView() {
        // The typed name goes to the presenter before restoreView runs, and focus is cleared last.
        presenter.setCoinName(this.mCoinEditText.getText().toString());
        presenter.restoreView();
        mCoinEditText.clearFocus();
    }

    /*
        Click the units value and open the spinner
     */
    public void onUnitsContainerViewClicked() {
        mUnitsSpinner.performClick();
    }

    /**
     * Opens the coin spinner's dropdown as if the spinner itself had been tapped.
     */
    public void onSelectCoinViewClicked() {
        mSelectCoinSpinner.performClick();
    }

    /**
     * Copies the ask label's text into the price field and sends the same string to the presenter.
     * Before prices load, that is the "0.00000000" placeholder; disableLastBidAskClicks can block
     * these taps.
     */
    public void onAskViewClicked() {
        String priceValue = mAskValue.getText().toString();
        mPriceValue.setText(priceValue);
        presenter.setPrice(priceValue);
    }

    /**
     * Same as onAskViewClicked, using the bid label's text.
     */
    public void onBidViewClicked() {
        String priceValue = mBidValue.getText().toString();
        mPriceValue.setText(priceValue);
        presenter.setPrice(priceValue);
    }

    /**
     * Same as onAskViewClicked, using the last-price label's text.
     */
    public void onLastViewClicked() {
        String priceValue = mLastValue.getText().toString();
        mPriceValue.setText(priceValue);
        presenter.setPrice(priceValue);
    }

    public void onSellButtonClicked() {
        // clearFocus calls the focus-change listeners from setupUnitsSpinner right away, so any
        // pending edits to price and units are handled before the presenter processes the sell.
        mPriceValue.clearFocus();
        mUnitsValue.clearFocus();
        presenter.onSellClicked();
    }

    public void onOrdersIconClicked() {
        presenter.refreshActivity();
    }

    public void onChartIconClicked() {
        presenter.onCoinSelected();
    }

    public void onOrderTypeInfoClicked() {
        presenter.updateOrderTypeInfo();
    }

    /**
     * Each of the three tab handlers calls the presenter and then marks only its own icon as
     * selected, so exactly one tab icon is selected at a time.
     */
    public void onEnhancedChartIconClicked() {
        presenter.showDetails();
        mChartsIcon.setSelected(true);
        mOrderbookIcon.setSelected(false);
        mOpenTradesIcon.setSelected(false);
    }

    public void onEnhancedOrderbookIconClicked() {
        presenter.hideLoading();
        mChartsIcon.setSelected(false);
        mOrderbookIcon.setSelected(true);
        mOpenTradesIcon.setSelected(false);
    }

    public void onOpenTradesIconClicked() {
        presenter.showLoading();
        mChartsIcon.setSelected(false);
        mOrderbookIcon.setSelected(false);
        mOpenTradesIcon.setSelected(true);
    }

    public void onCloseUpdateLeverageViewButtonClicked() {
        presenter.openSettings();
    }

    public void onSaveUpdateLeverageViewButtonClicked() {
        // Sends the typed leverage value to the presenter as a raw string, without checking it
        // here.
        presenter.onAddressRequested(mLeverageUpdateValue.getText().toString());
    }

    /**
     * Tapping the leverage value does nothing here.
     */
    public void onLeverageValueViewButtonClicked() {
    }

    @Override
    public void hideKeyboardFromCoinInput() {
        // Focus is cleared before the keyboard is hidden, so the coin field does not take the
        // keyboard back.
        if (mCoinEditText != null) {
            mCoinEditText.clearFocus();
            AppHelper.hideKeyboard(getActivity(), mCoinEditText);
        }
    }

    @Override
    public boolean isVisibleToUser() {
        return hidden;
    }

    @Override
    public void showPromotedCoin(String coin) {
        mPromotedCoinView.setVisibility(View.VISIBLE);
        mPromotedCoinText.setText(coin);
    }

    @Override
    public void hidePromotedCoin() {
        mPromotedCoinView.setVisibility(View.GONE);
    }

    @Override
    public void hideChartLoading() {
        if( mChartLoadingView != null ) {
            mChartLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the last, bid and ask rows stop responding to taps; enableLastBidAskClicks below turns
     * them back on.
     */
    @Override
    public void disableLastBidAskClicks() {
        mLastView.setClickable(false);
        mBidView.setClickable(false);
        mAskView.setClickable(false);
    }

    @Override
    public void enableLastBidAskClicks() {
        mLastView.setClickable(true);
        mBidView.setClickable(true);
        mAskView.setClickable(true);
    }

    @Override
    public void showUnitsSpinner() {
        if( mUnitsSpinner != null ) {
            mUnitsSpinner.setVisibility(View.VISIBLE);
            mUnitsArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDismissKeyboard() {
        mDismissKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDismissKeyboard() {
        mDismissKeyboardView.setVisibility(View.GONE);
    }

    @Override
    public void showDisablePriceView() {
        if( mDisablePriceView != null ) {
            mDisablePriceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDisablePriceView() {
        if( mDisablePriceView != null ) {
            mDisablePriceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDisableView() {
        mDisableView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDisableView() {
        mDisableView.setVisibility(View.GONE);
    }

    @Override
    public void showCoinNotAvailable() {
        // The dialog titles and messages in these helpers are fixed English strings, not string
        // resources, except in showServiceDownError.
        DialogHelper.showInfoDialog(context, "Attention", "The coin doesn't exist or is not available", false);
    }

    @Override
    public void showSelectCoinWarning() {
        DialogHelper.showInfoDialog(context, "Attention", "Please, select a coin before", false);
    }

    @Override
    public void showBtcOnlyUsdtWarning() {
        // The null is cast to SingleButtonCallback so the compiler picks that overload of
        // showConfirmDialog; no action runs when the dialog is confirmed.
        DialogHelper.showConfirmDialog(context, "Attention", "BTC trading only available on USDT market", (com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null);
    }

    @Override
    public void showAttentionMessage(String description) {
        DialogHelper.showInfoDialog(context, "Attention", description, false);
    }

    @Override
    public void showAlertDialog(String description) {
        // The cancelable dialog sends its result to SellConfirmListener, which is built with this
        // fragment.
        DialogHelper.showCancelDialog(context, "Attention", description, new SellConfirmListener(this));
    }

    @Override
    public void showOrderTypeView() {
        if( mOrderTypeView != null ) {
            mOrderTypeView.setVisibility(View.VISIBLE);
            mOrderTypeSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new popup on every call, anchored below the order-type info icon. It is focusable
     * and touchable outside and has a non-null background, so a tap outside or the back key closes
     * it.
     */
    @Override
    public void showOrderTypeInfo(String info) {
        PopupWindow popupWindow = new PopupWindow(context);
        // Inflated with a null root, so the layout's root parameters are ignored, and the popup's
        // size comes from the two WRAP_CONTENT calls.
        View popupView = getLayoutInflater().inflate(R.layout.popup_content_rd, null);
        popupWindow.setContentView(popupView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ((TextView) popupView.findViewById(R.id.info)).setText(info);
        // The empty BitmapDrawable is there only to give the popup a background, which older
        // platform versions need before outside taps close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mOrderTypeInfo);
    }

    /**
     * Loads the icon as a bitmap, cropped to a circle, into SellBitmapIconTarget. Glide.with(this)
     * ties the request to this fragment's lifecycle, so it stops when the fragment is destroyed.
     * Nothing is loaded until the menu item exists.
     */
    @Override
    public void showCustomIconLoading(String icon) {
        if( this.customIconMenuItem != null ) {
            Glide.with(this)
                    .asBitmap()
                    .load(icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(new SellBitmapIconTarget(this));
        }
    }

    @Override
    public void showClubIcon() {
        if( this.clubMenuItem != null ) {
            this.clubMenuItem.setVisible(true);
        }
    }

    @Override
    public void hideClubIcon() {
        if( this.clubMenuItem != null ) {
            this.clubMenuItem.setVisible(false);
        }
    }

    @Override
    public void hideUpdateLeverageLoading() {
        if( mUpdateLeverageLoadingView != null ) {
            mUpdateLeverageLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the leverage loading overlay and plays the raw loading GIF in it. The GIF is restarted
     * on each call.
     */
    @Override
    public void showUpdateLeverageLoading() {
        if( mUpdateLeverageLoadingView != null ) {
            mUpdateLeverageLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> builder = Glide.with(this).asGif();
            builder.load(R.raw.loading);
            builder.into(mUppdateLeverageLoadingImage);
        }
    }

    @Override
    public void hideCustomIcon() {
        if( this.customIconMenuItem != null ) {
            this.customIconMenuItem.setVisible(false);
        }
    }

    @Override
    public void showNoticeMessage(String description) {
        DialogHelper.showInfoDialog(context, "Attention", description, false);
    }

    /**
     * Only clears the three input fields; labels, charts and the balance are left as they are.
     */
    @Override
    public void clearInputs() {
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
    }

    /**
     * Same overlay-and-GIF pattern as the leverage loader, for the compact chart.
     */
    @Override
    public void showChartLoading() {
        if( mChartLoadingView != null ) {
            mChartLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> builder = Glide.with(this).asGif();
            builder.load(R.raw.loading);
            builder.into(mChartLoadingImage);
        }
    }

    /**
     * Same overlay-and-GIF pattern as the leverage loader, for the larger chart.
     */
    @Override
    public void showEnhancedChartLoading() {
        if( mEnhancedChartLoadingView != null ) {
            mEnhancedChartLoadingView.setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> builder = Glide.with(this).asGif();
            builder.load(R.raw.loading);
            builder.into(mEnhancedChartLoadingImage);
        }
    }

    @Override
    public void hideEnhancedChartLoading() {
        if( mEnhancedChartLoadingView != null ) {
            mEnhancedChartLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedChartContainer() {
        if( mEnhancedChartContainer != null ) {
            mEnhancedChartContainer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void hideEnhancedChartContainer() {
        if( mEnhancedChartContainer != null ) {
            mEnhancedChartContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedOrderbook() {
        if( mEnhancedOrderbookContainer != null ) {
            mEnhancedOrderbookContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEnhancedOrderbook() {
        if( mEnhancedOrderbookContainer != null ) {
            mEnhancedOrderbookContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedOpenTrades() {
        if( mEnhancedOpenTradesContainer != null ) {
            mEnhancedOpenTradesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEnhancedOpenTrades() {
        if( mEnhancedOpenTradesContainer != null ) {
            mEnhancedOpenTradesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnhancedChartView() {
        if( mEnhancedChartView != null ) {
            mEnhancedChartView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEnhancedChartView() {
        if( mEnhancedChartView != null ) {
            mEnhancedChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNormalChartView() {
        if (mNormalChartView != null) {
            mNormalChartView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNormalChart() {
        if (mNormalChartView != null) {
            mNormalChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideUpdateLeverageView() {
        if (mUpdateLeverageView != null) {
            mUpdateLeverageView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the compact chart's data; setCandleChart fills it again.
     */
    public void clearChart() {
        if( mChart != null ) {
            mChart.invalidate();
            mChart.clear();
        }
    }

    @Override
    public void clearCurrencyIcon() {
        // Resource id 0 removes the current drawable, so an old coin icon cannot show through when
        // the view is made visible again.
        mCurrencyIcon.setImageResource(0);
        mCurrencyIcon.setVisibility(View.GONE);
        mCurrency.setText("");
        mChartIcon.setVisibility(View.GONE);
    }

    public void clearEnhancedChart() {
        if( mEnhancedChart != null ) {
            mEnhancedChart.invalidate();
            mEnhancedChart.clear();
        }
    }

    @Override
    public void showNormalMarket() {
        mCustomMarketView.setVisibility(View.GONE);
        mNormalMarketView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewsIcon() {
        if( this.newsMenuItem != null ) {
            this.newsMenuItem.setVisible(true);
        }
    }

    @Override
    public void hideNewsIcon() {
        if( this.newsMenuItem != null ) {
            this.newsMenuItem.setVisible(false);
        }
    }

    @Override
    public void showProgressLoadCoin() {
        mProgressLoadCoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressLoadCoin() {
        mProgressLoadCoin.setVisibility(View.GONE);
    }

    @Override
    public void showServiceDownError() {
        // Uses "Info" as the title and a string resource as the message, unlike the other dialogs.
        DialogHelper.showInfoDialog(context, "Info", this.context.getString(R.string.service_down_error_text), false);
    }

    /**
     * Sets up the larger candle chart once: no description, no legend, no pinch or double-tap
     * zoom, and only the right axis, using theme colors and the bundled font. setScaleMinima(2, 1)
     * starts it zoomed at least twice horizontally.
     */
    @Override
    public void setupEnhancedChart() {
        if (mEnhancedChart != null) {
            mEnhancedChart.getDescription().setEnabled(false);
            // Values are only drawn when fewer than 5 entries are visible, so with the fixed
            // 50-candle window they are never drawn.
            mEnhancedChart.setMaxVisibleValueCount(5);
            mEnhancedChart.setPinchZoom(false);
            mEnhancedChart.setDoubleTapToZoomEnabled(false);
            mEnhancedChart.setDrawGridBackground(false);
            XAxis xAxis = mEnhancedChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            xAxis.setTextSize(9f);
            xAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));

            YAxis leftAxis = mEnhancedChart.getAxisLeft();
            leftAxis.setEnabled(false);

            YAxis rightAxis = mEnhancedChart.getAxisRight();
            rightAxis.setLabelCount(4, false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setSpaceTop(10f);
            rightAxis.setSpaceBottom(10f);
            rightAxis.setTypeface(ResourcesCompat.getFont(context, R.font.din));
            rightAxis.setEnabled(true);
            // The axis line is made transparent, so only the labels show on the right.
            rightAxis.setAxisLineColor(com.andrognito.patternlockview.utils.ResourceUtils.getColor(context, R.color.full_transparent));
            rightAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));

            Legend l = mEnhancedChart.getLegend();
            l.setEnabled(false);
            mEnhancedChart.setScaleMinima( 2f, 1f );
        }
    }

    /**
     * Sets up the compact chart with a white background and a right axis fixed at 60 px. With the
     * 30-candle window and a limit of 10, value labels are never drawn.
     */
    @Override
    public void setupChart() {
        if (mChart != null) {
            mChart.setBackgroundColor(Color.WHITE);
            mChart.getDescription().setEnabled(false);
            mChart.setMaxVisibleValueCount(10);
            mChart.setPinchZoom(false);
            mChart.setDrawGridBackground(false);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);

            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setEnabled(false);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setLabelCount(4, false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setSpaceTop(10f);
            rightAxis.setSpaceBottom(10f);
            rightAxis.setMinWidth(60f);
            rightAxis.setMaxWidth(60f);
            rightAxis.setEnabled(true);

            Legend l = mChart.getLegend();
            l.setEnabled(false);
        }
    }

    public void clearOrderBookChart() {
        if( mOrderBookChart != null ) {
            mOrderBookChart.invalidate();
            mOrderBookChart.clear();
        }
    }

    /**
     * The list view keeps the adapter and only its contents are cleared; nothing happens before
     * setOpenTrades has created one.
     */
    public void clearOpenTrades() {
        if( openTradesAdapter != null ) {
            openTradesAdapter.clear();
        }
    }

    /**
     * Resets labels and inputs to the placeholders used in setupUnitsSpinner. Which charts are
     * cleared depends on presenter.isOrderPending: when it is true, the larger chart, depth chart
     * and open trades are cleared; otherwise only the compact chart is.
     */
    @Override
    public void resetSellView() {
        mSellInfoLabel.setText("No sell orders created");
        mUnitsValue.setText("");
        mPriceValue.setText("");
        mTotalValue.setText("");
        mLastValue.setText("0.00000000");
        mBidValue.setText("0.00000000");
        mAskValue.setText("0.00000000");
        mAmountValue.setText("(0.00)");
        if( presenter.isOrderPending()) {
            clearEnhancedChart();
            clearOrderBookChart();
            clearOpenTrades();
        }
        else {
            clearChart();
        }
    }

    /**
     * Sets up the depth chart so that taps only select points: dragging, scaling and zoom are off,
     * while touch and highlight-per-drag stay on. Selections go to SellChartSelectionListener.
     */
    @Override
    public void setupOrderBookChart() {
        if ( mOrderBookChart != null ) {
            mOrderBookChart.setOnChartValueSelectedListener(new SellChartSelectionListener(this));
            mOrderBookChart.getDescription().setEnabled(false);
            mOrderBookChart.setTouchEnabled(true);
            mOrderBookChart.setDragDecelerationFrictionCoef(0.9f);

            mOrderBookChart.setAutoScaleMinMaxEnabled(true);

            mOrderBookChart.setDrawGridBackground(false);
            mOrderBookChart.setHighlightPerDragEnabled(true);

            mOrderBookChart.setDragEnabled(false);
            mOrderBookChart.setScaleEnabled(false);
            mOrderBookChart.setPinchZoom(false);
            mOrderBookChart.setDoubleTapToZoomEnabled(false);
            // The 50-pixel bottom offset leaves room for the x-axis labels, because all other
            // offsets are 0 and the chart cannot reserve that space itself.
            mOrderBookChart.setViewPortOffsets(0f, 0f, 0f, 50f);

            XAxis xAxis = mOrderBookChart.getXAxis();
            xAxis.setTypeface(ResourcesCompat.getFont(this.context, R.font.din));
            xAxis.setTextSize(9f);
            xAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            YAxis leftAxis = mOrderBookChart.getAxisLeft();
            leftAxis.setTypeface(ResourcesCompat.getFont(this.context, R.font.din));
            leftAxis.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
            leftAxis.setAxisLineColor(com.andrognito.patternlockview.utils.ResourceUtils.getColor(context, R.color.full_transparent));
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setGridColor(com.andrognito.patternlockview.utils.ResourceUtils.getColor(context, R.color.grid_line_color));
            leftAxis.setGridLineWidth(0.5f);

            // Y labels are drawn inside the plot area, so the zero offsets on the other sides do
            // not cut them off.
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

            // LargeValueFormatter shortens big totals with suffixes, for example 1500 as "1.5k".
            // The zero minimum keeps the depth fill starting at the baseline.
            leftAxis.setValueFormatter(new LargeValueFormatter());
            leftAxis.setAxisMinimum(0f);

            YAxis rightAxis = mOrderBookChart.getAxisRight();
            rightAxis.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first, so the presenter gets onViewCreated again
        // each time the screen returns.
        presenter.onViewCreated();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume. The stopTasks and resumeTasks calls in onHiddenChanged are a
        // separate pair.
        presenter.pauseTasks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            // Releases the ButterKnife bindings before the presenter is disconnected.
            unbinder.unbind();
        }

        if( presenter != null ) {
            presenter.disconnect();
        }
    }

    /**
     * The menu is cleared first, so items added by other fragments do not remain. The menu is
     * inflated only when hidden is false. The lookups below may return null, and every show
     * and hide method that uses these items checks for null.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        // With hidden left true from onActivityCreated, no menu items are inflated until
        // onHiddenChanged reports the fragment as shown.
        if ((activity != null) && (inflater != null) && hidden == false) {
            inflater.inflate(R.menu.sell_fragment_menu, menu);
        }
        newsMenuItem = menu.findItem(R.id.news_icon);
        customIconMenuItem = menu.findItem(R.id.custom_icon_sell);
        clubMenuItem = menu.findItem(R.id.club);
        // Called on every menu creation, even when nothing was inflated. The presenter can then
        // call the show and hide icon methods, which find null items in that case.
        presenter.refreshAll();
    }

    /**
     * Returns true for the six item ids handled here and sends each to a presenter action. Any
     * other id returns false, so other handlers can process it.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean processed = false;

        switch (item.getItemId()) {
            case R.id.share:
                processed = true;
                presenter.shareApp();
                break;
            case R.id.custom_icon_sell:
                processed = true;
                presenter.openCoinChart();
                break;
            case R.id.club:
                processed = true;
                presenter.openClub();
                break;
            case R.id.btc_chart_sell:
                processed = true;
                presenter.openBtcMarket();
                break;
            case R.id.news_icon:
                processed = true;
                presenter.openNews();
                break;
            case R.id.refresh_sell:
                processed = true;
                presenter.refreshIfIdle();
                break;
        }

        return processed;
    }
}
