/*
 * Processes each price quote for the PumpPresenter that owns it, working directly on that
 * presenter's fields. It completes a pending pair reset and works out the bid, the ask and the
 * displayed price. When no sell is placed, it fires stop-loss or take-profit. It then updates the
 * ticker and its direction and recomputes the buy and sell amounts for each side with no live
 * order. The bid and ask stored in minQuantity and maxQuantity carry over between calls and give
 * the previous price for the next tick.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;
import app.util.AppHelper;

class SellOrdersCallback implements TradeCallbacks.ResultCallback {
    final PumpPresenter owner;

    SellOrdersCallback(PumpPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResult(PriceQuote priceQuote, ApiError error) {
        // Replies that arrive while the presenter is stopping are dropped before any state
        // changes.
        if (owner.stopping) {
            return;
        }
        owner.pairChanged = false;
        if (owner.view == null || owner.stopping) return;

        // After a pair reset, the first reply decides the outcome. An error keeps auto refresh off
        // and calls markReset unless the reset was manual. A success re-enables auto refresh,
        // clears the flag, and reloads the pair's info and labels before the quote is used below.
        if (owner.isReset) {
            if (error != null) {
                if (!owner.manualReset)
                    owner.markReset();
                owner.autoRefresh = false;
                return;
            }
            owner.view.hideCoinLoading();
            owner.autoRefresh = true;
            owner.isReset = false;
            owner.updateAllInfo();
            String pairLabel = owner.settings.getPairLabel(owner.currency);
            owner.view.setCurrency(owner.currency, pairLabel);
            owner.view.showOrderTypeViews();
        }
        if (error != null) return;

        double lastBid;
        double lastAsk;
        double lastPrice;

        owner.autoRefresh = true;

        if (error == null && priceQuote != null) {
            lastBid = priceQuote.getBidPrice();
            lastPrice = priceQuote.getAskPrice();
            if (Double.isNaN(lastBid) && !Double.isInfinite(lastBid)) {
                return;
            }
            if (Double.isNaN(lastPrice) && !Double.isInfinite(lastPrice)) {
                return;
            }
            // on the bid side the displayed price is the bid
            if (owner.bidSide) {
                // At this point lastPrice holds the ask, so this swap keeps the ask in lastAsk and
                // shows the bid. Off the bid side, the ask is both lastAsk and the displayed
                // price.
                lastAsk = lastPrice; lastPrice = lastBid;
            }
            else lastAsk = lastPrice;
        } else {
            lastBid = 0; lastAsk = 0; lastPrice = 0;
        }

        if (!owner.sellPlaced) {
            boolean hasStopLoss = owner.settings.isStopLossEnabled();
            boolean hasTakeProfit = owner.settings.isTakeProfitEnabled();

            // Both exits compare against the bid, need a positive trigger price, and are skipped
            // once their sent flag is set. The sell amount is holdings times the bid, so 2 units
            // at a bid of 50 give 100.
            if (hasStopLoss
                    && !owner.stopLossSent
                    && (lastBid <= owner.stopLossPrice)
                    && (owner.stopLossPrice > 0) ){
                double currentHoldings = owner.settings.getHoldings();
                owner.sellQuantity = (currentHoldings * lastBid);
                owner.onStopLossTriggered();
            }

            if (hasTakeProfit
                    && !owner.takeProfitSent
                    && (lastBid >= owner.takeProfitPrice)
                    && (owner.takeProfitPrice > 0)) {
                double currentHoldings = owner.settings.getHoldings();
                owner.sellQuantity = (currentHoldings * lastBid);
                owner.onTakeProfitTriggered();
            }
        }

        // A zero price stops here, before the stored bid and ask are overwritten, so the next tick
        // still compares against the last non-zero price.
        if (lastPrice == 0) {
            owner.view.updateTickerNoData("NO DATA");
            return;
        }

        // The previous price comes from the same side as the displayed price: the stored bid on
        // the bid side, otherwise the stored ask. A previous value of 0, as on the first tick,
        // marks no change. Otherwise 100 then 101 shows up, and 101 then 100 shows down.
        double previousPrice = (owner.bidSide) ? owner.minQuantity : owner.maxQuantity;
        boolean lastPriceUp = false;
        boolean priceChanged = false;
        if (previousPrice != 0) {
            if (previousPrice > lastPrice) {
                lastPriceUp = false;
                priceChanged = true;
            } else if (previousPrice < lastPrice) {
                lastPriceUp = true;
                priceChanged = true;
            }
        }

        PumpPresenter.dispatchSignal(owner, previousPrice, lastPrice);

        owner.maxQuantity = (lastAsk);
        owner.minQuantity = (lastBid);

        String formattedPrice = AppHelper.formatPrice(lastPrice, true);
        owner.view.updateTicker(formattedPrice, lastPriceUp, priceChanged);
        if (owner.buyPending) {
            if (owner.buyBaseAmount > 0) {

                // This is the current bid's change against the buy base amount. A base of 200 and
                // a bid of 210 give 210/200 - 1 = 0.05, shown as 5; a bid of 190 gives -(1 - 0.95)
                // = -0.05, shown as -5.
                double percent = (owner.minQuantity >= owner.buyBaseAmount)
                        ? (owner.minQuantity/owner.buyBaseAmount) - 1
                        : - (1.0 - owner.minQuantity/owner.buyBaseAmount);
                percent = percent * 100.0;

                owner.view.setIncrementPerc(percent);
            }
            else
                owner.view.clearIncrementPerc();
        }

        // While no buy order is live (none, not placed, canceled, partially filled then canceled,
        // or error), the label shows available balance times ask. Otherwise it shows the placed
        // quantity.
        if (owner.buyStatus == null
                || owner.buyStatus == PumpPresenter.OrderState.NOT_PLACED
                || owner.buyStatus == PumpPresenter.OrderState.CANCELED
                || owner.buyStatus == PumpPresenter.OrderState.PARTIALLY_FILLED_CANCELED
                || owner.buyStatus == PumpPresenter.OrderState.ERROR) {
            double availableQuantity = owner.settings.getAvailableBalance();
            owner.buyQuantity = (availableQuantity * lastAsk);

            // round to the number of decimals allowed for the pair
            try {
                // The pattern has one "#" after the point per allowed decimal, so 3 gives "#.###"
                // and 0 gives "#". Formatting with it and parsing back limits the amount to that
                // many decimals. Any exception leaves the unrounded amount and is only printed.
                int validDecimals = owner.orderCalculator.getDecimals(owner.asset, owner.currency, owner.buyQuantity);
                String decimals = "";
                for (int i = 0; i < validDecimals; i++)
                    decimals = decimals + "#";

                decimals = "#" + (decimals.isEmpty() ? decimals : "." + decimals);

                owner.priceFormat.applyPattern(decimals);
                String newPrice = owner.priceFormat.format(owner.buyQuantity);

                owner.buyQuantity = owner.priceFormat.parse(newPrice).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String formattedQuantity = AppHelper.formatPrice(owner.buyQuantity, true);
            owner.view.setBuyPriceMultiplierLabel(formattedQuantity);
        } else {
            String formattedQuantity = AppHelper.formatPrice(owner.buyPlacedQty, true);
            owner.view.setBuyPriceMultiplierLabel(formattedQuantity);
        }

        // The sell side mirrors the buy side with holdings times bid, replacing any sellQuantity
        // set by a trigger above. A live sell shows sellPlacedQty instead.
        if (owner.sellStatus == null
                || owner.sellStatus == PumpPresenter.OrderState.NOT_PLACED
                || owner.sellStatus == PumpPresenter.OrderState.CANCELED
                || owner.sellStatus == PumpPresenter.OrderState.PARTIALLY_FILLED_CANCELED
                || owner.sellStatus == PumpPresenter.OrderState.ERROR) {
            double availableQuantity = owner.settings.getHoldings();
            owner.sellQuantity = (availableQuantity * lastBid);

            try {
                int validDecimals = owner.orderCalculator.getDecimals(owner.asset, owner.currency, owner.sellQuantity);
                String decimals = "";
                for (int i = 0; i < validDecimals; i++)
                    decimals = decimals + "#";

                decimals = "#" + (decimals.isEmpty() ? decimals : "." + decimals);

                owner.priceFormat.applyPattern(decimals);
                String newPrice = owner.priceFormat.format(owner.sellQuantity);

                owner.sellQuantity = owner.priceFormat.parse(newPrice).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String formattedQuantity = AppHelper.formatPrice(owner.sellQuantity, true);
            owner.view.setSellPriceMultiplierLabel(formattedQuantity);
        } else {
            String formattedQuantity = AppHelper.formatPrice(owner.sellPlacedQty, true);
            owner.view.setSellPriceMultiplierLabel(formattedQuantity);
        }
    }
}
