package com.zalvelio.forbittrex.modules.main.presentation.contract;

import app.base.model.ProviderListener;

public interface MainContract extends ProviderListener {
    /**
     * Callbacks the presenter uses to update the main screen's header, badge and menu.
     */
    interface View2 {
        void setUserEmail(String str);

        void showGuestName();

        void setBadgeCount(int i);

        void refreshMenu();
    }
}
