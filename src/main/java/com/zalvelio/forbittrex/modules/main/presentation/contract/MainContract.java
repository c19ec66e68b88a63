package com.zalvelio.forbittrex.modules.main.presentation.contract;

import app.base.model.ProviderListener;

public interface MainContract extends ProviderListener {
    /**
     * The main screen's presenter; the screen reaches it through its own class.
     */
    interface Presenter {
    }

    /**
     * Callbacks the presenter uses to update the main screen's header, badge and menu.
     */
    interface View2 {
        void setUserEmail(String str);

        void showGuestName();

        void setBadgeCount(int i);

        void refreshMenu();

        void setBotsSectionSelected(String url);
    }
}
