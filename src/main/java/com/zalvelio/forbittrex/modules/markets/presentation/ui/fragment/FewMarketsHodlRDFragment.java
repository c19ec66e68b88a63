/*
 * Holds the views of a holdings screen: a wallet list with BTC and fiat totals, a fiat spinner,
 * loading, error and empty panels, and an add-item form with a coin picker, a market spinner and
 * price and units inputs. FewMarketsHodlRDFragment_ViewBinding fills every field from the layout
 * and attaches a listener to each of five buttons; the lookup descriptions name the handlers
 * below.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.melsatra.contract.ContractMarker;

public class FewMarketsHodlRDFragment extends ViewFragment implements ContractMarker {
    /**
     * These fields are package-private so the bindings class in this package can write and clear
     * them directly. They are null before binding and again after unbind.
     */
    Spinner mFiatSpinner;
    ViewGroup mAddHoldItemView;
    ViewGroup mEmptyView;
    ViewGroup mErrorView;
    TextView mErrorText;
    ProgressBar mProgressLoading;
    View mLoadingView;
    EditText mPriceValue;
    Spinner mMarketSpinner;
    RecyclerView mMarketsRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView mBtcTotalBalance;
    TextView mSelectedCoinSymbol;
    TextView mSelectedCoin;
    View mSelectCoinView;
    EditText mUnitsValue;
    RecyclerView mWalletRecyclerView;
    TextView mFiatTotalBalance;
    View mSelectValuesView;
    ImageView mSelectedCoinIcon;

    public void onCloseButtonClicked() {
        throw null;
    }

    public void onCheckButtonClicked() {
        throw null;
    }

    public void onChangeCoinButtonClicked() {
        throw null;
    }

    public void onCancelButtonClicked() {
        throw null;
    }

    public void onSaveButtonClicked() {
        throw null;
    }
}
