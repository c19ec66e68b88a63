/*
 * Shows a pull-to-refresh list of trading bots with loading, error, empty and search states, plus
 * an aggregate panel that splits one bot's operations into cycles. The fragment is the view for
 * TopActiveBotsPresenter. onActivityCreated styles the search box, creates the presenter and calls
 * onViewReady, and from then on the presenter drives the screen through the CatalogListener
 * callbacks below. Lifecycle hooks forward to the presenter: resume reloads bots, pause disposes,
 * and view destruction releases resources before ButterKnife clears the bound views. The view
 * fields are filled by the generated binding in onCreateView and become null again after unbind,
 * so many callbacks check them first.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import app.bots.presenter.TopActiveBotsPresenter;
import app.reader.callback.CatalogView;
import app.trading.bot.adapter.TradingBotAdapter4;
import app.trading.model.StrategyOrder;
import app.util.AppHelper;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The view fields are package-private because TradingBotTopActiveRDFragment_ViewBinding assigns
 * them directly as target.mX from the same package.
 */
public class TradingBotTopActiveRDFragment extends ViewFragment implements CatalogView.CatalogListener {

    /**
     * Each view field is set by the binding during onCreateView and set back to null by unbind in
     * onDestroyView.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mTradingRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    /**
     * Aggregate panel: showAggregate fills mAggregateContainerView with one inflated view per
     * cycle and writes the total profit and cycle count above it.
     */
    ViewGroup mBotAggregateView;
    LinearLayout mAggregateContainerView;
    TextView mAggregateTotalProfit;
    TextView mAggregateCount;

    SearchView mSearchView;
    ViewGroup mSearchContainer;

    /**
     * Null until onActivityCreated runs, so the lifecycle callbacks that use it check for null
     * first.
     */
    TopActiveBotsPresenter presenter;
    private MainRDActivity mainActivity;
    /**
     * Kept across setupList calls for as long as it is still the RecyclerView's adapter;
     * updateList and refreshItem do nothing until it exists.
     */
    private TradingBotAdapter4 adapter;
    private Unbinder unbinder;
    /**
     * Holds the last value passed to setUserVisibleHint; onActivityCreated resets it to false.
     */
    private boolean userVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through the base class, and the fields are then bound from it;
        // onActivityCreated relies on both steps having run.
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_trading_bot_top_active_rd);
        // The Unbinder is kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        // showAggregate needs this activity's inflater.
        mainActivity = (MainRDActivity)getActivity();

        // The same primary colour is given three times, so the refresh spinner shows one steady
        // colour instead of cycling.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));

        // Pull-to-refresh events go to a listener that holds this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(new TopActiveRefreshListener(this));

        // Not iconified means the field starts expanded, while setFocusable(false) and clearFocus
        // keep it from taking focus on entry. The input type asks the keyboard for capital
        // letters.
        mSearchView.setFocusable(false);
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search");
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mSearchView.clearFocus();

        // The styling reaches into the support SearchView's internal child views by id. Any
        // exception is swallowed, so the screen still loads with the default look.
        try {
            EditText searchInput = mSearchView.findViewById(R.id.search_src_text);
            if (searchInput != null) {
                searchInput.setTextColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
                searchInput.setHintTextColor(AppHelper.resolveThemeColor(context, R.attr.textHintColor));
                // Clearing the cursor drawable makes the cursor take the text colour
                try {
                    // Reflective access to a private TextView field; if it fails, the trace is
                    // printed and the icon tinting below still runs.
                    Field   cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                    cursorField.setAccessible(true);
                    cursorField.set(searchInput, 0);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The magnifier icon takes the hint colour and the close button the primary text
            // colour. A missing view is skipped.
            ImageView imageView = (ImageView)mSearchView.findViewById(R.id.search_mag_icon);
            if (imageView != null)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textHintColor)));

            imageView = mSearchView.findViewById(R.id.search_close_btn);
            if (imageView != null)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor)));
        }
        catch (Exception e) {

        }

        mSearchView.setOnQueryTextListener(new SearchQueryListener(this));

        // This fragment is passed as both the first and the last argument. onViewReady must follow
        // construction.
        presenter = new TopActiveBotsPresenter(this, context, mainActivity, this);
        presenter.onViewReady();

        userVisible = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // reloadBots runs on every resume, including the first one after onActivityCreated.
        if(presenter != null)
            presenter.reloadBots();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each pause calls dispose and each resume calls reloadBots, so the two alternate over the
        // fragment's life.
        if(presenter != null)
            presenter.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resources are released before unbind, while the view fields still hold their views.
        if (presenter != null)
            presenter.releaseResources();

        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;

        // Only a change to hidden triggers scheduleRefresh; becoming visible calls nothing more
        // here.
        if (!userVisible && presenter != null)
            presenter.scheduleRefresh();
    }

    @Override
    public void setupList(final ArrayList<StrategyOrder> items, boolean refresh, boolean isNewOrder) {
        // Returns silently once the views are unbound, which drops the items.
        if (mTradingRecyclerView == null)
            return;

        // A new adapter is built on the first call, or when the RecyclerView holds a different
        // adapter, as after the view is re-created and starts with none. Otherwise only the items
        // are swapped, and refresh and isNewOrder are not used.
        if (adapter == null || mTradingRecyclerView.getAdapter() != adapter) {
            adapter = new TradingBotAdapter4(getActivity(), items, refresh, isNewOrder);
            adapter.setListener(new TopActiveItemActionListener(this));

            // Fixed size and a vertical LinearLayoutManager are set only together with a new
            // adapter.
            mTradingRecyclerView.setHasFixedSize(true);
            mTradingRecyclerView.setAdapter(adapter);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mTradingRecyclerView.setLayoutManager(mLayoutManager);
        }
        else
            adapter.setItems(items);
    }

    @Override
    public void updateList(final ArrayList<StrategyOrder> items) {
        // Ignored until setupList has created the adapter.
        if (adapter != null)
            adapter.setItems(items);
    }

    /**
     * Redraws the given item's row; it does nothing before the
     * first setupList.
     */
    @Override
    public void refreshItem(final StrategyOrder item) {
        if (adapter != null)
            adapter.refreshItem(item);
    }

    @Override
    public void hideLoading() {
        // The null checks make these show and hide calls harmless after unbind.
        if (mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);

            // Each call starts a Glide request that plays the raw loading GIF in mLoadingImage.
            // Using Glide.with(this) ties the request to this fragment's lifecycle.
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(R.raw.loading);
            requestBuilder.into(mLoadingImage);
        }
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorView() {
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showPremiumNotEnabledDialog() {
        // The dialog's accept callback holds this fragment.
        DialogHelper.showAcceptDialog(context,
                "Attention",
                context.getString(R.string.bot_premium_not_enabled_message),
                new EmptyCallbackListener(this));
    }

    @Override
    public void showLoadErrorView() {
        if (mErrorView != null) {
            // Only mErrorView is null-checked; mErrorText is bound and cleared together with it.
            mErrorText.setText("Couldn't load the data, please try again later");
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCopyNotEnabledDialog() {
        DialogHelper.showInfoDialog(context,
                "Attention",
                context.getString(R.string.copy_not_enabled_message),
                false);
    }

    @Override
    public void showMaxBotsReachedDialog() {
        DialogHelper.showInfoDialog(context,
                "Info",
                context.getString(R.string.max_bots_reached_error_text),
                false);
    }

    @Override
    public void showMarketNotAvailableDialog(String title) {
        // A null or empty title picks the generic message. Otherwise String.format places the
        // title into the exchange-specific message.
        if (title == null || title.isEmpty())
            DialogHelper.showInfoDialog(context,
                    "Info",
                    context.getString(R.string.copy_bot_market_not_available_text),
                    false);
        else
            DialogHelper.showInfoDialog(context,
                    "Info",
                    String.format(context.getString(R.string.copy_bot_market_not_available_exchange_text), title),
                    false);
    }

    @Override
    public void showEmptyView(String message) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);

            // A present empty view with a missing text view is still shown, with its previous
            // text.
            if (mEmptyText != null)
                mEmptyText.setText(message);
        }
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
    public void showCopyNotAvailableDialog() {
        DialogHelper.showInfoDialog(context,
                "Attention",
                context.getString(R.string.copy_not_available_for_user_message),
                false);
    }

    @Override
    public void showAggregate(final StrategyOrder item) {
        // The panel is shown and emptied first, so a repeated call rebuilds the cycle list instead
        // of appending to it.
        mBotAggregateView.setVisibility(View.VISIBLE);

        mAggregateContainerView.removeAllViews();

        // Cycles are separated by '#', operations by ';' and operation fields by '/'
        String opCycles = item.getErrorText();

        // With a null string the panel is shown empty, and the total and count keep their earlier
        // text.
        if (opCycles != null) {
            // An empty string gives zero cycles, because splitting it would give one empty
            // element. For example, "B/2/10.5;S/2/12#B/1/3" gives two cycles.
            String[] cycles = opCycles.isEmpty() ? new String[0] : opCycles.split("#");
            int size = cycles.length;

            // The total comes from getNetPosition, not from adding up the per-cycle balances
            // computed below.
            double grossProfit = item.getNetPosition();

            String formattedGross = AppHelper.formatPrice(grossProfit);

            mAggregateTotalProfit.setText("Total Profit: " + formattedGross);
            // The singular is used only for exactly one cycle; zero reads "(0 cycles)".
            String title = size == 1 ? "(" + size + " cycle)" : "(" + size + " cycles)";
            mAggregateCount.setText(title);

            int cyclePosition = 1;
            for (String cycle : cycles) {
                // Inflating with a null parent drops the root's layout params, so addView applies
                // the container's defaults.
                View view = mainActivity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_ops_cycle_rd_view, null, false);

                TextView index = view.findViewById(R.id.cycleIndex);
                LinearLayout container = view.findViewById(R.id.cycleContainer);

                // Running profit of this cycle: buys subtract price times quantity and sells add
                // it. For the example's first cycle, -21 + 24 = 3.
                double netBalance = 0;

                String[] ops = cycle.split(";");

                int opPosition = 1;
                for (String operation : ops) {
                    View opView = mainActivity.getLayoutInflater().inflate(R.layout.trading_bot_aggregate_op_rd_view, null, false);

                    // Each operation needs at least three '/' fields: type, price and quantity.
                    // Fewer fields throw ArrayIndexOutOfBoundsException, and a field that isn't a
                    // number throws NumberFormatException from Double.valueOf, which stops the
                    // whole panel.
                    String[] opParams = operation.split("/");

                    String opType = opParams[0];

                    double price = Double.valueOf(opParams[1]);
                    double quantity = Double.valueOf(opParams[2]);
                    // The cash value of the operation: price 2 and quantity 10.5 give 21.
                    double op = price * quantity;

                    ViewGroup opTypeView = opView.findViewById(R.id.opTypeView);
                    TextView opTextIndex = opView.findViewById(R.id.opIndex);
                    TextView opTextType = opView.findViewById(R.id.opType);
                    TextView dataView = opView.findViewById(R.id.opDescription);
                    String title2 = "";
                    SpannableStringBuilder builder = new SpannableStringBuilder("");

                    String formattedPrice = AppHelper.formatPrice(price);
                    String formattedQuantity = AppHelper.formatAdaptivePrice(quantity, price, false, 8);
                    String formattedOp = AppHelper.formatPrice(op);
                    // Buy-side types (B, BS, TB) subtract op, show a minus sign and get the
                    // positive badge. Sell-side types (S, TS, SL) add op and get the negative
                    // badge. Any other type leaves the badge title and description empty and the
                    // balance unchanged.
                    switch (opType) {
                        case "B":
                            title2 = context.getString(R.string.trading_bot_buy_title);
                            // The line reads quantity, then "AT", then price, then the product.
                            // The minus sign marks cash paid out.
                            String appendText = title2 + " " + formattedQuantity + " AT " + formattedPrice + " = -" + formattedOp;
                            builder.append(appendText);
                            netBalance -= op;

                            // Span offsets are rebuilt from the same pieces as appendText, so they
                            // must change together with it. For the title "Buy" and quantity "10.5",
                            // bold covers 4 to 8.
                            int length1 = (new String(title2 + " ")).length();
                            int length2 = length1 + formattedQuantity.length();
                            StyleSpan span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(title2 + " " + formattedQuantity + " AT ")).length();
                            length2 = length1 + formattedPrice.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(title2 + " " + formattedQuantity + " AT " + formattedPrice + " = ")).length();
                            // length1 stops after "= ", so the span starts at the minus sign; the
                            // extra 1 stretches it over the sign too.
                            length2 = length1 + formattedOp.length() + 1;
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTextType.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));

                            break;
                        case "S":
                            title2 = context.getString(R.string.trading_bot_sell_title);
                            appendText = title2 + " " + formattedQuantity + " AT " + formattedPrice + " = " + formattedOp;
                            builder.append(appendText);
                            netBalance += op;

                            length1 = (new String(title2 + " ")).length();
                            length2 = length1 + formattedQuantity.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(title2 + " " + formattedQuantity + " AT ")).length();
                            length2 = length1 + formattedPrice.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(title2 + " " + formattedQuantity + " AT " + formattedPrice + " = ")).length();
                            length2 = length1 + formattedOp.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTextType.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));

                            break;
                        case "TS":
                            title2 = context.getString(R.string.trading_bot_trailing_sell_title);
                            // The badge shows the trailing-sell title, but the description starts
                            // with the plain sell title, so every span offset is measured from the
                            // sell title.
                            appendText = context.getString(R.string.trading_bot_sell_title) + " " + formattedQuantity + " AT " + formattedPrice + " = " + formattedOp;
                            builder.append(appendText);
                            netBalance += op;

                            length1 = (new String(context.getString(R.string.trading_bot_sell_title) + " ")).length();
                            length2 = length1 + formattedQuantity.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(context.getString(R.string.trading_bot_sell_title) + " " + formattedQuantity + " AT ")).length();
                            length2 = length1 + formattedPrice.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(context.getString(R.string.trading_bot_sell_title) + " " + formattedQuantity + " AT " + formattedPrice + " = ")).length();
                            length2 = length1 + formattedOp.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTextType.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));

                            break;
                        case "SL":
                            title2 = context.getString(R.string.trading_bot_stoploss_title);
                            // Same as TS: the stop-loss title is used only for the badge, and the
                            // description and offsets use the sell title.
                            appendText = context.getString(R.string.trading_bot_sell_title) + " " + formattedQuantity + " AT " + formattedPrice + " = " + formattedOp;
                            builder.append(appendText);
                            netBalance += op;

                            length1 = (new String(context.getString(R.string.trading_bot_sell_title) + " ")).length();
                            length2 = length1 + formattedQuantity.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(context.getString(R.string.trading_bot_sell_title) + " " + formattedQuantity + " AT ")).length();
                            length2 = length1 + formattedPrice.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(context.getString(R.string.trading_bot_sell_title) + " " + formattedQuantity + " AT " + formattedPrice + " = ")).length();
                            length2 = length1 + formattedOp.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTextType.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_negative_button));

                            break;
                        case "BS":
                            title2 = context.getString(R.string.trading_bot_buystop_title);
                            // The buy-stop title is used only for the badge. The description and
                            // offsets start from the buy title, and the +1 in the last span covers
                            // the minus sign.
                            appendText = context.getString(R.string.trading_bot_buy_title) + " " + formattedQuantity + " AT " + formattedPrice + " = -" + formattedOp;
                            builder.append(appendText);
                            netBalance -= op;

                            length1 = (new String(context.getString(R.string.trading_bot_buy_title) + " ")).length();
                            length2 = length1 + formattedQuantity.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(context.getString(R.string.trading_bot_buy_title) + " " + formattedQuantity + " AT ")).length();
                            length2 = length1 + formattedPrice.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(context.getString(R.string.trading_bot_buy_title) + " " + formattedQuantity + " AT " + formattedPrice + " = ")).length();
                            length2 = length1 + formattedOp.length() + 1;
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTextType.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));

                            break;
                        case "TB":
                            title2 = context.getString(R.string.trading_bot_trailing_buy_title);
                            // The trailing-buy title is used only for the badge. The description
                            // and offsets start from the buy title, as with BS.
                            appendText = context.getString(R.string.trading_bot_buy_title) + " " + formattedQuantity + " AT " + formattedPrice + " = -" + formattedOp;
                            builder.append(appendText);
                            netBalance -= op;

                            length1 = (new String(context.getString(R.string.trading_bot_buy_title) + " ")).length();
                            length2 = length1 + formattedQuantity.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(context.getString(R.string.trading_bot_buy_title) + " " + formattedQuantity + " AT ")).length();
                            length2 = length1 + formattedPrice.length();
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            length1 = (new String(context.getString(R.string.trading_bot_buy_title) + " " + formattedQuantity + " AT " + formattedPrice + " = ")).length();
                            length2 = length1 + formattedOp.length() + 1;
                            span = new StyleSpan(Typeface.BOLD);
                            builder.setSpan(span, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            opTextType.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_positive_button));

                            break;
                    }

                    // A zero price and quantity replace the description with the discarded text in
                    // red. The op is then 0, so the balance is already unaffected.
                    if (price == 0 && quantity == 0) {
                        // Clearing the builder also removes the bold spans set above.
                        builder.clear();
                        builder.append(context.getString(R.string.trading_bot_status_discarded));
                        int length = (context.getString(R.string.trading_bot_status_discarded)).length();
                        builder.setSpan(new ForegroundColorSpan(AppHelper.resolveThemeColor(context, R.attr.negativeRed)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Operation numbers restart at 1 in every cycle, while cycle numbers run
                    // across the whole panel.
                    opTextIndex.setText("OP" + opPosition + ".");
                    opTextType.setText(title2);
                    dataView.setText(builder);
                    container.addView(opView);

                    opPosition++;
                }

                mAggregateContainerView.addView(view);

                // The header is written after the operation loop because netBalance is complete
                // only then.
                index.setText("Cycle " + cyclePosition + " - Profit: " + AppHelper.formatPrice(netBalance));

                cyclePosition++;
            }
        }
    }

    /**
     * Reached through the binding's close-button listener. It forwards to presenter.showLoading
     * and changes no view itself.
     */
    public void onCloseAggregateButtonClicked() {
        presenter.showLoading();
    }

    /**
     * Reached through the binding's search-button listener. The presenter's toggleView runs first,
     * then the search field asks for focus as if it were touched.
     */
    public void onShowSearchViewButtonClicked() {
        presenter.toggleView();
        mSearchView.requestFocusFromTouch();
    }

}
