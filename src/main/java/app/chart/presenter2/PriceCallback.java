/*
 * Receives the converted price that ChartCallback requested and shows it with the symbol it was
 * created with, reaching the view through that callback's presenter.
 */
package app.chart.presenter2;

import app.trading.callbacks.TradingCallbacks;

class PriceCallback implements TradingCallbacks.PriceCallback {
    final ChartCallback outer;
    final String symbol;
    PriceCallback(ChartCallback outer, String symbol) {
        this.outer = outer;
        this.symbol = symbol;
    }

    @Override
    public void onPrice(double value) {
        outer.presenter.view.showFiatValue(value, this.symbol);
    }
}
