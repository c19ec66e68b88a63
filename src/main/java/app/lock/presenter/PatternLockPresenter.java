/*
 * Presenter for the pattern lock screen. It checks an entered pattern against the one
 * BillingBridge stores and counts failed tries there. A match resets the count and finishes the
 * activity with RESULT_OK. A miss decrements the count and either shows the remaining tries
 * through the listener or, at zero, wipes the lock settings and reports exhaustion. onPatternOk
 * also wipes the lock and closes the screen.
 */
package app.lock.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.lock.view.PatternLockContract;

import rx.schedulers.Schedulers;

public class PatternLockPresenter extends ProviderBase implements PatternLockContract {

    protected Context context;

    protected FragmentActivity activity;

    private PatternLockListener callback;

    /**
     * A separate BillingBridge built on the main-thread and io schedulers; it holds the stored
     * pattern and the attempt count.
     */
    private BillingBridge bridge;


    public PatternLockPresenter(PatternLockListener callback, Context ctx, FragmentActivity activity) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());

        this.callback = callback;
        this.context = ctx;
        this.activity = activity;

        this.bridge = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), this.context);

    }

    // Clears the stored lock settings and disables the lock
    private void resetLock() {
        this.bridge.resetPreferences();
        this.bridge.setLockEnabled(false);
        this.bridge.resetAttempts();
        this.bridge.clearLockSettings();
    }

    private void notifyPatternOk() {
        callback.onPatternOk();

    }

    public void notifyPatternError() {
        callback.onPatternError();

    }


    public void onConfirm(){
        notifyPatternOk();

    }


    public void onStart() {

    }

    public void onStop() {

    }

    public void closeScreen(){
        activity.finish();
    }

    public void finishActivity(){
        this.closeScreen();
    }

    /**
     * A null activity is ignored; otherwise the activity finishes with RESULT_OK and an empty
     * Intent.
     */
    public static void finishWithSuccess(Activity activity) {
        if (activity!=null) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        }
    }

    public void onPatternOk(){
        this.resetLock();
        this.closeScreen();
    }

    public void verifyPattern(String pattern){
        String pinExtracted = this.bridge.extractPattern();

        // The comparison ignores case, and a null stored pattern never matches.
        if(pinExtracted!=null && pinExtracted.equalsIgnoreCase(pattern)){
            this.bridge.resetAttempts();
            finishWithSuccess(activity);
        }else{
            int attemptsLeft = this.bridge.getAttemptsLeft();

            // For example, a stored 3 leaves 2 and shows "Wrong pattern" and then "2 attempts
            // remaining"; a stored 1 leaves 0 and triggers the reset.
            attemptsLeft = attemptsLeft - 1;

            this.bridge.setAttemptsLeft(attemptsLeft);
            if(attemptsLeft > 0) {
                String msg = "Wrong pattern";
                msg+="\n"+String.valueOf(attemptsLeft)+" attempts remaining";
                callback.showMessage(msg);
            }else{
                // Any count at or below zero ends here, including a count that was already zero
                // before the decrement.
                this.resetLock();

                callback.onAttemptsExhausted();
            }

        }
    }
}
