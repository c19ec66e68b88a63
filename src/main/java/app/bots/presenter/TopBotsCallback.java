/*
 * Handles a loaded group list for SupportPresenter. It acts only while that presenter has a view
 * and its ready flag is false: it hides the loading state, then shows the groups or, on error,
 * calls onSyncUpdated.
 */
package app.bots.presenter;

import app.group.model.Group;
import app.model.error.ApiError;
import app.order.contract.OrdersContract;

import java.util.ArrayList;

class TopBotsCallback implements OrdersContract.LoadCallback {
    final SupportPresenter presenter;

    TopBotsCallback(SupportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(ArrayList<Group> groups, ApiError error) {
        if (this.presenter.view != null && !this.presenter.ready) {
            this.presenter.view.hideLoading();
            if (error == null) {
                this.presenter.view.setGroups(groups);
            } else {
                this.presenter.view.onSyncUpdated();
            }
        }
    }
}
