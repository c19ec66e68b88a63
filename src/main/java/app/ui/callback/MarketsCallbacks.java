/*
 * Declares the presenter contract of the markets tutorial: lifecycle calls, page navigation and
 * two ending buttons, plus a nested interface whose calls drive the pager.
 */
package app.ui.callback;

/**
 * Presenter side of a tutorial screen (markets and hodl). start sets the pages up, goBack moves
 * one page on, and the continue and skip buttons end the tutorial.
 */
public interface MarketsCallbacks {

    interface MarketsStepCallbacks {
        /** Sets up the pager and its pages. */
        void onNext();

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
