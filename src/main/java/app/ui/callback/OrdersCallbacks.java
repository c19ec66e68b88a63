/*
 * Declares a tutorial presenter contract on top of CloseTutorialPresenter, adding lifecycle calls,
 * page navigation and the two buttons that end the tutorial.
 */
package app.ui.callback;

import app.shared.main.modules.tutorial.presentation.presenter.CloseTutorialPresenter;

/**
 * Presenter side of a tutorial screen (order notifications). start sets the pages up, goBack moves
 * one page on, and the continue and skip buttons end the tutorial.
 */
public interface OrdersCallbacks extends CloseTutorialPresenter {

    void start();

    void resume();

    void goBack();

    void pause();

    void destroy();

    void onContinueButtonClick();

    void onSkipButtonClick();
}
