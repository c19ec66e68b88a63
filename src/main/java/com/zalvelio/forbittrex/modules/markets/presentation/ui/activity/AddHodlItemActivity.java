/*
 * Screen for picking a market coin and entering a held price and unit amount. Loading, sorting,
 * filtering, selection and saving are left to an AddHodlPresenter, which calls back through the
 * AddHodlContract.AddHodlView methods. onCreate binds the views, builds the presenter with the
 * item id from the intent, and wires the refresh and search listeners. clearFields then sets up
 * the list adapter, whose row taps reach presenter.selectItem, and showItems fills that adapter.
 * Choosing a coin crossfades the unselected and selected panels, with helper Runnable classes
 * doing the work when each animation ends. View fields become null once onDestroy unbinds them,
 * which is why many callbacks check for null first.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import app.melsatra.contract.AddHodlContract;
import app.melsatra.presenter.AddHodlPresenter;
import app.market.adapter.MarketAdapter;
import app.trading.model2.MarketSummary;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class AddHodlItemActivity extends BaseActivity implements AddHodlContract.AddHodlView {

    AddHodlPresenter presenter;
    private Context context;
    private MarketAdapter adapter;
    private Unbinder unbinder;
    /**
     * Set only by showItemSummary; it decides whether showItemDetails runs the first-time
     * crossfade or the fade-out-and-rebind path.
     */
    private boolean coinSelected = false;

    /**
     * The view fields below are written by AddHodlItemActivity_ViewBinding when ButterKnife.bind
     * runs, and reset to null by unbind, so they are package-visible and null after onDestroy.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mMarketsRecyclerView;

    View mLoadingView;

    ImageView mLoadingImage;

    ViewGroup mEmptyView;

    TextView mEmptyText;

    ViewGroup mErrorView;

    TextView mErrorText;

    TextView mSaveButton;

    View mSelectedCoinView;

    View mUnselectedCoinView;

    ImageView mCurrencyIcon;

    TextView mCurrencySymbol;

    TextView mCurrency;

    TextView mCoinTitle;

    TextView mPriceTitle;

    ImageView mCoinSortIcon;

    ImageView mPriceSortIcon;

    EditText mSearchFilter;

    EditText mPriceValue;

    EditText mUnitsValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_hodl_item);

        // Must come before any view field is touched below, since it fills every bound field from
        // the layout just set.
        unbinder = ButterKnife.bind(this);

        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.context = this;

        // Stays 0 when the intent has no extras or no HODL_ITEM_ID, and that value is passed to
        // the presenter as is.
        long hodlId = 0;
        if (getIntent().getExtras() != null) {
            hodlId = getIntent().getLongExtra("HODL_ITEM_ID", 0);
        }

        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new HodlRefreshListener(this));

        // Built only after binding, so any view callback it makes finds the fields set. The
        // presenter's onResume is called once here, and the activity's own onResume then calls
        // refresh as well.
        presenter = new AddHodlPresenter(AddHodlItemActivity.this, this.context, this, hodlId);
        presenter.onResume();

        mSearchFilter.addTextChangedListener(new SearchTextWatcher(AddHodlItemActivity.this));
        mSearchFilter.setOnEditorActionListener(new SearchEditorActionListener(this));

        // The three inputs start unable to take focus; EnableFocusRunnable, posted by clearFields,
        // makes them focusable in touch mode 1000 ms later.
        mSearchFilter.setFocusable(false);
        mPriceValue.setFocusable(false);
        mUnitsValue.setFocusable(false);
    }

    @Override
    public void showItemSummary(String currency, String currencySymbol, double price, double units) {
        bindCoin(currency, currencySymbol, price);

        formatUnits(units);

        mUnselectedCoinView.setVisibility(View.GONE);

        mSelectedCoinView.setVisibility(View.VISIBLE);

        coinSelected = true;
    }

    @Override
    public void showItemDetails(String currency, String currencySymbol, double price) {

        if (!coinSelected) {
            // Binds before the fade-in, so the panel appears with the new coin already in place.
            bindCoin(currency, currencySymbol, price);

            if (mUnselectedCoinView != null) {
                mUnselectedCoinView.animate()
                        .alpha(0f)
                        .setDuration(150)
                        .withEndAction(new HideUnselectedRunnable(this))
                        .start();
            }

            if (mSelectedCoinView != null) {
                mSelectedCoinView.setAlpha(0f);
                mSelectedCoinView.setVisibility(View.VISIBLE);
                mSelectedCoinView.animate()
                        .alpha(1f)
                        .setDuration(150)
                        .withEndAction(new NoOpRunnable(this))
                        .start();
            }
        } else {
            if (mSelectedCoinView != null) {
                mSelectedCoinView.animate()
                        .alpha(0f)
                        .setDuration(150)
                        .withEndAction(new SelectCoinRunnable(this, currency, currencySymbol, price))
                        .start();
            }
        }
    }

    @Override
    public void clearFields() {
        adapter = new MarketAdapter(this);
        adapter.setOnItemClickListener(new CoinSelectListener(this));

        mMarketsRecyclerView.setHasFixedSize(true);
        mMarketsRecyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mMarketsRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
        new Handler(Looper.getMainLooper()).postDelayed(new EnableFocusRunnable(this), 1000);
    }

    /**
     * Rounds to 8 decimals with HALF_DOWN, then prints with a pattern that drops trailing zeros:
     * 1.25 becomes 1.25000000 and then "1.25", and 3.0 prints as "3". The value already has 8
     * decimals and the pattern allows 8, so the formatter's DOWN mode never trims a digit. The
     * locale is fixed to LocaleConstants.usLocale, not the device's.
     */
    public void formatUnits(double units) {
        try {
            BigDecimal convDecimal = new BigDecimal(units).setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern("#.########");

            mUnitsValue.setText(formatter.format(convDecimal));

        } catch (Exception e) {

        }
    }

    /**
     * Builds an icon name from the symbol by lower-casing it and prefixing "_" when it starts with
     * a digit: "BTC" gives "btc" and "1ST" gives "_1st", while a null symbol gives "". The icon is
     * hidden when AppHelper.getCoinPngPath returns null or empty. The symbol, name and formatted
     * price then go into the selected panel.
     */
    public void bindCoin(String currency, String currencySymbol, double price) {
        String coinIconName = currencySymbol;
        if (coinIconName != null) {
            coinIconName = coinIconName.toLowerCase();
            if (coinIconName != null && !coinIconName.isEmpty() && Character.isDigit(coinIconName.charAt(0))) {
                coinIconName = "_" + coinIconName;
            }
        } else {
            coinIconName = "";
        }
        String coinFlagPath = AppHelper.getCoinPngPath(coinIconName, context);
        if (coinFlagPath != null && !coinFlagPath.isEmpty()) {
            com.bumptech.glide.Glide.with(context).load(coinFlagPath).into(mCurrencyIcon);
            mCurrencyIcon.setVisibility(android.view.View.VISIBLE);
        } else {
            mCurrencyIcon.setVisibility(android.view.View.GONE);
        }
        mCurrencySymbol.setText(currencySymbol);
        mCurrency.setText(currency);
        mPriceValue.setText(AppHelper.formatPrice(price, true));
    }

    @Override
    public void showInvalidPrice() {
        DialogHelper.showInfoDialog(this.context, "Attention", "Please, introduce the coin units before saving", false);
    }

    @Override
    public void showItems(ArrayList<MarketSummary> summaries, String sortOrder) {

        if (mCoinTitle != null) {
            if (sortOrder.equalsIgnoreCase("name_top_down")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
            } else if (sortOrder.equalsIgnoreCase("name_down_top")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
            } else if (sortOrder.equalsIgnoreCase("price_top_down")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
            } else if (sortOrder.equalsIgnoreCase("price_down_top")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
            }

            adapter.setItems(summaries);
        }
    }

    @Override
    public void clearInputs() {

    }

    @Override
    public void showSelectedItem() {
        if (mSaveButton != null) {

            mSaveButton.setEnabled(true);
            mSaveButton.setTextColor(ContextCompat.getColor(context, R.color.enabled_dark_button));
        }
    }

    @Override
    public void showProgress() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(android.view.View.VISIBLE);

            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> gif = com.bumptech.glide.Glide.with(this).asGif();
            gif.load(Integer.valueOf(R.raw.loading));
            gif.into(mLoadingImage);
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void hideEmptyState() {
        mEmptyView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showError(String error) {
        if (mErrorText != null) {
            mErrorText.setText(error);
            mErrorView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

        if (this.presenter != null) {
            this.presenter.detach();
        }
    }

    public void onBackButtonPressed() {
        onBackPressed();
    }

    public void hideSearchKeyboard() {
        mSearchFilter.clearFocus();
        AppHelper.hideKeyboard(this, mSearchFilter);
    }

    /**
     * Both fields' raw text is handed unparsed to presenter.saveItem; the mPriceValue check skips
     * the call after unbinding.
     */
    public void onSaveButtonPressed() {
        if (mPriceValue != null) {
            String price = mPriceValue.getText().toString();
            String units = mUnitsValue.getText().toString();
            presenter.saveItem(price, units);
        }
    }

    /**
     * Empties the search text and filters explicitly with an empty query, then drops focus and the
     * keyboard.
     */
    public void onClearIconButtonPressed() {
        mSearchFilter.setText("");
        presenter.filterItems("");
        hideSearchKeyboard();
    }

    /**
     * The header arrows change only through showItems or the reset in clearFields, so a toggle
     * shows once the presenter reports the new order.
     */
    public void onCoinTitleView() {
        presenter.toggleNameSort();
    }

    public void onPriceTitleView() {
        presenter.togglePriceSort();
    }

}
