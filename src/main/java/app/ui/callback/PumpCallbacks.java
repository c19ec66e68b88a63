/*
 * Declares a tutorial presenter contract on top of PumpConfigTutorialContract, adding lifecycle
 * calls, page navigation and the two buttons that end the tutorial.
 */
package app.ui.callback;

import core.global.app.android.tutorial.presentation.contract.PumpConfigTutorialContract;

/**
 * Presenter side of a tutorial screen (pump configuration). start sets the pages up, goBack moves
 * one page on, and the continue and skip buttons end the tutorial.
 */
public interface PumpCallbacks extends PumpConfigTutorialContract {

    void start();

    void resume();

    void goBack();

    void pause();

    void destroy();

    void onContinueButtonClick();

    void onSkipButtonClick();
}
