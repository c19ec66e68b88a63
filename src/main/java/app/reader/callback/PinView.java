/*
 * PinListener declares two argument-free void callbacks, and PinView only extends
 * ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;

public interface PinView extends ProviderListener {

    interface PinListener {
        void showProfitBots();

        void showRunningBots();
    }
}
