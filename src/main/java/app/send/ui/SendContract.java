/*
 * Declares the settings and send screen contract. The outer interface lists actions a presenter
 * takes on user input: storing API keys, choosing a currency, setting amounts and multipliers,
 * toggling flags, and opening guides or support emails. The nested View2 lists what the presenter
 * can ask the screen to show.
 */
package app.send.ui;

import app.base.model.ProviderListener;

import java.util.ArrayList;

public interface SendContract extends ProviderListener {

    void stop();

    void pause();

    void loadSettings();

    void setApiKeys(String apiKey, String apiSecret);

    void setForceReconnect(boolean forceReconnect);

    void selectCurrency(int position);

    /**
     * Amounts and multipliers arrive as raw strings, so validation and parsing fall to the
     * implementer.
     */
    void setBtcAmount(String btcAmount);

    void setBuyMultiplier(String buyMultiplier);

    void setSellMultiplier(String sellMultiplier);

    void setDarkTheme(boolean isDarkTheme);

    void setLockEnabled(boolean isLockEnabled);

    void setConfirmFlag(boolean isConfirmFlag);

    void setKeepAliveFlag(boolean isKeepAliveEnabled);

    void setNotifyFlag(boolean isNotifyFlag);

    void setTradeOnSignalFlag(boolean isTradeOnSignalFlag);

    void copyDonationAddress(String btcAddress);

    void openApiKeyQr();

    void openPumpGuide();

    void openApiKeysGuide();

    void sendSupportEmail();

    void requestApiKeyHelp();

    void sendApiKeyHelpEmail();

    interface View2 {

        /**
         * The list and the preselected index come in one call, so the index always refers to the
         * list that was just passed.
         */
        void showCurrencies(ArrayList<String> currencies, int selectedIndex);

        void setMessage(String message);

        void setPassphrase(String passphrase);

        void setPrice(double price);

        void setAmount(double amount);

        void setAmountLimit(double limit);

        void showStatus(String status);

        void clearAmount();

        void clearForm();

        void setFeeAmount(double fee);

        void setFeeText(String text);

        void setToAddress(String address);

        void setActive(boolean active);

        void setLoading(boolean loading);

        /**
         * The six flags are passed in the order trading, buy, sell, confirm, auto-sell,
         * keep-alive. Swapping two arguments of the same type still compiles, so callers must keep
         * this order.
         */
        void setButtonsEnabled(boolean tradingEnabled, boolean buyEnabled,
                               boolean sellEnabled, boolean confirmEnabled,
                               boolean autoSellEnabled, boolean keepAlive);

        /**
         * The eight strings are purely positional, and only the implementing view gives them
         * meaning.
         */
        void setSummary(String value1, String value2, String value3, String value4,
                        String value5, String value6, String value7, String value8);

        void showKeysConfigured();

        void hideLoading();

        void setEnabled(boolean enabled);

        void setApiKey(String apiKey);

        void showErrorMessage(String message);

        void showGenericError();

        void showSuccessState();

        void showNoBalance();

        void showLoading();
    }
}
