/*
 * Drives the donate screen of MainRDActivity through a DeleteHodlContract view, backed by a
 * BillingBridge. onStart queries the purchase flag and refreshes the view; onActionClick shows the
 * wallet address and then repeats onStart.
 */
package app.melsatra.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.melsatra.contract.DeleteHodlContract;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import rx.schedulers.Schedulers;

public class RdDonatePresenter extends ProviderBase implements DeleteHodlContract {

    protected Context context;
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    private DeleteHodlContract.DeleteHodlView view;
    private BillingBridge walletStore;

    public RdDonatePresenter(DeleteHodlContract.DeleteHodlView view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        walletStore = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }


    @Override
    public void onPause() {

    }

    public void onDestroy() {

    }

    @Override
    public void onStart() {
        walletStore.isPurchaseFlagK();
        view.showDeleteSuccess();
    }

    @Override
    public void onConfirmClick() {
        view.setupPager();
    }


    public boolean hasWallet() {
        // True only when the wallet is linked and hasPlan(2) holds.
        return walletStore.isLinked() && walletStore.hasPlan(2);
    }

    @Override
    public void onActionClick() {
        // The address goes to the view before onStart runs again to refresh its state.
        String serial = walletStore.getWalletAddress();
        view.showDeleteError(serial);
        onStart();
    }
}
