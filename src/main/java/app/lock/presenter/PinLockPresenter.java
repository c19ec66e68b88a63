/*
 * Presenter for setting a PIN. verifyPin compares the entry with the PIN given at construction. On
 * a match it saves the PIN through BillingBridge, enables the lock and finishes the activity with
 * RESULT_OK; a mismatch calls onPinFail. onConfirm reports onPinOk directly without any check.
 */
package app.lock.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.lock.view.PinLockContract;

import rx.schedulers.Schedulers;

public class PinLockPresenter extends ProviderBase implements PinLockContract{

    protected Context context;

    protected FragmentActivity activity;

    private PinLockListener callback;

    /**
     * The expected PIN from the constructor; if it is null, every verifyPin call fails.
     */
    private String pin;

    private BillingBridge bridge;


    public PinLockPresenter(PinLockListener callback, Context ctx, FragmentActivity activity,String pin) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());

        this.callback = callback;
        this.context = ctx;
        this.activity = activity;
        this.pin = pin;

        this.bridge = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), this.context);

    }

    private void notifyPinOk() {
        callback.onPinOk();

    }

    private void notifyPinFail() {
        callback.onPinFail();

    }


    public void onConfirm(){
        notifyPinOk();

    }


    public void onStart() {

    }

    public void onStop() {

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


    public void verifyPin(String pinP){
        // The comparison ignores case, and the entered value, not the constructor's, is what gets
        // saved.
        if(pin!=null&&pin.equalsIgnoreCase(pinP)){
            this.bridge.savePin(pinP);
            this.bridge.setLockEnabled(true);
            finishWithSuccess(activity);
        }else{
            notifyPinFail();
        }
    }
}
