/*
 * Declares only a nested callback type for a tutorial step: onNext and onBack take no arguments,
 * while showTitle passes one string to the implementer.
 */
package app.shared.main.modules.tutorial.presentation.presenter;

/**
 * Contract of the order notifications referral tutorial: the screen side that its presenter
 * drives.
 */
public interface OrdersNotifReferralTutorialPresenter {

    interface ReferralStepCallbacks {
        /** Sets up the pager and its pages. */
        void onNext();

        /** Moves the pager one page on. */
        void onBack();

        /** Shows the referral text. */
        void showTitle(String title);
    }
}
