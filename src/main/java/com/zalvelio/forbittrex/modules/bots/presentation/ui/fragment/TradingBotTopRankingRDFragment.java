/*
 * Shows a ranking list of PositionBook entries with pull-to-refresh, switching between loading,
 * error and empty panels as a TopRankingPresenter directs. Views are bound in onCreateView, and
 * the presenter is created and started in onActivityCreated. After that, pause, resume, hide and
 * destroy events are forwarded to the presenter, which calls back through the view methods here.
 * Each of those methods checks its view for null, because unbinding in onDestroy clears every
 * bound field.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.bots.presenter.TopRankingPresenter;
import app.reader.callback.ArtistView;
import app.trading.bot.adapter.TopRankingAdapter;
import app.trading.model.PositionBook;
import app.util.DialogHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class TradingBotTopRankingRDFragment extends ViewFragment implements ArtistView.ArtistListener {

    private MainRDActivity mainActivity;
    private Unbinder unbinder;
    private TopRankingAdapter tradingAdapter;
    /**
     * Set to false once the presenter has started, and afterwards holds the last argument given to
     * onHiddenChanged.
     */
    private boolean userVisibleHint;

    /**
     * These view fields are filled by TradingBotTopRankingRDFragment_ViewBinding during
     * onCreateView and set back to null when it unbinds.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mTradingRecyclerView;
    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;
    TextView mEmptyText;

    TopRankingPresenter presenter;

    /**
     * Inflates the ranking layout and binds the view fields. The Unbinder is kept so onDestroy can clear
     * them later.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.createView(inflater, container, savedInstanceState, R.layout.fragment_trading_bot_top_ranking_rd);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException unless the result of getActivity() is a MainRDActivity.
        this.mainActivity = (MainRDActivity) this.getActivity();
        // The same primary color is passed three times, so the refresh spinner cycles through a
        // single color.
        this.mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary));
        this.mSwipeRefreshLayout.setOnRefreshListener(new TopRankingRefreshListener(this));

        // The presenter only exists from here on. Anything called before this sees it as null,
        // which is why onHiddenChanged, onDestroy, onPause and onResume check it.
        this.presenter = new TopRankingPresenter(this, context, mainActivity, this);
        this.presenter.startRanking();
        this.userVisibleHint = false;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void hideErrorView() {
        if (this.mErrorView != null) this.mErrorView.setVisibility(View.GONE);
    }

    @Override public void showSeeBotsNotEnabledDialog() {
        DialogHelper.showAcceptDialog(context, "Attention", context.getString(R.string.see_bots_not_enabled_message), new TopRankingUsersListener(this));
    }

    @Override public void showErrorView() {
        if (this.mErrorView != null) {
            mErrorText.setText("Couldn't load the data, please try again later");
            this.mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Android passes true here when the fragment becomes hidden. The delayed load is scheduled
     * when the argument is false, which for BotsRDPageChangeListener means this page is the one
     * selected.
     */
    @Override public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        this.userVisibleHint = isVisibleToUser;
        if (!isVisibleToUser && this.presenter != null) this.presenter.scheduleDelayedLoad();
    }

    @Override public void showSeeBotsNotEnabledMessage() {
        DialogHelper.showInfoDialog(context, "Attention", context.getString(R.string.see_bots_not_enabled_message), false);
    }

    /**
     * The session is stopped before the views are unbound. After that, presenter callbacks find
     * null view fields, and the null checks make them do nothing.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) this.presenter.stopSession();
        if (this.unbinder != null) this.unbinder.unbind();
    }

    @Override public void onPause() {
        super.onPause();
        if (this.presenter != null) this.presenter.onPauseHook();
    }

    /**
     * Resume comes after onActivityCreated, so refreshRanking always follows the initial
     * startRanking.
     */
    @Override public void onResume() {
        super.onResume();
        if (this.presenter != null) this.presenter.refreshRanking();
    }

    @Override public void showRankingNotAvailableMessage() {
        DialogHelper.showInfoDialog(context, "Attention", context.getString(R.string.ranking_not_available_for_user_message), false);
    }

    @Override public void hideEmptyView() {
        if (this.mEmptyView != null) this.mEmptyView.setVisibility(View.GONE);
    }

    @Override public void hideLoading() {
        if (this.mLoadingView != null) this.mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Only the first call builds the adapter, so anonymousRanking and isBot are fixed from then
     * on; later calls only replace the items. If the list view is already unbound, the items are
     * dropped.
     */
    @Override public void setupList(ArrayList<PositionBook> items, boolean anonymousRanking, boolean isBot) {
        if (this.mTradingRecyclerView != null) {
            if (this.tradingAdapter == null) {
                this.tradingAdapter = new TopRankingAdapter(this.getActivity(), items, anonymousRanking, isBot);
                this.tradingAdapter.setListener(new TopRankingSelectListener(this));

                this.mTradingRecyclerView.setHasFixedSize(true);
                this.mTradingRecyclerView.setAdapter(this.tradingAdapter);

                LinearLayoutManager llm = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
                this.mTradingRecyclerView.setLayoutManager(llm);
            } else {
                this.tradingAdapter.setItems(items);
            }
        }
    }

    @Override public void showLoading() {
        if (this.mLoadingView != null) {
            this.mLoadingView.setVisibility(View.VISIBLE);
            // Glide ties the request to this fragment's lifecycle and loads the raw GIF into
            // mLoadingImage again on every call.
            RequestBuilder<GifDrawable> thumbnailRequest = Glide.with(this).asGif();
            thumbnailRequest.load(Integer.valueOf(R.raw.loading));
            thumbnailRequest.into(mLoadingImage);
        }
    }

    @Override public void showEmptyView(String name) {
        if (this.mEmptyView != null) {
            this.mEmptyView.setVisibility(View.VISIBLE);
            if (this.mEmptyText != null) this.mEmptyText.setText(name);
        }
    }

}
