/*
 * Presenter for the lock screen. onConfirm forwards to the UnlockListener's onUnlock, and
 * closeScreen finishes the activity. showToast does not show a toast; it opens the lock-screen
 * confirm screen with the message. It passes the main-thread and io schedulers to ProviderBase,
 * and onStart and onStop do nothing.
 */
package app.lock.presenter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import app.base.model.ProviderBase;
import app.lock.view.LockScreenContract;

import rx.schedulers.Schedulers;

public class LockScreenPresenter extends ProviderBase implements LockScreenContract{

    protected Context context;

    protected FragmentActivity activity;

    /**
     * Not null-checked, so notifyUnlocked needs a listener to have been supplied.
     */
    private UnlockListener callback;

    public LockScreenPresenter(UnlockListener callback, Context ctx,FragmentActivity activity) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());

        this.callback = callback;
        this.context = ctx;
        this.activity = activity;

    }

    private void notifyUnlocked() {
        callback.onUnlock();

    }

    public void onConfirm(){
        notifyUnlocked();

    }


    public void onStart() {

    }

    public void onStop() {

    }

    public void closeScreen(){
        activity.finish();
    }

    public void showToast(String msg){
        // Navigates to a confirm screen carrying msg instead of displaying a toast.
        com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator.openLockScreenConfirm(activity,msg);
    }

}
