/*
 * Ready callback for a MainSectionsPresenter: when the session manager reports completion, it
 * opens the start page, but only while the presenter's view is still non-null.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

import app.billing.orders.sync.SessionManager;

class PresenterRefreshListener implements SessionManager.ReadyListener {
    final MainSectionsPresenter presenter;

    PresenterRefreshListener(MainSectionsPresenter mainSectionsPresenter) {
        this.presenter = mainSectionsPresenter;
    }

    @Override
    public void onComplete() {
        if (this.presenter.view != null) {
            this.presenter.openStartPage();
        }
    }
}
