package app.trading.order.presenter;

import app.trading.model2.OpenOrder;

class SaveAllCallback implements WalletPresenter.LoadCallback {

    final WalletPresenter wallet;

    SaveAllCallback(WalletPresenter wallet) {
        this.wallet = wallet;
    }

    /**
     * After a local load, each item's quantity is passed to addHolding under its exchange, the items
     * are saved, and the remote wallet reloads. Nothing happens if walletItems is null.
     */
    @Override
    public void onComplete() {
        if (wallet.walletItems != null) {
            for (OpenOrder order : wallet.walletItems) {
                wallet.walletStore.addHolding(order.getExchange(), order.getQuantity());
                wallet.walletStore.saveAssets(wallet.walletItems);
            }
            wallet.loadRemoteWallet();
        }
    }

}
