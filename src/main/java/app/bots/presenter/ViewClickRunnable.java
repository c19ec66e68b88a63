/*
 * When run, calls performClick on the held view, which fires its click listener just as a tap
 * would.
 */
package app.bots.presenter;

import android.view.View;

/**
 * Posted by MainBotsPresenter.onViewClicked: clicks the view once the delay has passed.
 */
class ViewClickRunnable implements Runnable {
    final MainBotsPresenter presenter;
    final View view;

    ViewClickRunnable(MainBotsPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void run() {
        view.performClick();
    }
}
