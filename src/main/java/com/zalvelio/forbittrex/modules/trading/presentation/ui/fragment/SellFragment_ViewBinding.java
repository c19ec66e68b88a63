/*
 * Wires the sell screen's layout into a SellFragment: the constructor looks up each view by
 * resource id, stores it in a fragment field, and attaches click listeners that call the
 * fragment's handler methods for eleven views. Each clickable view is also kept in a private field
 * here, so the listener can be detached later even when the fragment has no field for that view.
 * unbind reverses both steps and may run only once per instance. After it runs, the fragment's
 * bound fields are null.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

/**
 * Holds the bindings for one fragment instance and one inflated view tree. The instance is spent
 * once unbind has run.
 */
public class SellFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. A null value here is how a
     * repeated unbind is detected.
     */
    private SellFragment target;

    /**
     * Each of these fields keeps one clickable view for unbind. Two of them (units container and
     * chart icon) have no fragment field, and unbind nulls the fragment's fields before it removes
     * listeners, so this class needs its own references.
     */
    private View viewSellButton;

    private View viewDismissKeyboard;

    private View viewLast;

    private View viewBid;

    private View viewAsk;

    private View viewOrderTypeInfo;

    private View viewChartsIcon;

    private View viewOrderbookIcon;

    private View viewOpenTradesIcon;

    private View viewUnitsContainer;

    private View viewChartIcon;

    /**
     * source is the root of the layout that holds every id below. If an id is missing,
     * findRequiredView throws, and its message uses the quoted description. castView and
     * findRequiredViewAsType also throw when the view is not of the requested class. Binding
     * therefore fails at the first mismatch rather than leaving a field null.
     */
    public SellFragment_ViewBinding(final SellFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each view that gets a listener. It lets one lookup serve
        // both the cast field and the listener registration.
        View view;
        target.mNormalMarketView = Utils.findRequiredView(source, R.id.normal_market_view, "field 'mNormalMarketView'");
        target.mCoinEditText = Utils.findRequiredViewAsType(source, R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
        target.mProgressLoadCoin = Utils.findRequiredViewAsType(source, R.id.progressLoadCoin, "field 'mProgressLoadCoin'", ProgressBar.class);
        target.mPromotedCoinView = Utils.findRequiredView(source, R.id.promotedCoinView, "field 'mPromotedCoinView'");
        target.mPromotedCoinText = Utils.findRequiredViewAsType(source, R.id.promotedCoinText, "field 'mPromotedCoinText'", TextView.class);
        target.mUnitsValue = Utils.findRequiredViewAsType(source, R.id.unitsValue, "field 'mUnitsValue'", EditText.class);
        target.mDisablePriceView = Utils.findRequiredView(source, R.id.disablePriceView, "field 'mDisablePriceView'");
        target.mPriceValue = Utils.findRequiredViewAsType(source, R.id.priceValue, "field 'mPriceValue'", EditText.class);
        target.mTotalValue = Utils.findRequiredViewAsType(source, R.id.totalValue, "field 'mTotalValue'", EditText.class);
        target.mLastValue = Utils.findRequiredViewAsType(source, R.id.lastValue, "field 'mLastValue'", TextView.class);
        target.mBidValue = Utils.findRequiredViewAsType(source, R.id.bidValue, "field 'mBidValue'", TextView.class);
        target.mAskValue = Utils.findRequiredViewAsType(source, R.id.askValue, "field 'mAskValue'", TextView.class);
        // The description names both the field and the handler, so an error for a missing
        // sellButton id points at both uses.
        view = Utils.findRequiredView(source, R.id.sellButton, "field 'mSellButton' and method 'onSellButtonClicked'");
        target.mSellButton = Utils.castView(view, R.id.sellButton, "field 'mSellButton'", Button.class);
        viewSellButton = view;
        // DebouncingOnClickListener ignores a click that comes before the main thread has
        // re-enabled clicks after the previous one. That gate is shared by all debounced views, so
        // a fast double tap on Sell calls onSellButtonClicked only once. The anonymous listener
        // captures target, so the view keeps the fragment reachable until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSellButtonClicked();
            }
        });
        target.mSellInfoLabel = Utils.findRequiredViewAsType(source, R.id.sellInfoLabel, "field 'mSellInfoLabel'", TextView.class);
        target.mDisableView = Utils.findRequiredView(source, R.id.disableView, "field 'mDisableView'");
        // The dismiss-keyboard view is stored as a plain View with no cast. Any widget type with
        // this id is accepted.
        view = Utils.findRequiredView(source, R.id.dismissKeyboardView, "field 'mDismissKeyboardView' and method 'onDismissKeyboardView'");
        target.mDismissKeyboardView = view;
        viewDismissKeyboard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDismissKeyboardView();
            }
        });
        // The regular candlestick chart is bound here, together with its loading overlay and
        // progress bar. Separate enhanced versions of all three are bound further down.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", CandleStickChart.class);
        target.mChartLoadingView = Utils.findRequiredView(source, R.id.chartLoadingView, "field 'mChartLoadingView'");
        target.mChartProgressLoading = Utils.findRequiredViewAsType(source, R.id.chartProgressLoading, "field 'mChartProgressLoading'", ProgressBar.class);
        target.mFeeLabel = Utils.findRequiredViewAsType(source, R.id.feeLabel, "field 'mFeeLabel'", TextView.class);
        target.mCurrentMarketBalance = Utils.findRequiredViewAsType(source, R.id.currentMarketBalance, "field 'mCurrentMarketBalance'", TextView.class);
        target.mAmountValue = Utils.findRequiredViewAsType(source, R.id.amountValue, "field 'mAmountValue'", TextView.class);
        // The units spinner must be the custom selectable spinner class in the layout. A plain
        // Spinner with this id makes the cast throw. The market spinner next to it only needs to
        // be a Spinner.
        target.mUnitsSpinner = Utils.findRequiredViewAsType(source, R.id.unitsSpinner, "field 'mUnitsSpinner'", CustomSelectableSpinner.class);
        target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", Spinner.class);
        // The last, bid and ask rows each go to their own handler. Their value TextViews were
        // bound earlier as separate fields, so a click on the row reaches the handler, while the
        // text is read or written through the fields.
        view = Utils.findRequiredView(source, R.id.lastView, "field 'mLastView' and method 'onLastViewClicked'");
        target.mLastView = view;
        viewLast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLastViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bidView, "field 'mBidView' and method 'onBidViewClicked'");
        target.mBidView = view;
        viewBid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBidViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.askView, "field 'mAskView' and method 'onAskViewClicked'");
        target.mAskView = view;
        viewAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAskViewClicked();
            }
        });
        // The order-type container, its spinner and the info icon must all be in the layout, even
        // if the fragment hides some of them.
        target.mOrderTypeView = Utils.findRequiredView(source, R.id.orderTypeView, "field 'mOrderTypeView'");
        target.mOrderTypeSpinner = Utils.findRequiredViewAsType(source, R.id.orderTypeSpinner, "field 'mOrderTypeSpinner'", Spinner.class);
        // The info icon is cast to ImageView, so the layout must use an ImageView or a subclass
        // for this id.
        view = Utils.findRequiredView(source, R.id.orderTypeInfo, "field 'mOrderTypeInfo' and method 'onOrderTypeInfoClicked'");
        target.mOrderTypeInfo = Utils.castView(view, R.id.orderTypeInfo, "field 'mOrderTypeInfo'", ImageView.class);
        viewOrderTypeInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderTypeInfoClicked();
            }
        });
        // The custom-market section has its own market and coin spinners, separate from
        // mMarketSpinner above. Both sets are bound every time, so the layout must contain both.
        target.mCustomMarketView = Utils.findRequiredView(source, R.id.custom_market_view, "field 'mCustomMarketView'");
        target.mCustomTradingMarketSpinner = Utils.findRequiredViewAsType(source, R.id.customTradingMarketSpinner, "field 'mCustomTradingMarketSpinner'", Spinner.class);
        target.mCustomTradingCoinSpinner = Utils.findRequiredViewAsType(source, R.id.customTradingCoinSpinner, "field 'mCustomTradingCoinSpinner'", Spinner.class);
        // The normal and enhanced chart areas are both bound as ViewGroups. Either one may be
        // shown at run time, but a missing id in either aborts the whole binding.
        target.mNormalChartView = Utils.findRequiredViewAsType(source, R.id.normalChartView, "field 'mNormalChartView'", ViewGroup.class);
        target.mEnhancedChartView = Utils.findRequiredViewAsType(source, R.id.enhancedChartView, "field 'mEnhancedChartView'", ViewGroup.class);
        target.mEnhancedChart = Utils.findRequiredViewAsType(source, R.id.enhancedChart, "field 'mEnhancedChart'", CandleStickChart.class);
        target.mEnhancedChartContainer = Utils.findRequiredViewAsType(source, R.id.enhancedChartContainer, "field 'mEnhancedChartContainer'", ViewGroup.class);
        target.mEnhancedOrderbookContainer = Utils.findRequiredViewAsType(source, R.id.enhancedOrderbookContainer, "field 'mEnhancedOrderbookContainer'", ViewGroup.class);
        target.mEnhancedOpenTradesContainer = Utils.findRequiredViewAsType(source, R.id.enhancedOpenTradesContainer, "field 'mEnhancedOpenTradesContainer'", ViewGroup.class);
        // The order book is drawn as a LineChart, unlike the two candlestick charts. The
        // open-trades list is a RecyclerView, which means it uses the support library's
        // RecyclerView class.
        target.mOrderBookChart = Utils.findRequiredViewAsType(source, R.id.orderbookChart, "field 'mOrderBookChart'", LineChart.class);
        target.mOpenTradesRecyclerView = Utils.findRequiredViewAsType(source, R.id.openTradesRecyclerView, "field 'mOpenTradesRecyclerView'", RecyclerView.class);
        // The three tab icons are clickable containers cast to ViewGroup. Each has its own
        // handler, so the fragment decides which enhanced container to show.
        view = Utils.findRequiredView(source, R.id.chartsIconView, "field 'mChartsIconView' and method 'onEnhancedChartIconClicked'");
        target.mChartsIconView = Utils.castView(view, R.id.chartsIconView, "field 'mChartsIconView'", ViewGroup.class);
        viewChartsIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnhancedChartIconClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.orderbookIconView, "field 'mOrderbookIconView' and method 'onEnhancedOrderbookIconClicked'");
        target.mOrderbookIconView = Utils.castView(view, R.id.orderbookIconView, "field 'mOrderbookIconView'", ViewGroup.class);
        viewOrderbookIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnhancedOrderbookIconClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.openTradesIconView, "field 'mOpenTradesIconView' and method 'onOpenTradesIconClicked'");
        target.mOpenTradesIconView = Utils.castView(view, R.id.openTradesIconView, "field 'mOpenTradesIconView'", ViewGroup.class);
        viewOpenTradesIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenTradesIconClicked();
            }
        });
        target.mEnhancedChartLoadingView = Utils.findRequiredView(source, R.id.enhancedChartLoadingView, "field 'mEnhancedChartLoadingView'");
        target.mEnhancedChartProgressLoading = Utils.findRequiredViewAsType(source, R.id.enhancedChartProgressLoading, "field 'mEnhancedChartProgressLoading'", ProgressBar.class);
        // The units container and chart icon are bound only for their click handlers. The fragment
        // gets no field for them, so viewUnitsContainer and viewChartIcon are the only references
        // kept for later detaching.
        view = Utils.findRequiredView(source, R.id.unitsContainerView, "method 'onUnitsContainerViewClicked'");
        viewUnitsContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnitsContainerViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.chartIcon, "method 'onChartIconClicked'");
        viewChartIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChartIconClicked();
            }
        });
    }

    /**
     * Must be called at most once, after the view tree is no longer in use. The fragment must not
     * read any bound field afterwards.
     */
    @Override
    public void unbind() {
        SellFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException. Repeated
        // unbinds are reported instead of ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the fragment's own fields means any later call fails the check
        // above, even while this call is still in progress.
        this.target = null;
        // Every fragment field assigned in the constructor is nulled, which drops the fragment's
        // references to the views. The two method-only views have no fragment field, so there is
        // nothing to clear for them here.
        target.mNormalMarketView = null;
        target.mCoinEditText = null;
        target.mProgressLoadCoin = null;
        target.mPromotedCoinView = null;
        target.mPromotedCoinText = null;
        target.mUnitsValue = null;
        target.mDisablePriceView = null;
        target.mPriceValue = null;
        target.mTotalValue = null;
        target.mLastValue = null;
        target.mBidValue = null;
        target.mAskValue = null;
        target.mSellButton = null;
        target.mSellInfoLabel = null;
        target.mDisableView = null;
        target.mDismissKeyboardView = null;
        target.mChart = null;
        target.mChartLoadingView = null;
        target.mChartProgressLoading = null;
        target.mFeeLabel = null;
        target.mCurrentMarketBalance = null;
        target.mAmountValue = null;
        target.mUnitsSpinner = null;
        target.mMarketSpinner = null;
        target.mLastView = null;
        target.mBidView = null;
        target.mAskView = null;
        target.mOrderTypeView = null;
        target.mOrderTypeSpinner = null;
        target.mOrderTypeInfo = null;
        target.mCustomMarketView = null;
        target.mCustomTradingMarketSpinner = null;
        target.mCustomTradingCoinSpinner = null;
        target.mNormalChartView = null;
        target.mEnhancedChartView = null;
        target.mEnhancedChart = null;
        target.mEnhancedChartContainer = null;
        target.mEnhancedOrderbookContainer = null;
        target.mEnhancedOpenTradesContainer = null;
        target.mOrderBookChart = null;
        target.mOpenTradesRecyclerView = null;
        target.mChartsIconView = null;
        target.mOrderbookIconView = null;
        target.mOpenTradesIconView = null;
        target.mEnhancedChartLoadingView = null;
        target.mEnhancedChartProgressLoading = null;

        // Removing each listener breaks the path from view to listener to fragment, which exists
        // because every listener captured target. Each view field is then nulled, so this object
        // holds no views either.
        viewSellButton.setOnClickListener(null);
        viewSellButton = null;
        viewDismissKeyboard.setOnClickListener(null);
        viewDismissKeyboard = null;
        viewLast.setOnClickListener(null);
        viewLast = null;
        viewBid.setOnClickListener(null);
        viewBid = null;
        viewAsk.setOnClickListener(null);
        viewAsk = null;
        viewOrderTypeInfo.setOnClickListener(null);
        viewOrderTypeInfo = null;
        viewChartsIcon.setOnClickListener(null);
        viewChartsIcon = null;
        viewOrderbookIcon.setOnClickListener(null);
        viewOrderbookIcon = null;
        viewOpenTradesIcon.setOnClickListener(null);
        viewOpenTradesIcon = null;
        // The method-only views are detached the same way. If these two lines were left out, the
        // fragment would stay reachable through views it never held itself.
        viewUnitsContainer.setOnClickListener(null);
        viewUnitsContainer = null;
        viewChartIcon.setOnClickListener(null);
        viewChartIcon = null;

    }
}
