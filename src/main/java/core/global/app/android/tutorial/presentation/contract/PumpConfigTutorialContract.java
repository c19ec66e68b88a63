/*
 * Holds the nested PumpStepCallbacks interface, whose two no-argument void methods, onNext and
 * onBack, are all this contract declares.
 */
package core.global.app.android.tutorial.presentation.contract;

/**
 * Contract of the pump configuration tutorial: the screen side that its presenter drives.
 */
public interface PumpConfigTutorialContract {

    interface PumpStepCallbacks {
        /** Sets up the pager and its pages. */
        void onNext();

        /** Moves the pager one page on. */
        void onBack();
    }
}
