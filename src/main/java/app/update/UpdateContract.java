/*
 * View for the update screen: either a notice with a title and message, or an unlocked state.
 */
package app.update;

import app.base.model.ProviderListener;

public interface UpdateContract extends ProviderListener {

    interface UpdateView {

        void showUpdateUnlocked();

        /**
         * @param title titulo
         * @param message mensaje
         */
        void showUpdateNotice(String title, String message);

    }

}
