/*
 * Declares a callback contract. AlbumView itself adds nothing to ProviderListener. Its nested
 * AlbumListener lists the void callbacks a screen must supply: mostly paired show and hide calls,
 * plus list setup, list update and single-item refresh over StrategyOrder values.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface AlbumView extends ProviderListener {

    interface AlbumListener {
        void onCopyNotAvailableForUser();

        void showCopyNotEnabledDialog();

        void showSearchView();

        void hideSearchView();

        void hideBotAggregate();

        void showMaxBotsReached();

        void showError();

        void hideError();

        void hideEmptyView();

        void hideLoading();

        void showLoading();

        void showEmptyView(String name);

        /**
         * setupList is the only list callback here that carries the two boolean flags; updateList
         * passes data alone and refreshItem a single StrategyOrder.
         */
        void setupList(ArrayList<StrategyOrder> tradingBots, boolean searchMode, boolean tabTracking);

        void updateList(ArrayList<StrategyOrder> tradingBots);

        void showBotAggregate(StrategyOrder t);

        void showMarketNotAvailableDialog(String errorMsg);

        void showCopyNotEnabledInfo();

        void refreshItem(StrategyOrder t);
    }
}
