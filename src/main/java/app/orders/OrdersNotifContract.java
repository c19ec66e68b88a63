/*
 * Orders notification presenter calls. The view shows the enabled and active state with account
 * and position counts, or a message.
 */
package app.orders;

import app.base.model.ProviderListener;

public interface OrdersNotifContract extends ProviderListener {

    interface OrdersNotifView {

        void showNotifState(boolean enabled, boolean active, int accounts, int positions);

        void showNotifMessage(String message, boolean active);

    }

    void onRetryClick();
    void onRedirect(String url);
    void onResume();
}
