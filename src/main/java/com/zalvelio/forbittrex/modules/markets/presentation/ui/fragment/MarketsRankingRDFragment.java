/*
 * Shows a sortable, searchable list of market summaries, with fiat and market spinners and
 * loading, empty and error panels, and acts as the view of a MarketListPresenter. ButterKnife
 * fills the view fields in onCreateView; onActivityCreated then creates and starts the presenter,
 * which calls back into the show, hide and setup methods here. User input from the column headers,
 * spinners, search box, swipe gesture, menu item and clear icon is routed through small listener
 * classes to presenter calls, and the presenter answers by calling showMarkets again.
 * setupMarketsList must run before showMarkets, because showMarkets writes into the adapter it
 * creates. The hidden flag is shared by the lifecycle callbacks to decide whether the menu is
 * inflated and whether onResume asks the presenter to refresh.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.base.fragment.ViewFragment;
import app.melsatra.contract.FilterHodlContract;
import app.melsatra.presenter.MarketListPresenter;
import app.market.adapter.MarketVolumeAdapter;
import app.trading.model2.MarketSummary;
import app.util.AppHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class MarketsRankingRDFragment extends ViewFragment implements FilterHodlContract.FilterHodlView {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mMarketsRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    ViewGroup mErrorView;
    TextView mErrorText;
    TextView mCoinTitle;
    TextView mPriceTitle;
    ViewGroup mVolumeTitleView;
    TextView mVolumeTitle;
    TextView mIncrementTitle;
    Spinner mFiatSpinner;
    AppCompatSpinner mMarketSpinner;
    ImageView mCoinSortIcon;
    ImageView mVolumeSortIcon;
    ImageView mPriceSortIcon;
    ImageView mIncrementSortIcon;
    EditText mSearchFilter;
    /**
     * Created by setupMarketsList and replaced on every later call to it; showMarkets writes into
     * it, so it is null until the presenter has called setupMarketsList.
     */
    private MarketVolumeAdapter adapter;
    /**
     * Created in onActivityCreated. onPause, onOptionsItemSelected and the title and clear
     * handlers call it without a null check, while onDestroy and onHiddenChanged do check it.
     */
    MarketListPresenter presenter;
    /**
     * Starts true and is cleared only at the end of onActivityCreated; onHiddenChanged then copies isVisibleToUser into it.
     * While it is true the menu stays empty and onResume skips the currency refresh.
     */
    private boolean hidden = true;
    /**
     * Set in onActivityCreated; while it is null, onCreateOptionsMenu leaves the menu empty.
     */
    private MainRDActivity activity;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_markets_ranking_rd);
        // Binding has to happen here, before onActivityCreated, because onActivityCreated uses mSwipeRefreshLayout and
        // mSearchFilter, which stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If getActivity() does not return a MainRDActivity, this cast throws ClassCastException.
        activity = (MainRDActivity) getActivity();

        // SwipeRefreshLayout cycles through the colors it is given, so passing the same primary
        // color three times makes the refresh spinner a single color.
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary)
        );

        mSwipeRefreshLayout.setOnRefreshListener(new MarketsRankingRDRefreshListener(this));

        // The fragment is passed as both the first and the last argument, and the host activity is
        // passed next to the context.
        presenter = new MarketListPresenter(this, context, activity, this);

        // The presenter is started here rather than in onResume; onResume only asks it to react to
        // a currency change.
        presenter.onResume();

        mSearchFilter.addTextChangedListener(new NoOpActionListener(this));
        mSearchFilter.setOnEditorActionListener(new MarketsRankingRDEditorActionListener(this));

        // onResume runs after onActivityCreated, so clearing the flag here means the first
        // onResume also calls onCurrencyChanged.
        hidden = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void showFiatOptions(ArrayList<String> fiatList, int selectedFiatPosition) {
        // A new adapter is built on every call, so the spinner always shows exactly the list
        // passed in.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_fiat_main_item, fiatList);

        adapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);

        mFiatSpinner.setAdapter(adapter);

        // The listener is attached before setSelection, so the programmatic selection below can be
        // reported to it as well.
        mFiatSpinner.setOnItemSelectedListener(new MarketsRankingRDSecondSpinnerListener(this));

        // The stored position is applied only when it falls inside the list; for example, with 3
        // entries position 2 is selected and position 3 is skipped, leaving the spinner on its
        // default first entry.
        if (mFiatSpinner != null && fiatList.size() > selectedFiatPosition) {
            mFiatSpinner.setSelection(selectedFiatPosition);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // Clearing first means the menu ends up empty whenever the fragment is hidden, the
        // activity is not set yet, or no inflater is given.
        menu.clear();

        if (activity != null && menuInflater != null && !hidden) {
            menuInflater.inflate(R.menu.markets_ranking_fragment_menu, menu);
        }
    }

    @Override
    public void showMarketOptions(ArrayList<String> currencyList, int selectedAssetPosition) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_fiat_main_item, currencyList);

        adapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);

        mMarketSpinner.setAdapter(adapter);

        // As with the fiat spinner, the listener is attached before setSelection, so the initial
        // selection can reach it.
        mMarketSpinner.setOnItemSelectedListener(new MarketsRankingRDFirstSpinnerListener(this));

        if (mMarketSpinner != null) {
            mMarketSpinner.setSelection(selectedAssetPosition);

            // With at most one market there is nothing to choose, so the spinner is hidden and disabled
            if (currencyList == null || currencyList.isEmpty() || currencyList.size() == 1) {
                // CLEAR with a transparent color wipes the spinner's background, including its
                // dropdown arrow, so a single-entry spinner looks like plain text.
                mMarketSpinner.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mMarketSpinner.setEnabled(false);
            }
        }
    }

    public void hideKeyboard() {
        // Focus is cleared before the keyboard is hidden, so the search field does not keep its
        // cursor.
        mSearchFilter.clearFocus();

        AppHelper.hideKeyboard(getActivity(), mSearchFilter);
    }

    /**
     * Bound to the clear icon by the view binding; it empties the field, asks the presenter to
     * filter by the empty string, then closes the keyboard.
     */
    public void onClearIconButtonPressed() {
        mSearchFilter.setText("");
        presenter.filterMarkets("");
        hideKeyboard();
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);

        // The framework passes true when the fragment is being hidden, so after the first such
        // call the flag follows the framework's hidden state.
        hidden = isVisibleToUser;

        // When the page stops being visible the presenter reloads everything. presenter is still
        // null if onHiddenChanged runs before onActivityCreated.
        if (!isVisibleToUser) {
            if (presenter != null) {
                presenter.refreshAll();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the only menu item handled here; any other item returns false, so the framework
        // keeps looking for a handler.
        if (item.getItemId() == R.id.btc_chart_markets) {
            presenter.openDefaultMarket();
            return true;
        }

        return false;
    }

    /**
     * The four title handlers are wired by the view binding; each one only toggles a sort in the
     * presenter, which then calls showMarkets with the new sort field to redraw the arrows.
     */
    public void onCoinTitleView() {
        presenter.toggleNameSort();
    }

    public void onIncrementTitleView() {
        presenter.toggleIncrementSort();
    }

    public void onPriceTitleView() {
        presenter.togglePriceSort();
    }

    public void onVolumeTitleView() {
        presenter.toggleVolumeSort();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if the fragment is destroyed before onActivityCreated has run.
        if (presenter != null) {
            presenter.onDetach();
        }

        // The binding's unbind throws IllegalStateException if it is called a second time; after
        // it runs, every bound view field of this fragment is null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onDestroy, this does not null-check presenter, so it relies on onActivityCreated having created it.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped while the fragment is hidden, so a hidden page does not refresh on resume.
        if(!hidden) {
            presenter.onCurrencyChanged();
        }
    }

    @Override
    public void setupMarketsList(boolean volumeProvided) {
        adapter = new MarketVolumeAdapter(getActivity(), volumeProvided);

        // Row taps go through MarketsRankingRDSelectionListener with this fragment.
        adapter.setListener(new MarketsRankingRDSelectionListener(this));

        // setHasFixedSize tells the RecyclerView that changes to the adapter's content do not
        // change its own size, so it can skip a full relayout on each update.
        mMarketsRecyclerView.setHasFixedSize(true);
        mMarketsRecyclerView.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mMarketsRecyclerView.setLayoutManager(layoutManager);

        layoutManager.setAutoMeasureEnabled(true);

        // The increment column starts with a down arrow; showMarkets later sets all four arrows
        // from the real sort field.
        mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));

        // The volume column header is shown only when the presenter reports that volume data is
        // available, matching the flag given to the adapter.
        if(volumeProvided) {
            mVolumeTitleView.setVisibility(View.VISIBLE);

        } else {
            mVolumeTitleView.setVisibility(View.GONE);
        }

        // The popup background is tinted with the theme's primary background color; if loading or
        // tinting fails, the exception is ignored and the spinner keeps its default popup
        // background.
        try {
            Drawable dropdownDrawable = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);

            DrawableCompat.setTint(dropdownDrawable, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));

            mMarketSpinner.setPopupBackgroundDrawable(dropdownDrawable);

        } catch (Exception ignored) {}
    }

    @Override
    public void showMarkets(ArrayList<MarketSummary> items, String sortField, String priceUnit, String volumeUnit) {
        // After unbind this field is null, so calls that arrive once the view is gone update
        // nothing.
        if (mCoinTitle != null) {
            // Only the column that drives the current sort order shows an arrow
            if (sortField.equalsIgnoreCase("name_top_down")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
                mVolumeSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));

            } else if (sortField.equalsIgnoreCase("name_down_top")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
                mVolumeSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));

            } else if (sortField.equalsIgnoreCase("name_volume_down")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mVolumeSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));

            } else if (sortField.equalsIgnoreCase("name_volume_top")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mVolumeSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));

            } else if (sortField.equalsIgnoreCase("price_top_down")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mVolumeSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));
                mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));

            } else if (sortField.equalsIgnoreCase("price_down_top")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mVolumeSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
                mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));

            } else if (sortField.equalsIgnoreCase("increment_top_down")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mVolumeSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_down));

            } else if (sortField.equalsIgnoreCase("increment_down_top")) {
                mCoinSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mVolumeSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mPriceSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_off));
                mIncrementSortIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sort_up));
            }

            // Needs setupMarketsList to have run first, because adapter is null until then.
            adapter.setData(items, priceUnit, volumeUnit);
        }
    }

    @Override
    public void showLoading() {
        // A null view means the binding was already released, so nothing is shown.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);

            // Glide.with(this) ties the GIF request to this fragment's lifecycle, so loading stops
            // when the fragment does.
            RequestBuilder<GifDrawable> gifRequest = Glide.with(this).asGif();
            gifRequest.load(Integer.valueOf(R.raw.loading));
            gifRequest.into(mLoadingImage);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(String emptyText) {
        mEmptyText.setText(emptyText);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(String errorText) {
        // Only mErrorText is checked; mErrorView is bound and released together with it.
        if (mErrorText != null) {
            mErrorText.setText(errorText);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

}
