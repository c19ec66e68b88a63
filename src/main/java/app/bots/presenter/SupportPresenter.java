/*
 * Presenter for the support and groups screen. Refresh and retry show loading and ask the exchange
 * service for groups, and the result goes to TopBotsCallback. Group rows either open their URL or
 * toggle notifications. Support mail is composed from the given activity with a fixed recipient
 * and subject and an empty body.
 */
package app.bots.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.group.model.Group;
import app.reader.callback.SyncView;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import rx.android.schedulers.AndroidSchedulers;
import email.intent.builder.EmailComposer;

import rx.schedulers.Schedulers;

public class SupportPresenter extends ProviderBase implements SyncView{

    SyncListener view;
    protected Context context;
    protected android.support.v4.app.FragmentActivity fragmentManager;

    /**
     * An order presenter from another package, used here only to load groups and to log
     * notification changes.
     */
    private app.order.presenter.OrdersPresenter exchangeService;

    public SupportPresenter(SyncView.SyncListener view, Context context, android.support.v4.app.FragmentActivity fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.fragmentManager = fragmentManager;

        exchangeService = new app.order.presenter.OrdersPresenter(AndroidSchedulers.mainThread(), Schedulers.io(), context);

    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Private, so only onRetry and onRefresh start a groups load.
     */
    private void fetchSupportSettings() {

        exchangeService.loadGroups(new TopBotsCallback(this));
    }


    public void sendSupportEmail() {

        EmailComposer builder = EmailComposer.from(fragmentManager);
        builder.to("helpdesk@acme.example");
        builder.subject("Acme support");
        builder.body("");
        builder.start();
    }

    public void closeScreen() {

        view.showInfo();
    }

    public void onRetry() {

        view.showLoading();
        fetchSupportSettings();
    }

    @Override
    public void onRefresh() {

        view.showLoading();
        fetchSupportSettings();

    }

    public void showRecord(final Group group) {
        Navigator.openUrl(fragmentManager, group.getUrl());
    }

    public void markReady() {

        // Flag inherited from ProviderBase
        ready = true;
    }

    public void toggleRecord(final Group group) {

        // A null group is ignored. Otherwise the notification setting flips, the matching on or
        // off log call is made with the group id, and the row is redrawn.
        if (group != null){

            // Save the change into the service
            group.setNotificationEnabled(!group.getNotificationEnabled());

            if (group.getNotificationEnabled()) {
                exchangeService.logNotificationOn(group.getId());
            } else {
                exchangeService.logNotificationOff(group.getId());
            }

            view.refreshGroup(group);
        }
    }
}
