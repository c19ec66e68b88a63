/*
 * Declares the account and purchase screen view that the purchase2 handlers drive, covering order
 * refreshes, purchase dialogs and status messages.
 */
package app.orders;

import app.base.model.ProviderListener;

public interface PurchaseContract extends ProviderListener {
    interface PurchaseView {
        void showPumpDialog();
        void hideTradingPanel();
        void showTradingEnabled();
        void showWrongEmailNotice();
        void showSubscriptionExpired();
        void showUnlockPrompt();
        /**
         * Called first by every purchase flow handler, and alongside each purchase error message.
         */
        void refreshOrders();
        /**
         * Purchase flow handlers pass the price joined to its currency code, then the bot pack
         * name or an empty string.
         */
        void setTradingPairs(String amount, String symbol);
        void setAccountName(String name);
        void setSubscriptionEndDate(String date);
        void hideUnlockPrompt();
        void setSubscriptionStatus(String date);
        void showPurchaseSuccess();
        void setApiKey(String key);
        void setSecretKey(String key);
        void hideKeyboard();
        void showOrdersNotice();
        void hideOrdersNotice();
        void showFullAccess();
        void hideFullAccess();
        void showToast(String message);
        /**
         * Receives the price label and the account name, which is empty when the session has none.
         */
        void showPurchaseDialog(String amount, String enabled);
        void hideBuyNow();
        void showAddCoinsView();
        void resetLayout();
        void showLogout();
        void showPurchaseFlow();
        void showPriceLoader();
        void hideProgress();
        void setDisplayPrice(String global, String free);
        void clearPassword();
        void showTrialInfo();
        void hideTrialInfo();
        void showNotifUnlocked();
        /**
         * Receives the price label and the subscription end date, which is empty when unknown.
         */
        void updateWallet(String url, String key);
        void showNotifLocked();
        void hideConfirmDialog();
        void showBuyPrompt();
        void showConfirmDialog();
        /**
         * Receives fixed texts that begin with Error while purchasing.
         */
        void showErrorMessage(String message);
        void showOrdersList();
        void clearFields();
        /**
         * Also shown when the orders product is absent from the product list or the query fails.
         */
        void showOrderNotifPurchase();
        void showOrderDetail(String symbol, String id, String quantity);

        void showNoOrders();

        void resetBalances();

        void showSettingsButton();

        void hideSettingsButton();

        void setInfoText(String text);
        void setBalance(String btc, String ltc, String usd);

        void enableTradingButtons();
        void disableTradingButtons();

        void hideOrderNotif();

        void showSyncStatus();

        void showRetryPrompt();

        void showEmptyState();

        void updateStatusText(String date, String status);

        /**
         * Receives the wrong-email text, which includes the purchase email.
         */
        void showDialogMessage(String message);
    }
}
