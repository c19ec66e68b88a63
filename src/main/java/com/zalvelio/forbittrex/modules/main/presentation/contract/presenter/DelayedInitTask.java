/*
 * Runs a first round of loads on the presenter's trading, market and store data, then posts
 * DelayedSecondaryLoad one second later on a Handler tied to the calling thread's Looper, so it
 * must run on a Looper thread.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

import android.os.Handler;

class DelayedInitTask implements Runnable {
    final MainSectionsPresenter presenter;

    DelayedInitTask(MainSectionsPresenter mainSectionsPresenter) {
        this.presenter = mainSectionsPresenter;
    }

    @Override
    public void run() {
        this.presenter.tradingData.fetchAccounts(null);
        this.presenter.tradingData.fetchPositions(null);
        this.presenter.marketData.refresh();
        this.presenter.storeData.fetchQuotes(null);
        new Handler().postDelayed(new DelayedSecondaryLoad(this), 1000);
    }
}
