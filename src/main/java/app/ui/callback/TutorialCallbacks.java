/*
 * Declares a presenter contract made only of lifecycle calls, with a nested interface for the
 * view's overlay and page loading calls.
 */
package app.ui.callback;

/**
 * Presenter side of the web tutorials screen: start shows the tutorial page.
 */
public interface TutorialCallbacks {

    interface TutorialStepCallbacks {
        /** Shows the loading overlay. */
        void onSkip();

        /** Loads the given page URL into the web view. */
        void showError(String url);
    }

    void start();

    void resume();

    void pause();

    void destroy();
}
