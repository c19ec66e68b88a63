/*
 * Presenter for the main screen. It forwards reload requests to its view and answers feature-flag
 * and purchase questions through a BillingBridge that it builds in the constructor.
 */
package app.bots.presenter;

import android.content.Context;

import app.billing.purchase.BillingBridge;
import app.base.model.ProviderBase;
import app.reader.callback.ReloadView;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class MainPresenter extends ProviderBase implements ReloadView{

    private ReloadListener view;
    protected Context context;
    protected MainActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    private BillingBridge billing;

    public MainPresenter(ReloadListener view, Context context,
                         MainActivity activity, android.support.v4.app.Fragment fragmentManager) {

        // Results are observed on the Android main thread and work runs on the RxJava io
        // scheduler; the same pair is used for the billing bridge below.
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        // Load the billing service
        billing = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    public void requestReload() {

        view.onReload();
    }

    public void onStart() {
    }

    public boolean isFeatureEnabled() {
        return billing.isFeatureFlagEnabled();
    }

    public boolean isPurchaseReady() {
        // Both conditions must hold: billing must be ready, and the bridge must report the given
        // purchase state.
        return (billing.isBillingReady() && billing.hasPurchaseState(2));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
