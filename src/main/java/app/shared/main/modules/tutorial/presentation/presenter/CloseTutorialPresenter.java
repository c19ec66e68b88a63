/*
 * Declares only a nested callback type with two methods, onNext and onBack, that take no arguments
 * and return nothing, for a tutorial step to implement.
 */
package app.shared.main.modules.tutorial.presentation.presenter;

/**
 * Contract of the order notifications tutorial: the screen side that its presenter drives.
 */
public interface CloseTutorialPresenter {

    interface OrdersStepCallbacks {
        /** Sets up the pager and its pages. */
        void onNext();

        /** Moves the pager one page on. */
        void onBack();
    }
}
