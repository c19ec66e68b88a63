/*
 * Contract whose nested listener receives PinLockPresenter's success and failure signals.
 */
package app.lock.view;

import app.base.model.ProviderListener;

public interface PinLockContract extends ProviderListener {

    public interface PinLockListener {
        void onPinOk();
        void onPinFail();
    }
}
