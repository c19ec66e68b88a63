/*
 * Shows one user's bots in a swipe-to-refresh list with a search field and an aggregate panel.
 * onCreateView inflates and binds the views. onActivityCreated then styles the search field, reads
 * userId and otherExchange from the arguments and creates RankingUserBotsPresenter last, handing
 * it this fragment twice. Because the presenter does not exist before that, the lifecycle
 * callbacks test it for null. The overridden show, hide and list methods set visibility and data
 * on the bound views, and showAggregate parses one bot's encoded operations into cycle and
 * operation rows, each with its own running profit.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.trading.model.StrategyOrder;
import app.bots.presenter.RankingUserBotsPresenter;
import app.reader.callback.QueueView;
import app.trading.bot.adapter.TradingBotAdapter5;
import app.util.AppHelper;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.RankingUserBotsRDActivity;
import com.profittrading.forkraken.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Lists the bots for the user id passed in the arguments. It has a search field and an aggregate
 * panel that splits one bot's operations into cycles. The bindings are released in onDestroy, so the view
 * callbacks below check views for null before touching them.
 */
public class RankingUserActiveBotsRDFragment extends ViewFragment implements QueueView.QueueListener {

    /**
     * View fields are package-private rather than private because
     * RankingUserActiveBotsRDFragment_ViewBinding, in the same package, assigns them directly;
     * they hold views only between the bind in onCreateView and the unbind in onDestroy.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mTradingRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    ViewGroup mBotAggregateView;
    LinearLayout mAggregateContainerView;
    TextView mAggregateTotalProfit;
    TextView mAggregateCount;
    ViewGroup mSearchContainer;
    SearchView mSearchView;

    /**
     * Set by a cast in onActivityCreated, which throws ClassCastException if the fragment is
     * hosted by any other activity; showAggregate uses its layout inflater for every row.
     */
    private RankingUserBotsRDActivity activity;
    /**
     * Built in setupList with an item listener that receives this fragment; every later setupList
     * call replaces it.
     */
    private TradingBotAdapter5 adapter;
    /**
     * Created at the end of onActivityCreated, so callbacks that can fire earlier must test it for
     * null.
     */
    RankingUserBotsPresenter presenter;
    /**
     * Returned by ButterKnife.bind; it stays null if onCreateView never ran, which is why
     * onDestroy checks it before unbinding.
     */
    private Unbinder unbinder;

    /**
     * Set to false in onActivityCreated and afterwards holds the flag last passed to
     * onHiddenChanged.
     */
    private boolean userVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_ranking_user_active_bots_rd);
        // Binding right after inflation fills the view fields before onActivityCreated, which
        // configures them without any null checks.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host that this fragment contributes items to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (RankingUserBotsRDActivity) getActivity();

        // The same primary color is passed for all three spinner colors, so the refresh indicator
        // shows a single color.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        // The refresh listener receives this fragment rather than the layout.
        mSwipeRefreshLayout.setOnRefreshListener(new RankingUserRefreshListener(this));

        mSearchView.setFocusable(false);
        // setIconified(false) keeps the field expanded instead of showing only the icon, and the
        // clearFocus call that follows keeps it from starting with focus.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search");
        // Asks the soft keyboard to capitalise every character typed into the query.
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mSearchView.clearFocus();

        //search view stuff
        try {
            // The inner views are looked up by the appcompat SearchView ids; any of them may be
            // null, so each styling step is guarded separately.
            EditText searchText = mSearchView.findViewById(R.id.search_src_text);
            if(searchText != null) {
                searchText.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
                searchText.setHintTextColor(AppHelper.resolveThemeColor(context, R.attr.textHintColor));
                // Clearing the cursor drawable makes the cursor follow the text color
                try {
                    // mCursorDrawableRes is a private TextView field reached by reflection; if it
                    // is missing or not accessible, the exception is printed and the default
                    // cursor stays.
                    Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(searchText, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ImageView searchMagIconImage = mSearchView.findViewById(R.id.search_mag_icon);
            if(searchMagIconImage != null) {
                // The magnifier icon is tinted with the hint color and the close button with the
                // primary text color, each as a single-color tint list.
                ImageViewCompat.setImageTintList(searchMagIconImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textHintColor)));
            }
            ImageView closeButtonImage = mSearchView.findViewById(R.id.search_close_btn);
            if(closeButtonImage != null) {
                ImageViewCompat.setImageTintList(closeButtonImage, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));
            }
        } catch (Exception e) {
            //DO NOTHING
        }
        // Reached even when styling throws, because the outer catch swallows the exception, so the
        // query listener and the presenter are always set up; the listener receives this fragment.
        mSearchView.setOnQueryTextListener(new RankingUserQueryListener(this));

        // Defaults when there are no arguments are an empty user id and otherExchange false.
        // Bundle.getString returns null for a missing key, so arguments without userId give the
        // presenter null.
        String userId = "";
        boolean otherExchange = false;
        Bundle bundle = getArguments();
        if(bundle != null) {
            userId = bundle.getString("userId");
            otherExchange = bundle.getBoolean("otherExchange");
        }
        // The presenter is created only after the views are configured, and presenter.onCreate
        // runs once, here.
        presenter = new RankingUserBotsPresenter(this, context, activity, this, userId, otherExchange);
        presenter.onCreate();

        userVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // Android passes true to onHiddenChanged when the fragment becomes hidden, so this field
        // receives that hidden flag.
        this.userVisible = isVisibleToUser;
        // The branch runs when the fragment is shown again, and it resumes the presenter then.
        if(!isVisibleToUser && presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            // The presenter's onStop is called from onDestroy, not from onStop, so it runs when
            // the fragment is destroyed; unbind follows, after which every bound view field is
            // null.
            presenter.onStop();
        }
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Public entry for a manual reload; it does nothing until onActivityCreated has created the
     * presenter.
     */
    public void refresh() {
        if(presenter != null) {
            presenter.onRefresh();
        }
    }

    /**
     * The view binding names this method as the close button's handler; it passes the tap to the
     * presenter's onFilterTap rather than hiding the panel itself.
     */
    public void onCloseAggregateButtonClicked() {
        presenter.onFilterTap();
    }

    public void onShowSearchViewButtonClicked() {
        // The presenter decides whether the search container is expanded; focus is then requested
        // as if from a touch so typing can start.
        presenter.toggleExpanded();
        mSearchView.requestFocusFromTouch();
    }

    @Override
    public void showSearchContainer() {
        mSearchContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchContainer() {
        mSearchContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideAggregateView() {
        mBotAggregateView.setVisibility(View.GONE);
    }

    @Override
    public void setupList(ArrayList<StrategyOrder> data, boolean copyOrder) {
        // The adapter is built only when the list is bound. Until then updateList and refreshItem
        // do nothing because adapter stays null. Each call replaces the adapter and layout
        // manager.
        if(mTradingRecyclerView != null) {
            // copyOrder is passed unchanged to the adapter, and the adapter's item listener
            // receives this fragment.
            adapter = new TradingBotAdapter5(getActivity(), data, copyOrder);
            adapter.setListener(new RankingUserItemListener(this));

            // setHasFixedSize tells RecyclerView that adapter changes do not change its own size,
            // so it can skip relaying itself out.
            mTradingRecyclerView.setHasFixedSize(true);
            mTradingRecyclerView.setAdapter(adapter);
            // A new vertical, non-reversed layout manager is set on every call.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mTradingRecyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void updateList(ArrayList<StrategyOrder> data) {
        if(adapter != null) {
            // The whole new list goes to the existing adapter instead of rebuilding it.
            adapter.setItems(data);
        }
    }

    @Override
    public void refreshItem(StrategyOrder botOrder) {
        if(adapter != null) {
            // Only the row for this order is refreshed, not the whole list.
            adapter.refreshItem(botOrder);
        }
    }

    @Override
    public void hideLoading() {
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Each show starts a new Glide GIF load of the raw loading animation into
            // mLoadingImage; Glide.with(this) ties the request to this fragment's lifecycle.
            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder;
            requestBuilder = com.bumptech.glide.Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.raw.loading));
            requestBuilder.into(mLoadingImage);
        }
    }

    @Override
    public void hideEmptyView() {
        if(mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if(mErrorView != null) {
            // The message is a fixed English literal rather than a string resource, and it is set
            // again on every show.
            mErrorText.setText("Couldn't load the data, please try again later");
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if(mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(String emptyMessage) {
        if(mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            if(mEmptyText != null) {
                // The message is dropped when the views are already unbound.
                mEmptyText.setText(emptyMessage);
            }
        }
    }

    @Override
    public void showCopyNotEnabledDialog() {
        // Same message as showCopyNotEnabledAcceptDialog, but as an info dialog with no listener.
        DialogHelper.showInfoDialog(context, "Attention",
                context.getString(R.string.copy_not_enabled_message), false);
    }

    @Override
    public void showMarketNotAvailableDialog(String exchange) {
        // A null or empty exchange falls back to the generic message; otherwise String.format puts
        // the name into the exchange-specific format string, so an exchange "X" fills its
        // placeholder with X.
        if(exchange == null || exchange.isEmpty()) {
            DialogHelper.showInfoDialog(context, "Info",
                    context.getString(R.string.copy_bot_market_not_available_text), false);
        } else {
            DialogHelper.showInfoDialog(context, "Info",
                    String.format(context.getString(R.string.copy_bot_market_not_available_exchange_text), exchange), false);
        }
    }

    @Override
    public void showCopyNotEnabledAcceptDialog() {
        // An accept dialog whose event listener receives this fragment, unlike the info dialogs in
        // the other methods.
        DialogHelper.showAcceptDialog(context, "Attention",
                context.getString(R.string.copy_not_enabled_message), new RankingUserEventListener(this));
    }

    @Override
    public void showMaxBotsReachedDialog() {
        DialogHelper.showInfoDialog(context, "Info",
                context.getString(R.string.max_bots_reached_error_text), false);
    }

    /**
     * Rebuilds the aggregate panel from the text in getErrorText, encoded as cycles split by '#',
     * operations by ';' and fields by '/' (code/price/quantity). If that text is null, the panel is
     * shown empty and the total and count keep their previous text.
     */
    @Override
    public void showAggregate(StrategyOrder strategyOrder) {
        mBotAggregateView.setVisibility(View.VISIBLE);
        // Old rows are removed on every call; if parsing throws later, the rows added before the
        // failure stay on screen.
        mAggregateContainerView.removeAllViews();

        // Cycles are separated by '#', operations by ';' and operation fields by '/'
        String operations = strategyOrder.getErrorText();
        if(operations != null) {
            // split drops trailing empty strings, so "x#y#" gives 2 cycles; an empty string gives
            // none.
            String[] array = operations.isEmpty() ? new String[0] : operations.split("#");

            // Example: "B/10/2;S/12/2#B/5/1" splits into 2 cycles and reads "(2 cycles)"; only
            // exactly 1 uses the singular, and an empty text reads "(0 cycles)".
            int cyclesCount = array.length;

            // The total comes from getNetPosition, not from summing the cycle profits computed
            // below.
            String totalProfitText = AppHelper.formatPrice(strategyOrder.getNetPosition());
            mAggregateTotalProfit.setText("Total Profit: " + totalProfitText);
            String cyclesText;
            if(cyclesCount == 1) {
                cyclesText = "(" + cyclesCount + " cycle)";
            } else {
                cyclesText = "(" + cyclesCount + " cycles)";
            }
            mAggregateCount.setText(cyclesText);

            // Cycles are numbered from 1, and opIndex restarts at 1 inside each cycle.
            int index = 1;
            for(String cycleStr : array) {
                // Rows are inflated with no parent, so the root's layout attributes from the XML
                // are not applied; addView gives them the container's default parameters.
                View cycleLayout = activity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_ops_cycle_rd_view, null, false);
                TextView cycleTitleTextView = cycleLayout.findViewById(R.id.cycleIndex);
                LinearLayout cycleContainerView = cycleLayout.findViewById(R.id.cycleContainer);

                int opIndex = 1;
                // Each cycle's profit starts at 0: buy-type operations subtract price times
                // quantity and sell-type operations add it.
                double cycleProfit = 0;
                String[] ops = cycleStr.split(";");
                for(String op : ops) {
                    View opLayoutView = activity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_op_rd_view, null, false);

                    // Each operation needs at least three fields with numeric price and quantity.
                    // Otherwise indexing or Double.valueOf throws and the panel stops part way
                    // through.
                    String[] subStr = op.split("/");
                    String operation = subStr[0];
                    double price = Double.valueOf(subStr[1]);
                    double quantity = Double.valueOf(subStr[2]);

                    // Example: B/10/2 gives a total of 20, which is subtracted, and S/12/2 gives
                    // 24, which is added, so that cycle shows a profit of 4.
                    double total = price * quantity;

                    ViewGroup opTypeLayoutView = opLayoutView.findViewById(R.id.opTypeView);
                    TextView opTextView = opLayoutView.findViewById(R.id.opIndex);
                    TextView opTypeTextView = opLayoutView.findViewById(R.id.opType);
                    TextView opDescriptionTextView = opLayoutView.findViewById(R.id.opDescription);

                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    String opText = "";
                    String opType = "";

                    String priceText = AppHelper.formatPrice(price);
                    // The amount uses formatAdaptivePrice, which is also given the price, while
                    // price and total use formatPrice; the span offsets below are measured on
                    // these exact strings.
                    String amountText = AppHelper.formatAdaptivePrice(quantity, price, false, 8);
                    String totalText = AppHelper.formatPrice(total);
                    // The buy-type codes B, BS and TB subtract the total, write "= -" before it
                    // and get the positive background; the sell-type codes S, SL and TS add it
                    // with no sign and get the negative background. The badge shows each code's
                    // own title, while the description always starts with the plain buy or sell
                    // title. A code that matches no case leaves both texts empty, adds nothing to
                    // the profit and sets no background.
                    switch (operation) {
                        case "B": //Buy
                            opText = context.getString(R.string.trading_bot_buy_title);
                            opType =  context.getString(R.string.trading_bot_buy_title);
                            builder.append(opType + " " + amountText + " AT " + priceText + " = -" + totalText);
                            cycleProfit -= total;

                            // Each offset is the length of the text before a bold part. If opType
                            // were "Buy", the amount "2" and the price "10", the amount is bold
                            // from 4 to 5, the price from 9 to 11, and the total from 14, where
                            // the extra +1 for buys also covers the minus sign.
                            int secondIndex = new String(opType + " ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), secondIndex, secondIndex + amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            int thirdIndex = new String(opType + " " + amountText + " AT ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), thirdIndex, thirdIndex + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            int fourthIndex = new String(opType + " " + amountText + " AT " + priceText + " = ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fourthIndex, fourthIndex + totalText.length() + 1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTypeTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
                            break;
                        case "S"://Sell
                            opText = context.getString(R.string.trading_bot_sell_title);
                            opType = context.getString(R.string.trading_bot_sell_title);
                            builder.append(opType + " " + amountText + " AT " + priceText + " = " + totalText);
                            cycleProfit += total;

                            secondIndex = new String(opType + " ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), secondIndex, secondIndex + amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            thirdIndex = new String(opType + " " + amountText + " AT ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), thirdIndex, thirdIndex + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            fourthIndex = new String(opType + " " + amountText + " AT " + priceText + " = ").length();
                            // Sell text has no minus sign, so the total span is exactly the
                            // total's length.
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fourthIndex, fourthIndex + totalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            opTypeTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
                            break;
                        case "SL": //StopLoss
                            opText = context.getString(R.string.trading_bot_stoploss_title);
                            // A stop loss shows its own title in the badge but is described and
                            // counted as a sell.
                            opType = context.getString(R.string.trading_bot_sell_title);
                            builder.append(opType + " " + amountText + " AT " + priceText + " = " + totalText);
                            cycleProfit += total;

                            secondIndex = new String(opType + " ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), secondIndex, secondIndex + amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            thirdIndex = new String(opType + " " + amountText + " AT ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), thirdIndex, thirdIndex + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            fourthIndex = new String(opType + " " + amountText + " AT " + priceText + " = ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fourthIndex, fourthIndex + totalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            opTypeTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
                            break;
                        case "BS": //BuyStop
                            opText = context.getString(R.string.trading_bot_buystop_title);
                            // A buy stop shows its own title in the badge but is described and
                            // counted as a buy.
                            opType = context.getString(R.string.trading_bot_buy_title);
                            builder.append(opType + " " + amountText + " AT " + priceText + " = -" + totalText);
                            cycleProfit -= total;

                            secondIndex = new String(opType + " ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), secondIndex, secondIndex + amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            thirdIndex = new String(opType + " " + amountText + " AT ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), thirdIndex, thirdIndex + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            fourthIndex = new String(opType + " " + amountText + " AT " + priceText + " = ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fourthIndex, fourthIndex + totalText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTypeTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
                            break;
                        case "TB": //TrailingBuy
                            opText = context.getString(R.string.trading_bot_trailing_buy_title);
                            // Handled like B except for the badge title.
                            opType = context.getString(R.string.trading_bot_buy_title);
                            builder.append(opType + " " + amountText + " AT " + priceText + " = -" + totalText);
                            cycleProfit -= total;

                            secondIndex = new String(opType + " ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), secondIndex, secondIndex + amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            thirdIndex = new String(opType + " " + amountText + " AT ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), thirdIndex, thirdIndex + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            fourthIndex = new String(opType + " " + amountText + " AT " + priceText + " = ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fourthIndex, fourthIndex + totalText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTypeTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));
                            break;
                        case "TS": //TrailingSell
                            opText = context.getString(R.string.trading_bot_trailing_sell_title);
                            // Handled like S except for the badge title.
                            opType = context.getString(R.string.trading_bot_sell_title);
                            builder.append(opType + " " + amountText + " AT " + priceText + " = " + totalText);
                            cycleProfit += total;

                            secondIndex = new String(opType + " ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), secondIndex, secondIndex + amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            thirdIndex = new String(opType + " " + amountText + " AT ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), thirdIndex, thirdIndex + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            fourthIndex = new String(opType + " " + amountText + " AT " + priceText + " = ").length();
                            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fourthIndex, fourthIndex + totalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTypeTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));
                            break;
                    }
                    // A zero price and zero quantity replace the description with the discarded text
                    // in red. Its profit contribution is already 0.
                    if(price == 0 && quantity == 0) {
                        builder.clear();
                        builder.append(context.getString(R.string.trading_bot_status_discarded));
                        // The red span starts at 0 and covers the whole resource text, because the
                        // builder was just cleared.
                        int count = context.getString(R.string.trading_bot_status_discarded).length();
                        builder.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Operations are labelled OP1., OP2. and so on within their cycle.
                    opTextView.setText("OP" + opIndex + ".");
                    opTypeTextView.setText(opText);
                    opDescriptionTextView.setText(builder);
                    cycleContainerView.addView(opLayoutView);
                    opIndex++;
                }

                // The title shows only this cycle's summed profit, for example the 4 from the
                // B/10/2;S/12/2 cycle, formatted by formatPrice.
                cycleTitleTextView.setText("Cycle " + index + " - Profit: " + AppHelper.formatPrice(cycleProfit));

                // A cycle is added only after all of its operations, so a parse failure inside a
                // cycle leaves that cycle out of the panel.
                mAggregateContainerView.addView(cycleLayout);
                index++;
            }
        }
    }
}
