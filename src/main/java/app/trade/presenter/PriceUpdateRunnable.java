/*
 * Computes the final demo sell value from the presenter's fill figures and shows it in step 6.
 */
package app.trade.presenter;

import app.util.LocaleConstants;

class PriceUpdateRunnable implements Runnable {
    final TradePresenter presenter;

    PriceUpdateRunnable(TradePresenter tradePresenter) {
        this.presenter = tradePresenter;
    }

    public void run() {
        // 0.15f is a float widened to double. With the demo values, filledPrice is about 0.00024
        // and filledQuantity about 520.83, so the product is about 0.125 and the result about
        // -0.025.
        double sellPrice = presenter.filledPrice * presenter.filledQuantity - 0.15f;
        String price = String.format(LocaleConstants.usLocale, "%.2f", sellPrice);
        // The second string is the first value times 4000. Both are passed to showPrice in this
        // order.
        String priceUSD = String.format(LocaleConstants.usLocale, "%.2f", sellPrice * 4000);
        presenter.showPrice(price, priceUSD);
    }
}
