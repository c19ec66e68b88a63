/*
 * Shows a positions screen whose content pane switches between an open-positions child fragment
 * and a closed-positions child fragment, with a presenter driving it. The fragment passes its
 * pause, resume, hidden-change and destroy callbacks on to the presenter. The presenter is built
 * with this fragment, and the overridden view methods (hideSelectCoinView, setupMarketSpinner,
 * showOpenPositions, showClosedPositions) update the spinner, the selector buttons and the pane.
 * The hidden flag is read from the "isHidden" argument and updated by onHiddenChanged, and each
 * child pane receives it.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.trade.views.WatchListView;
import app.trading.order.presenter.PositionsRDPresenter;
import app.util.AppHelper;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

/**
 * Hosts the open/closed positions panes in positionsRootLayout and forwards lifecycle and button
 * events to PositionsRDPresenter. Most handlers check presenter and bound views for null, because
 * the presenter is only created in onActivityCreated() and unbind nulls every bound field.
 */
public class PositionsRDFragment extends ViewFragment implements WatchListView.WatchListViewCallbacks {

    /**
     * ButterKnife binds these views in onCreateView, and unbind sets them to null in onDestroy, so
     * outside that window each of them can be null.
     */
    ViewGroup mSelectorView;
    ViewGroup mSelectCoinView;
    AppCompatSpinner mCoinSpinner;
    AppCompatSpinner mMarketSpinner;
    ViewGroup mOpenPositionsButton;
    ViewGroup mClosedPositionsButton;
    FrameLayout mPositionsRootLayout;

    private Unbinder unbinder;

    /**
     * This stays null until onActivityCreated, which is why the handlers check it before use.
     */
    PositionsRDPresenter presenter;
    private MainRDActivity mainActivity;
    /**
     * This starts from the "isHidden" argument, changes in onHiddenChanged, and is copied into the
     * arguments of each child pane.
     */
    private boolean hidden;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host has to be a MainRDActivity or this cast throws; the pane switches use its
        // fragment manager.
        this.mainActivity = (MainRDActivity) getActivity();
        this.hidden = false;
        // With no arguments the fragment starts visible, and a missing "isHidden" key also reads
        // as false.
        Bundle args = getArguments();
        if (args != null) {
            this.hidden = args.getBoolean("isHidden");
        }
        // The presenter is given the hidden state before start(), so start already runs with it.
        this.presenter = new PositionsRDPresenter(this, context, this.mainActivity, this);
        this.presenter.setHidden(this.hidden);
        this.presenter.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (this.presenter != null) {
            // Becoming visible resumes the presenter before the flag is updated. Becoming hidden
            // only updates the flag and does not pause the presenter.
            if (!hidden) this.presenter.resume();
            this.presenter.setHidden(hidden);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_positions_rd, container, false);
        // The unbinder is kept so that onDestroy can null the bound fields and clear the button
        // listeners.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    public void onOpenPositionsButtonPressed() {
        if (this.presenter != null) this.presenter.onOpenPositionsSelected();
    }

    public void onClosedPositionsButtonPressed() {
        if (this.presenter != null) this.presenter.onClosedPositionsSelected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views stay bound until onDestroy, not only until the view is torn down.
        if (unbinder != null) unbinder.unbind();
        if (this.presenter != null) this.presenter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.presenter != null) this.presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null) this.presenter.resume();
    }

    @Override
    public void hideSelectCoinView() {
        mSelectCoinView.setVisibility(View.GONE);
    }

    @Override
    public void setupMarketSpinner(ArrayList<String> coins, int defaultIndex) {
        // The spinner is null before binding and after unbind, so a call that arrives then is
        // dropped.
        if (mMarketSpinner == null) {
            return;
        }

        ArrayAdapter<String> marketAdapter =
                new ArrayAdapter<>(context, R.layout.spinner_fiat_main_item, coins);
        marketAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);
        mMarketSpinner.setAdapter(marketAdapter);
        mMarketSpinner.setOnItemSelectedListener(new MarketSpinnerSelectionListener(this));

        mMarketSpinner.setSelection(defaultIndex);

        // Tinting the popup is cosmetic only. Any failure, for example a missing drawable, is
        // swallowed, and the default popup background stays.
        try {
            Drawable d = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
            DrawableCompat.setTint(d, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
            mMarketSpinner.setPopupBackgroundDrawable(d);
        } catch (Exception ignored) {}

        // With zero or one entry there is nothing to choose. For example, coins = ["BTC"] has size
        // 1, so the background becomes transparent and the spinner is disabled, showing the lone
        // entry.
        if (coins == null || coins.isEmpty() || coins.size() == 1) {
            mMarketSpinner.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
            mMarketSpinner.setEnabled(false);
        }
    }

    @Override
    public void showOpenPositions() {
        // The view binding binds and clears the button fields together with this layout, so the
        // buttons are non-null whenever this check passes.
        if (mPositionsRootLayout != null) {
            // The buttons switch before the transaction, so the selector reflects the request
            // straight away.
            mOpenPositionsButton.setSelected(true);
            mClosedPositionsButton.setSelected(false);

            Fragment openPositionsFragment = new OpenPositionsRDFragment();
            Bundle args = new Bundle();
            // The child pane gets the current hidden state under the same "isHidden" key that this
            // fragment reads.
            args.putBoolean("isHidden", hidden);
            openPositionsFragment.setArguments(args);
            try {
                FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
                // The replace takes out whatever pane is in positionsRootLayout and tags the new
                // one with its class name.
                transaction.replace(R.id.positionsRootLayout, openPositionsFragment, openPositionsFragment.getClass().getName());
                // commit() throws IllegalStateException once the activity's state has been saved.
                // In that case setCurrentFragment below is skipped.
                transaction.commit();
                this.presenter.setCurrentFragment(openPositionsFragment);
            } catch (Exception ignored) {
                // On failure the selection is set to the opposite pane, whichever pane was showing
                // before.
                mOpenPositionsButton.setSelected(false);
                mClosedPositionsButton.setSelected(true);
            }
        }
    }

    @Override
    public void showClosedPositions() {
        if (mPositionsRootLayout != null) {
            // This mirrors showOpenPositions for the closed pane, including the reversed button
            // state on failure.
            mOpenPositionsButton.setSelected(false);
            mClosedPositionsButton.setSelected(true);

            Fragment closedPositionsFragment = new ClosedPositionsRDFragment();
            Bundle args = new Bundle();
            args.putBoolean("isHidden", hidden);
            closedPositionsFragment.setArguments(args);
            try {
                FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.positionsRootLayout, closedPositionsFragment, closedPositionsFragment.getClass().getName());
                transaction.commit();
                this.presenter.setCurrentFragment(closedPositionsFragment);
            } catch (Exception ignored) {
                mOpenPositionsButton.setSelected(true);
                mClosedPositionsButton.setSelected(false);
            }
        }
    }
}
