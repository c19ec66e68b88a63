/*
 * Declares the presenter contract of the trading bot tutorial: lifecycle calls, page navigation
 * and two ending buttons, plus a nested interface whose pager setup takes a flag.
 */
package app.ui.callback;

/**
 * Presenter side of a tutorial screen (trading bots). start sets the pages up, goBack moves
 * one page on, and the continue and skip buttons end the tutorial.
 */
public interface TradingCallbacks {

    interface TradingStepCallbacks {
        /** Sets up the pager; the flag adds the pack 1 pages. */
        void setNextEnabled(boolean includePack1);

        /** Moves the pager one page on. */
        void onBack();
    }

    void start();

    void resume();

    void goBack();

    void pause();

    void destroy();

    void onContinueButtonClick();

    void onSkipButtonClick();
}
