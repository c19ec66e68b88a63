/*
 * Posted by MainPresenter.onStart with a 500 ms delay; loads accounts, then positions, through the
 * presenter's data loader, passing null to each call.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

class DelayedProfileLoad implements Runnable {
    final MainPresenter presenter;

    DelayedProfileLoad(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void run() {
        this.presenter.dataLoader.fetchAccounts(null);
        this.presenter.dataLoader.fetchPositions(null);
    }
}
