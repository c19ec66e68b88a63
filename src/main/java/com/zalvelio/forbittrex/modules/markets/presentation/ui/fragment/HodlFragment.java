/*
 * Shows a holdings list with BTC and fiat totals, a fiat currency spinner, and a panel for adding
 * a holding by picking a coin and entering a price and a number of units. The fragment acts as a
 * passive view. It sends menu, button and lifecycle events to a MainPresenter and applies the
 * HodlListContract.HodlListView callbacks the presenter makes, mostly by toggling visibility or
 * filling adapters. Views are bound in onCreateView, and the presenter is built in
 * onActivityCreated. onDestroy marks the presenter dirty and then unbinds the views.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.melsatra.model.HodlItem;
import app.melsatra.contract.HodlListContract;
import app.melsatra.presenter.MainPresenter;
import app.market.adapter.HodlAdapter;
import app.market.adapter.MarketItemAdapter;
import app.trading.model2.Market;
import app.util.AppHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The presenter is created in onActivityCreated(Bundle). Methods that call it without a null check depend on that
 * having run first.
 */
public class HodlFragment extends ViewFragment implements HodlListContract.HodlListView {

  MainPresenter presenter;
  private Unbinder unbinder;

  SwipeRefreshLayout mSwipeRefreshLayout;
  
  ViewGroup mEmptyView;

  RecyclerView mWalletRecyclerView;

  RecyclerView mMarketsRecyclerView;


  ViewGroup mAddHoldItemView;

  View mLoadingView;

  ProgressBar mProgressLoading;

  ViewGroup mErrorView;
  
  TextView mErrorText;


  View mSelectValuesView;
  
  SearchView mSearchView;

  TextView mSelectedCoin;

  TextView mSelectedCoinSymbol;

  ImageView mSelectedCoinIcon;

  EditText mPriceValue;

  EditText mUnitsValue;

  public void onCheckButtonClicked() {
    presenter.onSupportClicked();
  }
  
  public void onCloseButtonClicked() {
    presenter.resetForm();
  }
  
  public void onCancelButtonClicked() {
    presenter.resetForm();
  }

  /**
   * The raw text of both fields is passed on unparsed and may be empty. This fragment does no
   * numeric conversion.
   */
  public void onSaveButtonClicked() {
    String sPrice = mPriceValue.getText().toString();
    String sUnits = mUnitsValue.getText().toString();
    presenter.submitOrder(sPrice, sUnits);
  }

  
  View mSelectCoinView;
  
  public void onChangeCoinButtonClicked() {
    presenter.clearSelection();
  }
  
  Spinner mFiatSpinner;

  TextView mBtcTotalBalance;

  TextView mFiatTotalBalance;

  private HodlAdapter walletAdapter;

  /**
   * Set in onActivityCreated. While it is still null, onCreateOptionsMenu inflates nothing.
   */
  private MainActivity mainActivity;
  
  /**
   * Captured only when the menu is inflated with the fragment visible, and null until then. That
   * is why every toggle of this item and of addMenuItem is null-checked.
   */
  private MenuItem btcChartMenuItem;

  private MenuItem addMenuItem;

  /**
   * Created only by showEditScreen(); until then showPriceChart drops incoming data.
   */
  private MarketItemAdapter marketsAdapter;

  /**
   * Mirrors the last onHiddenChanged value and is reset to false in onActivityCreated.
   * onCreateOptionsMenu skips inflation while it is true.
   */
  private boolean hidden;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    View rootView = super.createView(inflater, viewGroup, savedInstanceState, R.layout.fragment_hodl);
    // The Unbinder is kept so that onDestroy can release the bound views.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Clearing first means that, when the condition below fails, the menu ends up empty instead of
    // keeping earlier items.
    menu.clear();
    if (mainActivity != null && inflater != null && !hidden) {
      inflater.inflate(R.menu.hodl_fragment_menu, menu);
      btcChartMenuItem = menu.findItem(R.id.btc_chart_hodl);
      addMenuItem = menu.findItem(R.id.add);
    }
    // presenter.onStart runs every time the menu is rebuilt, not only once per lifecycle.
    presenter.onStart();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.add:
        presenter.onAddClicked();
        return true;
      case R.id.btc_chart_hodl:
        presenter.openTradeScreen();
        return true;
      default:
        // Unhandled ids return false so that other handlers can still process the selection.
        return false;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mainActivity = (MainActivity) getActivity();
    // Passing the same colour three times gives a single-colour refresh indicator.
    mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary));
    mSwipeRefreshLayout.setOnRefreshListener(new HodlRefreshListener(this));
    // The search view starts expanded rather than as an icon. Its focus is then cleared so the
    // keyboard does not open on entry.
    mSearchView.setIconified(false);
    mSearchView.setQueryHint("Search");
    mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    mSearchView.clearFocus();
    mSearchView.setOnQueryTextListener(new HodlSearchQueryListener(this));
    // The presenter is created only after the views are configured. Callbacks and lifecycle
    // methods that use it without a null check must come after this point.
    presenter = new MainPresenter(this, context, (MainActivity) getActivity(), this);
    presenter.loadCoins();
    hidden = false;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for this
    // fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter is marked dirty before the views are unbound. The null checks cover onActivityCreated(Bundle)
    // or onCreateView(...) never having run.
    if (presenter != null) {
      presenter.markDirty();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
  
  @Override
  public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Data is reloaded on every resume, not only the first one.
    presenter.onLoadData();
  }

  @Override
  public void showNetworkError() {}

  @Override
  public void showSearchHint() {}
  
  @Override
  public void showCurrencies(ArrayList<String> fiatStrings, int selectedIndex) {
    // Each call builds a new adapter and replaces the previous one. The item listener is set
    // before selecting selectedIndex.
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
      R.layout.spinner_fiat_main_item, fiatStrings);
    adapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
    mFiatSpinner.setAdapter(adapter);
    mFiatSpinner.setOnItemSelectedListener(new HodlItemSelectedListener(this));
    if (mFiatSpinner != null) {
      mFiatSpinner.setSelection(selectedIndex);
    }
  }


  @Override
  public void showLoading() {
    // mLoadingView is checked as the sign that the views are bound; both views change visibility
    // together.
    if (mLoadingView != null) {
      mLoadingView.setVisibility(View.VISIBLE);
      mProgressLoading.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideLoading() {
    if (mLoadingView != null) {
      mLoadingView.setVisibility(View.GONE);
      mProgressLoading.setVisibility(View.GONE);
    }
  }

  @Override
  public void showMessage(String message) {
    mErrorText.setText(message);
    mErrorView.setVisibility(View.VISIBLE);
  }

  @Override
  public void clearList() {
    // Only hides the error view; the lists themselves are left untouched.
    mErrorView.setVisibility(View.GONE);
  }

  @Override
  public void showNoItems() {
    // Hides the price/units entry area; hideKeyboard() makes it visible again.
    mSelectValuesView.setVisibility(View.GONE);
  }

  @Override
  public void hideKeyboard() {
    mSelectValuesView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideRefresh() {
    // Hides the empty-state view; refreshList() shows it again.
    mEmptyView.setVisibility(View.GONE);
  }

  @Override
  public void refreshList() {
    mEmptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showItems(ArrayList<HodlItem> coinTickers, double btcTotal, double fiatTotal, String fiatSymbol) {
    if (mBtcTotalBalance != null) {
      // The sign prefix depends on btcTotal alone and is put on both totals; negative values get
      // their minus sign from the formatting. For example, btcTotal 0.5 and fiatTotal 20.5 give
      // "+0.50000000 ฿" and "+20.50", with the decimal separator taken from the default locale.
      String plus = "";
      if (btcTotal > 0) {
        plus = "+";
      }
      mBtcTotalBalance.setText(plus + String.format("%.8f", btcTotal) + " ฿");
      mFiatTotalBalance.setText(plus + String.format("%.2f", fiatTotal));
      // The colour is also chosen from btcTotal alone: green above zero, red below zero, black at
      // exactly zero, whatever the sign of fiatTotal.
      if (btcTotal > 0) {
        mBtcTotalBalance.setTextColor(ContextCompat.getColor(context, R.color.green_positive_increment));
        mFiatTotalBalance.setTextColor(ContextCompat.getColor(context, R.color.green_positive_increment));
      } else if (btcTotal < 0) {
        mBtcTotalBalance.setTextColor(ContextCompat.getColor(context, R.color.red_negative_increment ));
        mFiatTotalBalance.setTextColor(ContextCompat.getColor(context, R.color.red_negative_increment ));
      } else {
        mBtcTotalBalance.setTextColor(ContextCompat.getColor(context, R.color.black));
        mFiatTotalBalance.setTextColor(ContextCompat.getColor(context, R.color.black));
      }
      // The adapter, listener and layout manager are rebuilt on every call instead of updating the
      // existing list.
      walletAdapter = new HodlAdapter(getActivity(), coinTickers, fiatSymbol);
      walletAdapter.setActionListener(new HodlItemActionListener(this));
      mWalletRecyclerView.setHasFixedSize(true);
      mWalletRecyclerView.setAdapter(walletAdapter);
      RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
      mWalletRecyclerView.setLayoutManager(mLayoutManager);
    }
  }


  @Override
  public void showPriceChart(ArrayList<Market> coins) {
    // Market lists that arrive before showEditScreen() has created the adapter are ignored.
    if (null != marketsAdapter) {
      marketsAdapter.setItems(coins);
    }

  }
  

  @Override
  public void showEditScreen() {
    // Each call installs a fresh, empty adapter, so the list stays blank until showPriceChart
    // supplies items again.
    marketsAdapter = new MarketItemAdapter(getActivity());
    marketsAdapter.setListener(new HodlDataListener(this));
    mMarketsRecyclerView.setHasFixedSize(true);
    mMarketsRecyclerView.setAdapter(marketsAdapter);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mMarketsRecyclerView.setLayoutManager(mLayoutManager);
    // Auto-measure lets the RecyclerView size itself from its children when it wraps its content.
    mLayoutManager.setAutoMeasureEnabled(true);
  }


  @Override
  public void showAddScreen() {
    // Hides the coin picker; showFilter() shows it again.
    mSelectCoinView.setVisibility(View.GONE);
  }

  @Override
  public void showFilter() {
    mSelectCoinView.setVisibility(View.VISIBLE);
  }


  @Override
  public void showTotals(double amount, double price) {
    // The US locale fixes '.' as the decimal separator. The pattern keeps between 2 and 8 fraction
    // digits, and DOWN truncates anything beyond that: 1.5 becomes "1.50" and 0.123456789 becomes
    // "0.12345678".
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    formatter.setRoundingMode(RoundingMode.DOWN);
    formatter.applyPattern("0.00######");
    mUnitsValue.setText(formatter.format(amount));
    mPriceValue.setText(formatter.format(price));
  }

  @Override
  public void showSettings() {
    // Resets the entry form: clears the search query without submitting it, blanks the price,
    // units and coin labels, and removes the icon.
    mSearchView.setQuery("", false);
    mPriceValue.setText("");
    mUnitsValue.setText("");
    mSelectedCoin.setText("");
    mSelectedCoinSymbol.setText("");
    mSelectedCoinIcon.setBackground(null);
  }

  @Override
  public void openItemDetail(String sCoin, String sSymbol) {
    mSelectedCoin.setText(sCoin);
    mSelectedCoinSymbol.setText(sSymbol);
    String symbol = sSymbol.toLowerCase();
    // Symbols starting with a digit are looked up with a leading underscore
    String logoPath = AppHelper.getCoinPngPath(symbol != null && !symbol.isEmpty() && Character.isDigit(symbol.charAt(0)) ? "_" + symbol : symbol, context);
    com.bumptech.glide.Glide.with(context).load(logoPath).into(mSelectedCoinIcon);
  }

  @Override
  public void showSortOptions() {
    // Showing the add panel hides both menu items; hideSortOptions() reverses both changes.
    mAddHoldItemView.setVisibility(View.VISIBLE);
    if (addMenuItem != null) {
      addMenuItem.setVisible(false);
    }
    if (btcChartMenuItem != null) {
      btcChartMenuItem.setVisible(false);
    }
  }

  @Override
  public void hideSortOptions() {
    mAddHoldItemView.setVisibility(View.GONE);
    if (addMenuItem != null) {
      addMenuItem.setVisible(true);
    }
    if (btcChartMenuItem != null) {
      btcChartMenuItem.setVisible(true);
    }
  }

  @Override
  public void showHoldingsChart() {
    // Only restores the menu items; the add panel's visibility is left unchanged.
    if (addMenuItem != null) {
      addMenuItem.setVisible(true);
    }
    if (btcChartMenuItem != null) {
      btcChartMenuItem.setVisible(true);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // The flag is stored for the next onCreateOptionsMenu. Becoming visible triggers onRetry, but
    // only once the presenter exists, since this can run before onActivityCreated.
    this.hidden = hidden;
    if (!hidden && presenter != null) {
      presenter.onRetry();
    }
  }
  
}
