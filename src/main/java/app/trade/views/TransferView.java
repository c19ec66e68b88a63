package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.TickerData;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement
 * TransferViewCallbacks.
 */
public interface TransferView extends ProviderListener {

    interface TransferViewCallbacks {

        void showLoading();

        void hideLoading();

        void showContent();

        void setSymbol(String symbol);

        void showSymbolError(String symbol);

        void showItems(ArrayList<TickerData> items);

        void showAmountError(double value);

        void showBalances();

        void showDeposit();

        /**
         * One callback serves both directions; isWithdrawal tells them apart.
         */
        void onTransferComplete(String type, String asset, TickerData symbol, String from, boolean isWithdrawal);

        void showWithdraw();

        void hideWithdraw();

        void resetWithdraw();

        void setDestination(String symbol);

        void setTransferType(String type);

        void showEmpty();

        /**
         * The source and destination balances are set separately, each with its own ticker.
         */
        void setFromBalance(TickerData ticker, double balance);

        void selectAsset(String type, TickerData ticker);

        void setToBalance(TickerData ticker, double balance);

        void setAddress(String address);
    }
}
