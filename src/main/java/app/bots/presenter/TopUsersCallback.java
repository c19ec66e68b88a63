/*
 * Receives the asynchronous bot list requested by TopRankingPresenter.loadTopRanking and writes it
 * into the presenter's topUsers and view. An error shows the error view, and a null or empty list
 * shows an empty message. Otherwise, the list may be reversed, is copied into topUsers, and is
 * passed to setupList with the premium and bot-ranking flags.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.feed.presenter.SignalPresenter;
import app.model.error.ApiError;
import app.trading.model.PositionBook;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fills the top-ranking list; hideLoading is called on every path, including errors and empty
 * results.
 */
class TopUsersCallback implements ItemContract.ListCallback {
    final TopRankingPresenter owner;

    TopUsersCallback(TopRankingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onList(ArrayList<PositionBook> results, ApiError error) {
        if (error != null) {
            owner.view.showErrorView();
            owner.view.hideLoading();
            return;
        }
        if (results == null || results.isEmpty()) {
            owner.view.hideLoading();
            owner.view.showEmptyView("Top Profit users not available right now");
            return;
        }
        boolean premium = owner.session.isPremium();
        boolean ascending = SignalPresenter.getInstance(owner.context).isBotCreationEnabled();
        // The received order is reversed only when the session is not premium and bot creation is
        // disabled. For such a user, [A, B, C] becomes [C, B, A].
        if (!premium && !ascending) {
            Collections.reverse(results);
        }
        // The contents are copied into the presenter's own list instead of replacing the
        // reference, so setupList receives topUsers itself.
        owner.topUsers.clear();
        owner.topUsers.addAll(results);
        boolean trusted = SignalPresenter.getInstance(owner.context).isBotRankingEnabled();
        owner.view.setupList(owner.topUsers, premium, trusted);
        owner.view.hideLoading();
    }
}
