/*
 * Second stage, posted by DelayedInitTask 1000 ms after its first fetches; loads the portfolio and
 * refreshes positions through the same presenter's trading data.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

class DelayedSecondaryLoad implements Runnable {
    final DelayedInitTask parent;

    DelayedSecondaryLoad(DelayedInitTask delayedInitTask) {
        this.parent = delayedInitTask;
    }

    @Override
    public void run() {
        this.parent.presenter.tradingData.fetchPortfolio(null);
        this.parent.presenter.tradingData.refreshPositions(null);
    }
}
