/*
 * Processes each price quote for the trade order presenter. It clears the waiting flag, finishes a
 * pending reset, and checks the stop-loss and take-profit thresholds against the bid. It then
 * updates the displayed price and profit percentage and recomputes the buy and sell quantity
 * labels. The state it reads and writes lives in fields of the shared TradeOrderPresenter, which
 * this callback accesses directly. Errors and zero prices show "NO DATA" instead of a value.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;
import app.util.LocaleConstants;

/**
 * Handler for periodic price updates.
 */
class PriceTickHandler implements TradeCallbacks.ResultCallback {
    final TradeOrderPresenter tradeManager;

    PriceTickHandler(TradeOrderPresenter presenter) {
        this.tradeManager = presenter;
    }

    
    @Override
    public void onResult(PriceQuote ticker, ApiError error) {
        // Cleared first so that PriceUpdateTask may request again even when this result is ignored
        // below.
        tradeManager.waitingOrder = false;
        
        if (tradeManager.callback == null) return;
        if (tradeManager.stopped) return;
        
        // During a reset, a failed quote cancels everything unless a reset is already pending, and
        // it leaves selectionMade false. A successful quote hides the keyboard, marks the
        // selection done and refreshes prices, then the quote is processed normally.
        if (tradeManager.needsReset) {
            if (error != null) {
                if (!tradeManager.pendingReset) tradeManager.cancelAll();
                tradeManager.selectionMade = false;
                return;
            }
            tradeManager.callback.showDismissKeyboardView();
            tradeManager.selectionMade = true;
            tradeManager.needsReset = false;
            tradeManager.refreshPrices();
        }
        
        if (error != null) {
            tradeManager.callback.setTickerValue("NO DATA", false, false);
            return;
        }
        tradeManager.selectionMade = true;
        
        double currentAsk;
        double currentBid;
        double currentPrice;
        if (error == null && ticker != null) {
            currentBid = ticker.getBidPrice();
            currentPrice = ticker.getAskPrice();
            // Unless bidSelected is set, currentPrice stays the ask; when it is set, the displayed
            // price becomes the bid. currentAsk holds the ask in both cases.
            if (!tradeManager.bidSelected) {
                currentAsk = currentPrice;
            } else {
                // inverted pairs display the bid price
                currentAsk = currentPrice;
                currentPrice = currentBid;
            }
        } else {
            currentAsk = 0.0D;
            currentBid = 0.0D;
            currentPrice = currentBid;
        }
        
        if (!tradeManager.stopped) {
            boolean obEnabled = tradeManager.account.isStopLossEnabled();
            boolean strEnabled = tradeManager.account.isTakeProfitEnabled();
            // Stop-loss fires when it is enabled, has not yet triggered, and the bid falls to or
            // below a positive stop price. sellQuantity is set to the sell amount valued at the
            // bid before onBuyStopLoss is called; for example, 0.5 × 20000 gives 10000.
            if (obEnabled && !tradeManager.stopLossTriggered && currentBid <= tradeManager.stopLossPrice && tradeManager.stopLossPrice > 0.0D) {
                double amount = tradeManager.account.getSellAmount();
                tradeManager.sellQuantity = amount * currentBid;
                tradeManager.onBuyStopLoss();
            }
            // Take-profit mirrors the stop-loss check, using a bid at or above a positive target
            // price.
            if (strEnabled && !tradeManager.takeProfitTriggered && currentBid >= tradeManager.takeProfitPrice && tradeManager.takeProfitPrice > 0.0D) {
                double amount = tradeManager.account.getSellAmount();
                tradeManager.sellQuantity = amount * currentBid;
                tradeManager.onBuyTakeProfit();
            }
        }
        
        if (currentPrice == 0.0D) {
            tradeManager.callback.setTickerValue("NO DATA", false, false);
            return;
        }
        
        // updateMarketPosition receives the previous tick's bid or ask, because askAmount and
        // bidAmount are only overwritten after this call.
        if (tradeManager.bidSelected) {
            tradeManager.updateMarketPosition(tradeManager.bidAmount, currentPrice);
        } else {
            tradeManager.updateMarketPosition(tradeManager.askAmount, currentPrice);
        }
        
        tradeManager.askAmount = currentAsk;
        tradeManager.bidAmount = currentBid;
        
        String priceStr = String.format(LocaleConstants.usLocale, "%.8f", currentPrice);
        tradeManager.callback.setTickerValue(priceStr, false, false);
        
        if (tradeManager.orderFilled) {
            // Profit is the percent change of the bid from basePrice. For example, a base of 100
            // and a bid of 110 give (1.1 − 1) × 100 = 10, while a bid of 90 gives −(100 × 0.1) =
            // −10.
            if (tradeManager.basePrice > 0.0D) {
                double pnl;
                if (tradeManager.bidAmount >= tradeManager.basePrice) {
                    pnl = (tradeManager.bidAmount / tradeManager.basePrice - 1.0D) * 100.0D;
                } else {
                    pnl = -(100.0D * (1.0D - tradeManager.bidAmount / tradeManager.basePrice));
                }
                tradeManager.callback.setIncrementPerc(pnl);
            } else {
                tradeManager.callback.clearIncrementPerc();
            }
        }
        
        // While a buy order is live (status set and not NOT_PLACED, CANCELED,
        // PARTIALLY_FILLED_CANCELED or ERROR), the label shows the placed amount. Otherwise a
        // fresh quantity is computed from the current ask.
        if (tradeManager.buyStatus != null && tradeManager.buyStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.NOT_PLACED
                && tradeManager.buyStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.CANCELED
                && tradeManager.buyStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.PARTIALLY_FILLED_CANCELED
                && tradeManager.buyStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.ERROR) {
            tradeManager.callback.setBuyPriceMultiplierLabel(tradeManager.sellFormat.format(tradeManager.placedBuyAmount));
        } else {
            double amount = tradeManager.account.getBuyAmount();
            tradeManager.buyQuantity = amount * currentAsk;
            
            try {
                // The pattern gets one optional digit per allowed decimal: 2 decimals give "#.##"
                // and 0 give "#". Formatting and then parsing rounds buyQuantity to that
                // precision, so 0.123456 becomes 0.12.
                int decimals = tradeManager.orderApi.getDecimals("BTC", tradeManager.currency, tradeManager.buyQuantity);
                String pattern = "";
                for (int i = 0; i < decimals; i++) {
                    pattern += "#";
                }
                pattern = "#" + (!pattern.isEmpty() ? "." + pattern : pattern);
                tradeManager.buyFormat.applyPattern(pattern);
                String formatted = tradeManager.buyFormat.format(tradeManager.buyQuantity);
                tradeManager.buyQuantity = tradeManager.buyFormat.parse(formatted).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            tradeManager.callback.setBuyPriceMultiplierLabel(tradeManager.sellFormat.format(tradeManager.buyQuantity));
        }
        
        // The sell side follows the same rule, valued at the current bid. It is rounded with the
        // same shared buyFormat, whose pattern is overwritten each time.
        if (tradeManager.sellStatus != null && tradeManager.sellStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.NOT_PLACED
                && tradeManager.sellStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.CANCELED
                && tradeManager.sellStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.PARTIALLY_FILLED_CANCELED
                && tradeManager.sellStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.ERROR) {
            tradeManager.callback.setSellPriceMultiplierLabel(tradeManager.sellFormat.format(tradeManager.placedSellAmount));
        } else {
            double amount = tradeManager.account.getSellAmount();
            tradeManager.sellQuantity = amount * currentBid;
            
            try {
                int decimals = tradeManager.orderApi.getDecimals("BTC", tradeManager.currency, tradeManager.sellQuantity);
                String pattern = "";
                for (int i = 0; i < decimals; i++) {
                    pattern += "#";
                }
                pattern = "#" + (!pattern.isEmpty() ? "." + pattern : pattern);
                tradeManager.buyFormat.applyPattern(pattern);
                String formatted = tradeManager.buyFormat.format(tradeManager.sellQuantity);
                tradeManager.sellQuantity = tradeManager.buyFormat.parse(formatted).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            tradeManager.callback.setSellPriceMultiplierLabel(tradeManager.sellFormat.format(tradeManager.sellQuantity));
        }
    }
}
