/*
 * Declares the presenter contract of the trading club tutorial: lifecycle calls and two ending
 * buttons, plus a nested interface for setting the pager up.
 */
package app.ui.callback;

/**
 * Presenter side of the trading club tutorial. start sets the pages up, and the continue and skip
 * buttons end the tutorial.
 */
public interface ClubCallbacks {

    interface ClubStepCallbacks {
        /** Sets up the pager and its pages. */
        void onNext();
    }

    void start();

    void resume();

    void pause();

    void destroy();

    void onContinueButtonClick();

    void onSkipButtonClick();
}
