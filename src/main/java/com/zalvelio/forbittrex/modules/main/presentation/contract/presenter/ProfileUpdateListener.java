/*
 * Ready callback that MainPresenter.onStart registers through waitUntilReady for logged-in users;
 * on completion it refreshes the user title, which is skipped when the presenter's view is null.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

import app.billing.orders.sync.SessionManager;

class ProfileUpdateListener implements SessionManager.ReadyListener {
    final MainPresenter presenter;

    ProfileUpdateListener(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onComplete() {
        if (this.presenter.view != null) {
            this.presenter.updateUserTitle();
        }
    }
}
