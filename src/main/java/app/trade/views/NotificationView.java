package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.OpenOrder;

import java.util.ArrayList;

/**
 * WalletPresenter and the legacy HoldingsPresenter implement it, each with its own members, so
 * these default to doing nothing. Both wallet screens implement NotificationViewCallbacks.
 */
public interface NotificationView extends ProviderListener {

    default void onViewReady() {}

    default void load() {}

    default void refreshFeatureState() {}

    default void setupWalletMode() {}

    default void setVirtualMode(boolean enabled) {}

    default void addVirtualBalance() {}

    default void onAddClicked() {}

    default void confirmCloneRealWallet() {}

    default void openCurrency(String currency) {}

    default void sortByName() {}

    default void sortByPrice() {}

    default void sortByHoldings() {}

    interface NotificationViewCallbacks {

        void showLoading();

        void hideLoading();

        void showErrorText(String errorText);

        void hideErrorView();

        void showEmptyMessage(String message);

        void hideEmptyView();

        void showWalletList();

        void hideWalletList();

        /**
         * A fiat total of -1 means no fiat value. The increment and its date are shown only in
         * virtual mode; lastUpdate is in seconds.
         */
        void showWalletData(ArrayList<OpenOrder> orders, double btcTotal, double fiatTotal, String fiatSymbol, boolean virtualMode, double btcIncrement, long lastUpdate);

        void updateSortOrder(ArrayList<OpenOrder> orders, String sortOrder);

        void setHoldingsSortIcon(boolean isAscending);

        /**
         * position is the index in coins to select.
         */
        void setCoinOrder(ArrayList<String> coins, int position);

        void showVirtualMenuItems();

        void hideVirtualMenuItems();

        void showVirtualWalletControls();

        void hideVirtualWalletControls();

        void setVirtualLabelChecked(boolean isChecked);

        void showAttentionMessage(String message);

        void showErrorMessage(String errorMessage);

        void showInfoMessage(String message);

        void showCloneErrorMessage();

        void showNotLoggedInMessage();

        /**
         * isVisibleToUser is the only query here; every other member returns nothing.
         */
        boolean isVisibleToUser();
    }
}
