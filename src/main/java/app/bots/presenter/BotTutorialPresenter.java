/*
 * Answers the tutorial screen's billing queries through a BillingBridge it creates with the
 * main-thread and io schedulers. requestReload just forwards to the ReloadListener, and the
 * lifecycle hooks do nothing.
 */
package app.bots.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.reader.callback.ReloadView;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import rx.schedulers.Schedulers;

public class BotTutorialPresenter extends ProviderBase implements ReloadView {


    private BillingBridge tradingService;
    protected Context context;
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    private ReloadView.ReloadListener listener;

    public BotTutorialPresenter(ReloadListener listener,
                                  Context context,
                                  MainRDActivity activity,
                                  android.support.v4.app.Fragment fragmentManager){
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.listener = listener;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // Built here rather than passed in, so each presenter has its own BillingBridge.
        tradingService = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    @Override
    public void onStart() {

    }


    @Override
    public void requestReload() {
        listener.onReload();
    }

    @Override
    public boolean isFeatureEnabled() {
        // Delegates directly to the BillingBridge feature flag.
        return tradingService.isFeatureFlagEnabled();
    }

    @Override
    public boolean isPurchaseReady() {
        // Both conditions must hold; because of &&, hasPurchaseState(2) is not checked when
        // billing is not ready.
        return (tradingService.isBillingReady() && tradingService.hasPurchaseState(2));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
