/*
 * Lists bots in a RecyclerView with pull-to-refresh, a remaining-count label, loading, error,
 * empty and sharing panels, and an options menu with a sponsor icon. onCreateView binds the views.
 * onActivityCreated wires the swipe refresh and creates and starts a MainBotsPresenter, which then
 * drives the screen through the ListView.ListListener callbacks. Menu selections and lifecycle
 * events are forwarded to presenter methods. onPause, onResume, onCreateOptionsMenu and
 * onCheckButtonClicked call the presenter without a null check, so they require onActivityCreated
 * to have run first.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.bots.presenter.MainBotsPresenter;
import app.base.fragment.ViewFragment;
import app.reader.callback.ListView;
import app.trading.bot.adapter.BotListAdapter;
import app.trading.model.StockPosition;
import app.util.DialogHelper;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class GridBotRDFragment extends ViewFragment implements ListView.ListListener {

    private Unbinder unbinder;

    /**
     * Holds the last value passed to onHiddenChanged, which is true when the fragment is hidden;
     * it is reset to false in onActivityCreated.
     */
    private boolean visibleToUser;

    private MainRDActivity activity;

    MainBotsPresenter presenter;
    RecyclerView mTradingRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mLoadingView;
    ImageView mLoadingImage;
    TextView mRemainingValue;
    ViewGroup mRemainingView;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;
    TextView mEmptyText;
    View mSharingView;

    /**
     * Set in onCreateOptionsMenu. loadSponsorIcon and hideSponsorMenuItem do nothing while it is
     * null, that is, before the menu is built or when the menu was not inflated.
     */
    MenuItem sponsorMenuItem;

    /**
     * Replaced by a new adapter on every setupList call; refreshItem does nothing until the first
     * one.
     */
    private BotListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming makes the same onFaq call as showing the fragment again in onHiddenChanged.
        presenter.onFaq();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter's onStop runs here, at destroy time. unbind then clears the bound view
            // fields, which the view callbacks below guard against with null checks.
            presenter.onStop();
        }
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createView(inflater, container, savedInstanceState, R.layout.fragment_grid_bot_rd);
        // Fills the view fields from the inflated layout; these must exist before
        // onActivityCreated uses mSwipeRefreshLayout.
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host activity is not a MainRDActivity.
        activity = (MainRDActivity) getActivity();

        // The same primary colour is passed three times, so every step of the refresh spinner's
        // colour cycle uses that one colour.
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new GridBotRefreshListener(this));

        // Created after the swipe setup; until now every unguarded presenter call would throw
        // NullPointerException.
        presenter = new MainBotsPresenter(this, context, activity, this);
        presenter.onStart();

        visibleToUser = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing first drops any items already in the menu, so repeated calls do not stack
        // copies of this menu.
        menu.clear();

        // Without an activity or inflater the menu stays empty, and findItem below then returns
        // null for the sponsor item.
        if (activity != null && inflater != null) {
            inflater.inflate(R.menu.grid_bot_fragment_menu, menu);
        }

        sponsorMenuItem = menu.findItem(R.id.sponsor);

        // Runs every time the options menu is rebuilt, after the sponsor item has been looked up.
        presenter.onGridsUpdated();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each handled id maps to one presenter call and returns true to consume the event. Any
        // other id returns false so other handlers can act on it.
        switch (menuItem.getItemId()) {
            case R.id.add_trading_bot:
                presenter.onCreateGrid();
                return true;
            case R.id.refresh_trading_bots:
                presenter.onRefresh();
                return true;
            case R.id.orders:
                presenter.onLogout();
                return true;
            case R.id.sponsor:
                presenter.onShareLink();
                return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean userVisibleHint) {
        super.onHiddenChanged(userVisibleHint);
        visibleToUser = userVisibleHint;
        // Calls onFaq when the fragment is shown again; the sharing panel is hidden on both hide
        // and show.
        if (!visibleToUser && presenter != null) {
            presenter.onFaq();
        }
        hideSharingView();
    }

    @Override
    public void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Each time the loading view is shown, Glide loads the raw loading resource again as
            // an animated GIF into mLoadingImage.
            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = com.bumptech.glide.Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.raw.loading));
            requestBuilder.into(mLoadingImage);
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (mErrorView != null) {
            // The fixed message is written on every show, before the panel becomes visible.
            mErrorText.setText("Couldn't load the data, please try again later");
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point that forwards to onTutorialClick and requires the presenter to exist.
     */
    public void onCheckButtonClicked() {
        presenter.onTutorialClick();
    }

    @Override
    public void setupList(ArrayList<StockPosition> positions, int remainingSize) {
        // Each call builds a fresh adapter and layout manager instead of updating the old ones.
        // remainingSize is shown as plain text, so 3 becomes "3".
        if (mTradingRecyclerView != null) {
            adapter = new BotListAdapter(getActivity(), positions);
            // GridBotItemListener receives this fragment and handles the adapter's item events.
            adapter.setListener(new GridBotItemListener(this));
            mTradingRecyclerView.setHasFixedSize(true);
            mTradingRecyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mTradingRecyclerView.setLayoutManager(layoutManager);
            mRemainingValue.setText(String.valueOf(remainingSize));
        }
    }

    @Override
    public void refreshItem(StockPosition orderStatus) {
        // Does nothing before the first setupList call has created an adapter.
        if (adapter != null)
            adapter.refreshBot(orderStatus);
    }

    @Override
    public void showSharingView(StockPosition orderStatus) {
        if (mSharingView != null) {
            // Makes the sharing panel visible and then hands that view to the presenter's
            // onViewClicked.
            mSharingView.setVisibility(View.VISIBLE);
            presenter.onViewClicked(mSharingView);
        }
    }

    @Override
    public void showAttentionDialog(String name) {
        Context context = this.context;
        // Uses the inherited context field; the title is the fixed text "Attention" and the body
        // is the given name.
        DialogHelper.showInfoDialog(context, "Attention", name, false);
    }

    @Override
    public void showEmptyView(String name) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mEmptyText != null) {
                mEmptyText.setText(name);
            }
        }
    }

    @Override
    public void loadSponsorIcon(String title) {
        if (sponsorMenuItem != null) {
            // Glide loads title as the image source, crops it to a circle and delivers the bitmap
            // to GridBotIconTarget; nothing is loaded until the menu item exists.
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap();
            requestBuilder.load(title);
            requestBuilder.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform());
            requestBuilder.into(new GridBotIconTarget(this));
        }
    }

    @Override
    public void showMaxBotsReachedMessage() {
        Context context = this.context;
        // The message comes from string resources, so this needs a non-null context.
        DialogHelper.showInfoDialog(context, "Info", context.getString(R.string.max_bots_reached_error_text), false);
    }

    @Override
    public void hideSharingView() {
        if (mSharingView != null) {
            mSharingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPremiumNotEnabledMessage() {
        Context context = this.context;
        // Shows the same message as showPremiumNotEnabledAlert below; the two differ only in the
        // button callback, GridBotNoopListener here and GridBotEmptyListener there.
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new GridBotNoopListener(this));
    }

    @Override
    public void showPremiumNotEnabledAlert() {
        Context context = this.context;
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.bot_premium_not_enabled_message), new GridBotEmptyListener(this));
    }

    @Override
    public void hideSponsorMenuItem() {
        // The icon is hidden rather than removed, so the item stays in the menu until the menu is
        // rebuilt.
        if (sponsorMenuItem != null) {
            sponsorMenuItem.setVisible(false);
        }
    }
}
