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
        // Cleared before any early return, so PriceUpdateTask can request again even when stopped
        // or without a callback.
        tradeManager.fetchingPrices = false;
        
        if (tradeManager.callback == null) return;
        if (tradeManager.stopped) return;
        
        // On the first quote an error returns without showing NO DATA. A success notifies the
        // callback, starts periodic updates and still processes this same quote below.
        if (tradeManager.awaitingFirstPrice) {
            if (error != null) {
                if (!tradeManager.cancelOnError) tradeManager.cancelAll();
                tradeManager.priceAvailable = false;
                return;
            }
            tradeManager.callback.onPricesLoaded();
            tradeManager.priceAvailable = true;
            tradeManager.awaitingFirstPrice = false;
            tradeManager.startPriceUpdates();
        }
        
        if (error != null) {
            tradeManager.callback.showPrice("NO DATA", false, false);
            return;
        }
        tradeManager.priceAvailable = true;
        
        double currentAsk;
        double currentBid;
        double currentPrice;
        if (error == null && ticker != null) {
            currentBid = ticker.getBidPrice();
            currentPrice = ticker.getAskPrice();
            if (!tradeManager.inverted) {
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
        
        if (!tradeManager.tradingPaused) {
            boolean obEnabled = tradeManager.account.isStopLossEnabled();
            boolean strEnabled = tradeManager.account.isTakeProfitEnabled();
            // A threshold of 0 or less never triggers, and each trigger is skipped while its flag
            // is set.
            if (obEnabled && !tradeManager.buyTriggered && currentBid <= tradeManager.buyThreshold && tradeManager.buyThreshold > 0.0D) {
                double amount = tradeManager.account.getSellAmount();
                tradeManager.sellQuantity = amount * currentBid;
                tradeManager.onBuyStopLoss();
            }
            if (strEnabled && !tradeManager.sellTriggered && currentBid >= tradeManager.sellThreshold && tradeManager.sellThreshold > 0.0D) {
                double amount = tradeManager.account.getSellAmount();
                tradeManager.sellQuantity = amount * currentBid;
                tradeManager.onBuyTakeProfit();
            }
        }
        
        // A null ticker leaves currentPrice at 0, which shows NO DATA and skips everything below.
        if (currentPrice == 0.0D) {
            tradeManager.callback.showPrice("NO DATA", false, false);
            return;
        }
        
        // Reads lastBid and lastAsk before they are overwritten, so processTickData gets the
        // previous tick's price with the current one.
        if (tradeManager.inverted) {
            tradeManager.processTickData(tradeManager.lastBid, currentPrice);
        } else {
            tradeManager.processTickData(tradeManager.lastAsk, currentPrice);
        }
        
        tradeManager.lastAsk = currentAsk;
        tradeManager.lastBid = currentBid;
        
        String priceStr = String.format(LocaleConstants.usLocale, "%.8f", currentPrice);
        tradeManager.callback.showPrice(priceStr, false, false);
        
        if (tradeManager.showProfit) {
            if (tradeManager.entryPrice > 0.0D) {
                double pnl;
                // Both branches give the same percentage, and lastBid is already this tick's bid.
                // Entry 100 and bid 110 give 10; bid 90 gives -10.
                if (tradeManager.lastBid >= tradeManager.entryPrice) {
                    pnl = (tradeManager.lastBid / tradeManager.entryPrice - 1.0D) * 100.0D;
                } else {
                    pnl = -(100.0D * (1.0D - tradeManager.lastBid / tradeManager.entryPrice));
                }
                tradeManager.callback.showProfit(pnl);
            } else {
                tradeManager.callback.hideProfit();
            }
        }
        
        // While a buy order is active, its placed amount is shown. Otherwise a fresh quantity is
        // computed from the account amount and the ask.
        if (tradeManager.buyOrderStatus != null && tradeManager.buyOrderStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.NOT_PLACED
                && tradeManager.buyOrderStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.CANCELED
                && tradeManager.buyOrderStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.PARTIALLY_FILLED_CANCELED
                && tradeManager.buyOrderStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.ERROR) {
            tradeManager.callback.showBuyAmount(tradeManager.sellFormat.format(tradeManager.buyOrderAmount));
        } else {
            double amount = tradeManager.account.getBuyAmount();
            tradeManager.buyQuantity = amount * currentAsk;
            
            try {
                // The pattern keeps at most "decimals" fraction digits: 3 gives "#.###" and 0
                // gives "#". Formatting and parsing back rounds the quantity, so 0.123456 becomes
                // 0.123.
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
            
            tradeManager.callback.showBuyAmount(tradeManager.sellFormat.format(tradeManager.buyQuantity));
        }
        
        // Same rule for the sell side, priced at the bid and rounded with the same formatter.
        if (tradeManager.sellOrderStatus != null && tradeManager.sellOrderStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.NOT_PLACED
                && tradeManager.sellOrderStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.CANCELED
                && tradeManager.sellOrderStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.PARTIALLY_FILLED_CANCELED
                && tradeManager.sellOrderStatus != app.bots.presenter.TradeOrderPresenter.OrderStatus.ERROR) {
            tradeManager.callback.showSellAmount(tradeManager.sellFormat.format(tradeManager.sellOrderAmount));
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
            
            tradeManager.callback.showSellAmount(tradeManager.sellFormat.format(tradeManager.sellQuantity));
        }
    }
}
