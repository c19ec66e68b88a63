/*
 * Shows a grid trading bot's details: summary figures for one position, a vertical price ladder of
 * the grid's sell and buy limit levels around the current price, the open buy and sell lots, and a
 * paged list of closed orders. onCreate binds the views, sets up the toolbar and creates a
 * GridBotDetailPresenter with this activity as its ResultView.ResultListener, then asks it to
 * load. The presenter answers through the listener callbacks (setResultState, removeResult,
 * addResult, setResultRange, setResultFlags and the view toggles), and each callback writes into
 * the bound views. Pause, resume and destroy are passed on to the presenter, and destroy also
 * unbinds ButterKnife.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.trading.model.StockPosition;
import app.trading.model.Trade;
import app.reader.callback.ResultView;
import app.bots.presenter.GridBotDetailPresenter;
import app.trading.bot.adapter.OrderHistoryAdapter;
import app.trading.model2.OrderRecord;
import app.util.AppHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Detail activity for a GRID bot.
 */
public class GridBotDetailRDActivity extends BaseActivity implements ResultView.ResultListener {
    /**
     * Created at the end of onCreate. onDestroy and the button handlers null-check it, but onPause
     * and onResume call it directly because onCreate always runs before them.
     */
    GridBotDetailPresenter presenter;
    /* ---- ---- ---- resources ---- ---- ---- */
    private Context activityContext;
    /* ---- ---- ---- layout variables ---- ---- ---- */
    TextView mToolbarTitle;
    Toolbar mToolbar;

    View mLoadingView;
    ImageView mLoadingImage;

    View mContainerView;
    LinearLayout mSellOrdersListContainer;
    LinearLayout mBuyOrdersListContainer;

    ImageView mCurrencyIcon;
    View mCurrencyView;
    TextView mCurrencySymbol;
    TextView mTradingMarket;
    TextView mDate;
    TextView mLastValueLabel;
    TextView mInChannelLabel;
    TextView mInChannelValueLabel;
    TextView mCompletedValue;
    TextView mTotalProfitLabelValue;
    TextView mProfitValue;
    TextView mMaxPriceValue;
    TextView mMinPriceValue;
    TextView mInvestValue;
    TextView mStopLossValue;
    TextView mNGridsValue;
    TextView mAmountPerGridValue;
    TextView mLastResumeValueLabel;
    TextView mAnnualizedValue;
    TextView mTotalFeesValue;
    TextView mResumeStatusValue;

    TextView mResumeStatusText;
    View mResumeView;

    ViewGroup mOpenOrdersButton;
    ViewGroup mClosedOrdersButton;

    ViewGroup mOpenDetailContainer;
    ViewGroup mClosedDetailContainer;

    TextView maxBuyPrice;
    TextView minSellPrice;
    TextView lastOrderPriceView;

    LinearLayout mGridChartLayout;

    ViewGroup mClosedOrdersEmptyView;
    TextView mClosedOrdersEmptyText;

    RecyclerView mClosedOrdersRecyclerView;
    private OrderHistoryAdapter closedOrdersAdapter;

    private Unbinder butterKnifeUnbinder;

    /**
     * Uses the US locale so the decimal separator is always a point, whatever the device locale.
     * onCreate sets it to truncate (RoundingMode.DOWN) with two to eight fraction digits, so
     * 1.234567891 formats as "1.23456789" and 2 as "2.00".
     */
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    /**
     * Paging flags for the closed-orders list. Only setResultRange and setResultFlags write them
     * in this class. When firstPage is true, no pending row is appended after the records.
     */
    boolean loadingMore = false;
    boolean firstPage = false;

    /**
     * The null check lets this callback arrive safely when the view is not bound.
     */
    @Override
    public void hideClosedOrdersEmptyView() {
        if (mClosedOrdersEmptyView != null) {
            mClosedOrdersEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the open container is null-checked. The two buttons and the closed container are
     * assumed to be bound together with it.
     */
    @Override
    public void showOpenOrdersView() {
        if (mOpenDetailContainer != null) {
            mOpenOrdersButton.setSelected(true);
            mClosedOrdersButton.setSelected(false);

            mOpenDetailContainer.setVisibility(View.VISIBLE);
            mClosedDetailContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showClosedOrdersView() {
        if (mOpenDetailContainer != null) {
            mOpenOrdersButton.setSelected(false);
            mClosedOrdersButton.setSelected(true);

            mOpenDetailContainer.setVisibility(View.GONE);
            mClosedDetailContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the message inside the closed-orders empty view. Only the container is null-checked,
     * not its text view.
     */
    @Override
    public void setResultValue(String errorMessage) {
        if (mClosedOrdersEmptyView != null) {
            mClosedOrdersEmptyText.setText(errorMessage);
            mClosedOrdersEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order matters here. The layout must be set before ButterKnife.bind, because binding
     * looks views up in the inflated layout. The presenter is created last, so callbacks from
     * loadGrid land on views that are already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_bot_detail_rd);
        butterKnifeUnbinder = ButterKnife.bind(this);
        // Keeps the screen from sleeping while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activityContext = this;

        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null at this point because setSupportActionBar has just
        // installed mToolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both built-in titles are cleared so that only the custom mToolbarTitle text is visible.
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        mToolbar.setTitle("");
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setClickable(false);
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mToolbarTitle.setText(getString(R.string.grid_bot_detail_activity_title));

        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00######");

        presenter = new GridBotDetailPresenter(this, activityContext, this);
        presenter.loadGrid();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Unbinding clears the view fields before the presenter is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }

        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * This handler and the next only forward to the presenter. Switching the visible panel is done
     * by showOpenOrdersView and showClosedOrdersView, not here.
     */
    public void onOpenOrdersButtonPressed() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public void onClosedOrdersButtonPressed() {
        if (presenter != null) {
            presenter.onStart();
        }
    }

    /**
     * The Up arrow acts as Back and consumes the event. Any other item returns false, so it is
     * left unhandled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Rebuilds the ladder from scratch on every call, from top to bottom: the sell levels in list
     * order, then one row for the current price, then the buy levels in list order. Every row
     * shows the same quantityPerOrder; only the price and the price passed for formatting change.
     */
    @Override
    public void setResultState(String market, String symbol, double quantityPerOrder, ArrayList<Double> buyLimitPriceList,
                               ArrayList<Double> sellLimitPriceList, double currentPrice, int tradePairPriceDecimalCount) {
        if (mGridChartLayout != null) {
            mGridChartLayout.removeAllViews();

            if (sellLimitPriceList != null) {
                for (Double limitPrice: sellLimitPriceList) {
                    View orderRowView = getLayoutInflater().inflate(R.layout.grid_sell_order_row, null, false);
                    TextView quantityView = (TextView) orderRowView.findViewById(R.id.amount);
                    TextView priceView = (TextView) orderRowView.findViewById(R.id.price);

                    quantityView.setText(AppHelper.formatAdaptivePrice(quantityPerOrder, limitPrice, false, 5) + " " + symbol);
                    priceView.setText(AppHelper.formatPrice(limitPrice, tradePairPriceDecimalCount));

                    mGridChartLayout.addView(orderRowView);
                }
            }

            // s is the last sell level, the one just above the current-price row. b is the first
            // buy level, the one just below it. Either stays 0 when its list is null or empty.
            double s = 0;
            double b = 0;

            if (sellLimitPriceList != null && !sellLimitPriceList.isEmpty()) {
                s = sellLimitPriceList.get(sellLimitPriceList.size() - 1);
            }

            if (buyLimitPriceList != null && !buyLimitPriceList.isEmpty()) {
                b = buyLimitPriceList.get(0);
            }

            double midPrice = 0;

            // midPrice is one third of the gap between s and b, not a midpoint. It stays 0 unless
            // both s and b are positive.
            if (s > 0 && b > 0) {
                midPrice = (s - b) / 3;
            }

            View orderRowView;

            // Picks the row alignment from where the current price falls in that gap. For example,
            // with b=100 and s=130, midPrice is 10: a price of 105 (below 110) gives the
            // bottom-aligned row, 125 (above 120) gives the top-aligned row, and 115 gives the
            // plain row. When midPrice is 0, any price below b is bottom-aligned, any price above
            // b is top-aligned, and only a price exactly equal to b gets the plain row.
            if (currentPrice < (b + midPrice)) {
                orderRowView = getLayoutInflater().inflate(R.layout.grid_last_bottom_aligned_order_row, null, false);
            } else if (currentPrice > (b + midPrice * 2)) {
                orderRowView = getLayoutInflater().inflate(R.layout.grid_last_top_aligned_order_row, null, false);
            } else {
                orderRowView = getLayoutInflater().inflate(R.layout.grid_last_order_row, null, false);
            }

            TextView quantityView = (TextView) orderRowView.findViewById(R.id.amount);
            TextView priceView = (TextView) orderRowView.findViewById(R.id.price);

            quantityView.setText(AppHelper.formatAdaptivePrice(quantityPerOrder, currentPrice, false, 5) + " " + symbol);
            priceView.setText(AppHelper.formatPrice(currentPrice, tradePairPriceDecimalCount));
            // Keeps a reference to the current-price text view. It is replaced on each rebuild.
            lastOrderPriceView = priceView;

            mGridChartLayout.addView(orderRowView);

            if (buyLimitPriceList != null) {
                for (Double limitPrice: buyLimitPriceList) {
                    View inflatedRowView = getLayoutInflater().inflate(R.layout.grid_buy_order_row, null, false);
                    TextView newQuantityView = (TextView) inflatedRowView.findViewById(R.id.amount);
                    TextView newPriceView = (TextView) inflatedRowView.findViewById(R.id.price);

                    newQuantityView.setText(AppHelper.formatAdaptivePrice(quantityPerOrder, limitPrice, false, 5) + " " + symbol);
                    newPriceView.setText(AppHelper.formatPrice(limitPrice, tradePairPriceDecimalCount));

                    mGridChartLayout.addView(inflatedRowView);
                }
            }
        }
    }

    /**
     * Creates a fresh adapter for the records on each call. addOnScrollListener adds a listener
     * rather than replacing one, so each call registers one more scroll listener, and each one
     * gets bufferItemCount.
     */
    @Override
    public void setResultRange(ArrayList<OrderRecord> mRecords, int itemsPerRequest, int bufferItemCount) {
        closedOrdersAdapter = new OrderHistoryAdapter(this, mRecords);
        mClosedOrdersRecyclerView.setHasFixedSize(true);
        mClosedOrdersRecyclerView.setAdapter(closedOrdersAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mClosedOrdersRecyclerView.setLayoutManager(layoutManager);
        mClosedOrdersRecyclerView.addOnScrollListener(new GridBotDetailScrollListener(this, layoutManager, bufferItemCount));

        // When itemsPerRequest is above 1, a pending row is added at the end and firstPage is set
        // false. When it is 0 or 1, no pending row is added and firstPage is set true.
        if (itemsPerRequest > 1) {
            closedOrdersAdapter.addPendingRow();
            firstPage = false;
        } else {
            firstPage = true;
        }
    }

    /**
     * Does nothing until setResultRange has created the adapter. The parameter shadows the field,
     * so this.firstPage receives it. The pending row is removed before the new orders are
     * appended, and it is added back only when firstPage is false, so it always stays last.
     */
    @Override
    public void setResultFlags(ArrayList<OrderRecord> mRecords, boolean firstPage) {
        if (closedOrdersAdapter != null) {
            closedOrdersAdapter.removePendingRow();
            loadingMore = false;
            this.firstPage = firstPage;
            closedOrdersAdapter.addOrders(mRecords);

            if (!firstPage) {
                closedOrdersAdapter.addPendingRow();
            }
        }
    }

    /**
     * Fills the summary panel from the position. Nothing is changed when position is null.
     */
    @Override
    public void removeResult(StockPosition position, int tradePairPriceDecimalCount) {
        if (position != null) {
            String currencySymbolSource = position.getSymbol();
            String tradingMarketName = position.getExchange();

            // The icon name is the lower-cased symbol, with "_" in front when it starts with a
            // digit. For example, "3ABC" becomes "_3abc".
            String currencySymbolTarget = currencySymbolSource.toLowerCase();

            if (currencySymbolTarget != null && !currencySymbolTarget.isEmpty() && Character.isDigit(currencySymbolTarget.charAt(0))) {
                currencySymbolTarget = "_" + currencySymbolTarget;
            }

            String drawablePath = AppHelper.getCoinPngPath(currencySymbolTarget, this.activityContext);
            com.bumptech.glide.Glide.with(this.activityContext).load(drawablePath).into(mCurrencyIcon);

            mCurrencySymbol.setText(currencySymbolSource);
            mTradingMarket.setText(tradingMarketName);

            // getOpenTime is in seconds, so it is scaled to milliseconds. Calendar.getInstance
            // uses the device's default time zone, and the result shows as "HH:mm" on one line and
            // "dd/MM/yyyy" on the next.
            Calendar lastUpdatedCalendar = Calendar.getInstance(Locale.ENGLISH);
            lastUpdatedCalendar.setTimeInMillis((long) position.getOpenTime() * 1000L);
            String timeString = DateFormat.format("HH:mm", lastUpdatedCalendar).toString();
            String dateString = DateFormat.format("dd/MM/yyyy", lastUpdatedCalendar).toString();
            mDate.setText(timeString + "\n" + dateString);

            // getDividends is treated as the current price. A value of 0 hides the in-channel
            // label and its value.
            double currentPrice = position.getDividends();

            if (currentPrice != 0) {
                mLastValueLabel.setText(AppHelper.formatPrice(position.getDividends(), tradePairPriceDecimalCount));

                // The bounds are inclusive, so a price equal to the min or the max still shows YES
                // in green.
                if (position.getMinPrice() <= currentPrice && position.getMaxPrice() >= currentPrice) {
                    mInChannelValueLabel.setText("YES");
                    mInChannelValueLabel.setTextColor(AppHelper.resolveThemeColor(this.activityContext, R.attr.positiveGreen));
                } else {
                    mInChannelValueLabel.setText("NO");
                    mInChannelValueLabel.setTextColor(AppHelper.resolveThemeColor(this.activityContext, R.attr.negativeRed));
                }

                mInChannelLabel.setVisibility(View.VISIBLE);
                mInChannelValueLabel.setVisibility(View.VISIBLE);
            } else {
                mInChannelLabel.setVisibility(View.GONE);
                mInChannelValueLabel.setVisibility(View.GONE);
            }

            String completedCount = String.valueOf(position.getOpenCount());
            mCompletedValue.setText(completedCount);

            // The profit, investment and fees figures pass 1.0/getMaxPrice() as the reference
            // price to formatAdaptivePrice. With a max price of 0, this double division gives
            // Infinity rather than throwing.
            String totalProfitLabelValue = AppHelper.formatAdaptivePrice(position.getNetProfit(), 1.0/position.getMaxPrice(), false, 8) + " " + position.getExchange();
            mTotalProfitLabelValue.setText(totalProfitLabelValue);

            String profitValue = AppHelper.formatPrice(position.getNetProfitPercent(), true, false, 2);
            mProfitValue.setText(profitValue);

            String maxPriceValue = AppHelper.formatPrice(position.getMaxPrice(), true);
            mMaxPriceValue.setText(maxPriceValue);

            String minPriceValue = AppHelper.formatPrice(position.getMinPrice(), true);
            mMinPriceValue.setText(minPriceValue);

            String investValue = AppHelper.formatAdaptivePrice(position.getInvestment(), 1.0/position.getMaxPrice(), false, 5) + " " + position.getExchange();
            mInvestValue.setText(investValue);

            // The entry price is shown in the stop-loss field only when it is positive. Otherwise
            // the field shows "-".
            if (position.getEntryPrice() > 0) {
                String stopLossValue = AppHelper.formatPrice(position.getEntryPrice(), true);
                mStopLossValue.setText(stopLossValue);
            } else {
                mStopLossValue.setText("-");
            }

            String nGridsValue = String.valueOf(position.getCount());
            mNGridsValue.setText(nGridsValue);

            String amountPerGridValue = AppHelper.formatAdaptivePrice(position.getLotSize(), position.getMaxPrice(), false, 5) + " " + position.getSymbol();
            mAmountPerGridValue.setText(amountPerGridValue);

            // Duration in seconds: time since opening while getCloseTime is 0, or closing time
            // minus opening time once it is set.
            double initDate = position.getOpenTime();
            double soldOutDate = position.getCloseTime();
            int resumeStatus = (int) (System.currentTimeMillis() / 1000L - initDate);

            if (soldOutDate != 0) {
                resumeStatus = (int) (soldOutDate - initDate);
            }

            // Splits the seconds into days, hours and minutes. For example, 93784 s becomes 1563
            // min, so minutes=3; then 26 h, so hours=2 and days=1, giving "1d 2h 3m". For 3000 s,
            // the whole-hour count is 0, so only "50m" is shown.
            resumeStatus /= 60;
            int minutes = resumeStatus % 60;
            resumeStatus /= 60;
            int hours = resumeStatus % 24;
            int days = resumeStatus / 24;

            String resumeStatusVisibleString = minutes + "m";

            if (days > 0) {
                resumeStatusVisibleString = days + "d" + " " + hours + "h" + " " + resumeStatusVisibleString;
            } else if (resumeStatus > 0) {
                resumeStatusVisibleString = hours + "h" + " " + resumeStatusVisibleString;
            }

            mResumeStatusValue.setText(resumeStatusVisibleString);

            // "%" is appended to the annualized value only. The profit percentage above is shown
            // without it.
            String annualizedValue = AppHelper.formatPrice(position.getAnnualizedReturn(), true, false, 2) + "%";
            mAnnualizedValue.setText(annualizedValue);

            String totalFees = AppHelper.formatAdaptivePrice(position.getCommissions(), 1.0/position.getMaxPrice(), false, 8) + " " + position.getExchange();
            mTotalFeesValue.setText(totalFees);
        }
    }

    /**
     * Fills the open-orders panel. Only mLastResumeValueLabel is null-checked. The row containers
     * are not cleared here, so each call appends another full set of buy and sell rows.
     */
    @Override
    public void addResult(StockPosition position, int tradePairPriceDecimalCount) {
        if (mLastResumeValueLabel != null) {
            mLastResumeValueLabel.setText(AppHelper.formatPrice(position.getDividends(), tradePairPriceDecimalCount));

            ArrayList<Trade> buyLimitList = position.getBuyLots();

            if (buyLimitList != null) {
                int counter = 0;

                for (Trade trade: buyLimitList) {
                    View inflatedView = getLayoutInflater().inflate(R.layout.grid_open_buy_item_row, null, false);

                    TextView bidUnits = (TextView) inflatedView.findViewById(R.id.bidUnits);
                    TextView bidPrice = (TextView) inflatedView.findViewById(R.id.bidPrice);
                    TextView bidId = (TextView) inflatedView.findViewById(R.id.bidId);
                    View containerView = inflatedView.findViewById(R.id.containerView);

                    bidUnits.setText(AppHelper.formatAdaptivePrice(trade.getQuantity(), trade.getPrice(), false, 5));
                    bidPrice.setText(AppHelper.formatPrice(trade.getPrice(), tradePairPriceDecimalCount));
                    // The counter is incremented before labelling, so ids start at B1. Even rows
                    // get the contrast background and odd rows stay transparent, which gives
                    // alternating stripes starting with a transparent B1.
                    counter++;
                    bidId.setText("B" + String.valueOf(counter));

                    if (counter % 2 == 0) {
                        containerView.setBackgroundColor(AppHelper.resolveThemeColor(this.activityContext, R.attr.contrastColor));
                    } else {
                        containerView.setBackgroundColor(ContextCompat.getColor(this.activityContext, R.color.full_transparent));
                    }

                    mBuyOrdersListContainer.addView(inflatedView);
                }
            }

            ArrayList<Trade> sellLimitList = position.getSellLots();

            if (sellLimitList != null) {
                int counter = 0;

                for (Trade trade: sellLimitList) {
                    View inflatedView = getLayoutInflater().inflate(R.layout.grid_open_sell_item_row, null, false);

                    TextView askUnits = (TextView) inflatedView.findViewById(R.id.askUnits);
                    TextView askPrice = (TextView) inflatedView.findViewById(R.id.askPrice);
                    TextView askId= (TextView) inflatedView.findViewById(R.id.askId);
                    View containerView = inflatedView.findViewById(R.id.containerView);

                    askUnits.setText(AppHelper.formatAdaptivePrice(trade.getQuantity(), trade.getPrice(), false, 5));
                    askPrice.setText(AppHelper.formatPrice(trade.getPrice(), tradePairPriceDecimalCount));
                    counter++;
                    askId.setText("S" + String.valueOf(counter));

                    if (counter % 2 == 0) {
                        containerView.setBackgroundColor(AppHelper.resolveThemeColor(this.activityContext, R.attr.contrastColor));
                    } else {
                        containerView.setBackgroundColor(ContextCompat.getColor(this.activityContext, R.color.full_transparent));
                    }

                    mSellOrdersListContainer.addView(inflatedView);
                }
            }

            // Shows the first element of each list as the max buy and min sell price, in the order
            // the lists arrive. "0.00" is the fallback when a list is null or empty.
            String maxBuyPriceValue = "0.00";

            if (buyLimitList != null && !buyLimitList.isEmpty()) {
                maxBuyPriceValue = AppHelper.formatPrice(buyLimitList.get(0).getPrice(), tradePairPriceDecimalCount);
            }

            maxBuyPrice.setText(maxBuyPriceValue);

            String minSellPriceValue = "0.00";

            if (sellLimitList != null && !sellLimitList.isEmpty()) {
                minSellPriceValue = AppHelper.formatPrice(sellLimitList.get(0).getPrice(), tradePairPriceDecimalCount);
            }

            minSellPrice.setText(minSellPriceValue);

            try {
                // The value is read but not used; any failure is ignored.
                position.getDividends();
            } catch (Exception ignore) {
            }
        }
    }

}
