/*
 * Shows the update screen and decides whether to demand an update, offer one, or go on to the main
 * screen. The decision comes after a billing refresh or an eight-second timeout, whichever comes
 * first. onStart starts both paths, UpdateTimeoutTask or UpdateCancelListener then leads to
 * checkUpdate, and the dialog listeners finish the activity.
 */
package app.update.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.update.UpdateContract;
import app.util.DialogHelper;

import com.zalvelio.forbittrex.modules.main.presentation.Application;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import rx.Scheduler;

public class UpdatePresenter extends ProviderBase implements UpdateContract {
    /**
     * Set by the timeout task before its check, and read by the refresh callback, which then skips
     * its own check.
     */
    volatile boolean updateChecked = false;
    private BillingBridge billing;
    private UpdateView view;
    private Context context;
    FragmentActivity activity;

    public UpdatePresenter(Scheduler interactorScheduler, Scheduler uiScheduler, UpdateView view, Context context, FragmentActivity activity, String token) {
        super(interactorScheduler, uiScheduler);
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.billing = new BillingBridge(interactorScheduler, uiScheduler, context);
        // The token is given to the bridge before onStart starts any refresh.
        this.billing.setToken(token);
    }

    private void showUpdateDialog() {
        // A single-button dialog whose only action opens the update link and finishes the
        // activity.
        DialogHelper.showConfirmDialog(this.context, "Attention", "There is a new version of the app. Is needed to update to continue", new ExitDialogListener(this));
    }

    /**
     * The renewal flag wins over the expired flag. With neither set, the app goes straight to the
     * main screen.
     */
    final void checkUpdate() {
        if (this.billing.isRenewalFlag()) {
            this.showUpdateDialog();
        } else if (this.billing.isExpiredFlag()) {
            this.showRequiredUpdateDialog();
        } else {
            this.finishActivity();
        }

    }

    private void closeApp() {
        Navigator.openMain(this.activity);
        this.activity.finish();
    }

    final void openStoreLink() {
        Intent intent = new Intent("android.intent.action.VIEW");
        // An ACTION_VIEW intent with a fixed link lets the system choose an app to open it.
        intent.setData(Uri.parse("http://update.example/app"));
        this.activity.startActivity(intent);
    }

    private void showRequiredUpdateDialog() {
        DialogHelper.showAcceptCancelDialog(this.context, "Attention", "There is a new version of the app. Do you want to update it?", new ExitDialogListener(this), new UpdateLaterListener(this));
    }

    final void finishActivity() {
        this.closeApp();
    }

    final void notifyView() {
        if (this.view != null) {
            // Shows the bridge's notice title and message when it has one, and the unlocked state
            // otherwise.
            if (this.billing.hasUpdateNotice()) {
                String title = this.billing.getUpdateNoticeTitle();
                String message = this.billing.getUpdateNoticeMessage();
                this.view.showUpdateNotice(title, message);
            } else {
                this.view.showUpdateUnlocked();
            }
        }

    }

    public void onStart() {
        Application.setForeground(true);
        this.notifyView();
        // Si no hay respuesta en 8 s se comprueba la actualización igualmente
        UpdateTimeoutTask checkTimeoutTask = new UpdateTimeoutTask(this);
        Handler timeoutHandler = new Handler();
        // Posted before the refresh starts, so the refresh callback can cancel it.
        timeoutHandler.postDelayed(checkTimeoutTask, 8000L);
        this.billing.refresh(new UpdateCancelListener(this, timeoutHandler, checkTimeoutTask));
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
