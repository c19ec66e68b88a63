/*
 * Declares a tutorial presenter contract on top of OrdersNotifReferralTutorialPresenter, adding
 * lifecycle calls, page navigation, the referral link and email actions, and two ending buttons.
 */
package app.ui.callback;

import app.shared.main.modules.tutorial.presentation.presenter.OrdersNotifReferralTutorialPresenter;

/**
 * Presenter side of the order notifications referral tutorial. start sets the pages up, goBack
 * moves one page on, and the continue and skip buttons end the tutorial.
 */
public interface ReferralCallbacks extends OrdersNotifReferralTutorialPresenter {

    void start();

    void resume();

    void goBack();

    void pause();

    void destroy();

    void openReferralLink();

    void loadReferralEmail();

    void onContinueButtonClick();

    void onSkipButtonClick();
}
