/*
 * Decides when to create a bot from the stored email. It does so at once when both user-setting
 * checks return true; otherwise it waits 2000 ms and goes through RetryLoginTask, which does not
 * check the settings again.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

import android.os.Handler;

class LoginCheckTask implements Runnable {
    final String email;
    final MainSectionsPresenter presenter;

    LoginCheckTask(MainSectionsPresenter mainSectionsPresenter, String str) {
        this.presenter = mainSectionsPresenter;
        this.email = str;
    }

    @Override
    public void run() {
        if (this.presenter.userSettings.getSelectedChartIndicators() && this.presenter.userSettings.getSuggestedTBTemplates()) {
            this.presenter.createBotFromSignal(this.email);
        } else {
            new Handler().postDelayed(new RetryLoginTask(this), 2000);
        }
    }
}
