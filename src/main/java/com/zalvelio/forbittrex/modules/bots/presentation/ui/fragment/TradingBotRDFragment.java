/*
 * Shows a bots screen whose two tab buttons swap a running-bots or finished-bots child fragment
 * into botsRootLayout. Lifecycle, visibility, button and menu events are forwarded to a
 * TradingBotFragmentPresenter, which can call back into the show and sponsor methods. The
 * presenter is only created in onActivityCreated, so the null-checked methods tolerate calls made
 * before that. The isHidden flag comes from the arguments and is updated by onHiddenChanged; it is
 * passed to each child fragment and decides whether the options menu is inflated.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.base.fragment.ViewFragment;
import app.bots.presenter.TradingBotFragmentPresenter;
import app.reader.callback.SortView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

public class TradingBotRDFragment extends ViewFragment implements SortView.SortListener {
    /**
     * Bound by TradingBotRDFragment_ViewBinding from the inflated layout and set back to null when
     * the binding is unbound in onDestroy.
     */
    ViewGroup mRunningBotsButton;

    ViewGroup mFinishedBotsButton;
    private TradingBotFragmentPresenter presenter;
    private Unbinder unbinder;
    private MainRDActivity activity;
    /**
     * Found in onCreateOptionsMenu and null until then, or null when the current menu has no
     * sponsor item; the sponsor methods check for this.
     */
    MenuItem sponsorItem;
    private boolean isHidden;

    public void releasePresenter() {
        if (this.presenter != null) {
            this.presenter.refreshRunning();
        }
    }

    /**
     * Selects the running tab and replaces whatever child is in botsRootLayout with a new
     * running-bots fragment tagged by its class name, then hands that fragment to the presenter.
     */
    @Override
    public void showRunningBots() {
        mRunningBotsButton.setSelected(true);
        mFinishedBotsButton.setSelected(false);
        android.support.v4.app.Fragment runningBotsFragment = new TradingBotRunningRDFragment();
        Bundle args = new Bundle();
        // The child gets the current hidden state of this fragment.
        args.putBoolean("isHidden", isHidden);
        runningBotsFragment.setArguments(args);
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.botsRootLayout, runningBotsFragment, TradingBotRunningRDFragment.class.getName());
        transaction.commit();
        presenter.setFragment(runningBotsFragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // The cast assumes the host is a MainRDActivity; any other host throws ClassCastException
        // here.
        activity = (MainRDActivity) getActivity();
        // Reset first so that a missing arguments bundle means visible.
        isHidden = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            isHidden = arguments.getBoolean("isHidden");
        }
        // Built here rather than in onCreate because it takes the activity and context.
        presenter = new TradingBotFragmentPresenter(this, context, activity, this);
        presenter.load();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Without this call onCreateOptionsMenu is never invoked, so sponsorItem stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (this.presenter != null) {
            // When shown, the presenter resumes before loading is set; setLoading receives the
            // hidden flag, so it gets false when shown and true when hidden.
            if (!hidden) {
                presenter.onResume();
            }
            this.presenter.setLoading(hidden);
        }
    }

    @Override
    public void showSponsorImage(String key) {
        // Before the menu exists this does nothing. Otherwise Glide loads the key as a bitmap,
        // circle-crops it and delivers it to a BotIconTarget holding this fragment.
        if (this.sponsorItem != null) {
            // Load the sponsor image as a bitmap into the sponsor menu item
            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this).asBitmap();
            request.load(key);
            request.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
            request.into(new BotIconTarget(this));
        }
    }

    /**
     * Mirrors showRunningBots; only the selected button and the child fragment class differ.
     */
    @Override
    public void showFinishedBots() {
        mRunningBotsButton.setSelected(false);
        mFinishedBotsButton.setSelected(true);
        android.support.v4.app.Fragment finishedFragment = new TradingBotFinishedRDFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHidden", isHidden);
        finishedFragment.setArguments(args);
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.botsRootLayout, finishedFragment, TradingBotFinishedRDFragment.class.getName());
        transaction.commit();
        presenter.setFragment(finishedFragment);
    }

    /**
     * Called when the finished-bots button is clicked, as wired in the view binding.
     */
    public void onClosedOrdersButtonPressed() {
        if (this.presenter != null) {
            this.presenter.onNoBalance();
        }
    }

    /**
     * Called when the running-bots button is clicked, as wired in the view binding.
     */
    public void onOpenOrdersButtonPressed() {
        if (this.presenter != null) {
            this.presenter.onNoOrders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is only set once onCreateView has run.
        if (this.unbinder != null) {
            unbinder.unbind();
        }
        if (this.presenter != null) {
            this.presenter.markStopped();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.markBalanceChecked();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void hideSponsorItem() {
        if (this.sponsorItem != null) {
            sponsorItem.setVisible(false);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_trading_bot_rd);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared and rebuilt only while visible and attached to an activity;
        // otherwise the existing items are left as they are.
        if (activity != null && inflater != null && !isHidden) {
            menu.clear();
            inflater.inflate(R.menu.trading_bot_fragment_menu, menu);
        }
        sponsorItem = menu.findItem(R.id.sponsor);
        // Runs on every menu creation, even while hidden.
        presenter.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_trading_bot:
                presenter.onRefresh();
                return true;
            case R.id.orders:
                presenter.notifyFinished();
                return true;
            case R.id.refresh_trading_bots:
                presenter.updateUi();
                return true;
            case R.id.sponsor:
                presenter.onSelect();
                return true;
            // Returning false lets the host or other fragments handle items not listed here.
            default:
                return false;
        }
    }
}
