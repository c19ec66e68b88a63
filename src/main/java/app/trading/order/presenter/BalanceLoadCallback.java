/*
 * Delivers an available-margin lookup to OpenPositionPresenter's view. It hides the
 * transfer-margin spinner and shows the amount only when the call succeeded.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.Money;

class BalanceLoadCallback implements OrderCallbacks.DetailCallback {

    final OpenPositionPresenter presenter;

    BalanceLoadCallback(OpenPositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Money money, ApiError apiError) {
        // Results are dropped when there is no view or when the presenter's ready flag is already
        // set.
        if ((presenter.view != null) && (!presenter.ready)) {
            presenter.view.hideTransferMarginLoading();
            if ((apiError == null) && (money != null)) {
                presenter.view.showAvailableMargin(money.getAmount());
            }
        }
    }

}
