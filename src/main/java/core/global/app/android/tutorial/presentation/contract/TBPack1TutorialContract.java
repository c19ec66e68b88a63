/*
 * Holds the nested ConfigStepCallbacks interface, whose two no-argument void methods, onNext and
 * onBack, are all this contract declares.
 */
package core.global.app.android.tutorial.presentation.contract;

/**
 * Contract of the trading bot pack 1 tutorial: the screen side that its presenter drives.
 */
public interface TBPack1TutorialContract {

    interface ConfigStepCallbacks {
        /** Sets up the pager and its pages. */
        void onNext();

        /** Moves the pager one page on. */
        void onBack();
    }
}
