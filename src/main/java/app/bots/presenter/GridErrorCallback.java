/*
 * Handles the result of the details request sent when a grid is started: any error shows an
 * attention dialog asking the user to cancel orders manually, and a null error does nothing.
 */
package app.bots.presenter;

import app.feed.contract.FeedPresenter;
import app.model.error.ApiError;

class GridErrorCallback implements FeedPresenter.ErrorCallback {
    final MainBotsPresenter presenter;

    GridErrorCallback(MainBotsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiError error) {
        if (error != null) {
            this.presenter.view.showAttentionDialog("There was an error, please cancel your orders manually!");
        }
    }
}
