/*
 * After a remote wallet load, saves the loaded items as assets and then starts a fresh remote
 * load.
 */
package app.trading.order.presenter;

class ReloadCallback implements WalletPresenter.LoadCallback {

    final WalletPresenter wallet;

    ReloadCallback(WalletPresenter wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onComplete() {
        wallet.walletStore.saveAssets(wallet.walletItems);
        wallet.loadRemoteWallet();
    }

}
