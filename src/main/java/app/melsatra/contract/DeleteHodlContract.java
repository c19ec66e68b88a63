package app.melsatra.contract;

import app.base.model.ProviderListener;

public interface DeleteHodlContract extends ProviderListener {
    void onStart();
    void onPause();
    void onConfirmClick();
    void onActionClick();

    /**
     * Donate screen callbacks: the pager setup once the presenter starts, the premium panel (success) and the wallet address (error message).
     */
    interface DeleteHodlView{
        void setupPager();
        void showDeleteSuccess();
        void showDeleteError(String string);
    }
}
