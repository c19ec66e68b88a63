/*
 * HelpListener holds four argument-free void callbacks, and HelpView adds nothing to
 * ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;

public interface HelpView extends ProviderListener {

    interface HelpListener {
        void showRankingUsersTab();

        void showTopProfitBotsTab();

        void showTopActiveBotsTab();

        void showInfo();
    }
}
