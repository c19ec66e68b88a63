/*
 * Orders settings presenter calls, and a view that shows a value, an error or a saved notice, or
 * closes itself.
 */
package app.orders;

import app.base.model.ProviderListener;

public interface OrdersSettingsContract extends ProviderListener {

    interface OrdersSettingsView {

        void showSettingsValue(String value);

        void showSettingsError();

        void showSettingsSaved();

        void closeSettings();

    }

    void start();
    void logout();
    void refreshCode();
    void onPause();
    void onStop();
}
