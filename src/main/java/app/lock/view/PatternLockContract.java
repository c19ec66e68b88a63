/*
 * Contract whose nested listener receives PatternLockPresenter's outcomes: success, error,
 * messages and exhausted attempts.
 */
package app.lock.view;

import app.base.model.ProviderListener;

public interface PatternLockContract extends ProviderListener {

    public interface PatternLockListener {
        void onPatternOk();
        void onPatternError();
        void showMessage(String msg);
        void onAttemptsExhausted();
    }
}
