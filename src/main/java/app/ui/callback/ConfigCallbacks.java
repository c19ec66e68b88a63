/*
 * Declares a tutorial presenter contract on top of TBPack1TutorialContract, adding lifecycle
 * calls, page navigation and the two buttons that end the tutorial.
 */
package app.ui.callback;

import core.global.app.android.tutorial.presentation.contract.TBPack1TutorialContract;

/**
 * Presenter side of a tutorial screen (trading bot pack 1). start sets the pages up, goBack moves
 * one page on, and the continue and skip buttons end the tutorial.
 */
public interface ConfigCallbacks extends TBPack1TutorialContract {

    void start();

    void resume();

    void goBack();

    void pause();

    void destroy();

    void onContinueButtonClick();

    void onSkipButtonClick();
}
