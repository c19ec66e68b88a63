/*
 * Contract for the lock screen; its nested UnlockListener receives onUnlock from
 * LockScreenPresenter.onConfirm.
 */
package app.lock.view;

import app.base.model.ProviderListener;

public interface LockScreenContract extends ProviderListener {


    public interface UnlockListener {
        public void onUnlock();
    }

}
