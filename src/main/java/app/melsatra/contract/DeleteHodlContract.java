package app.melsatra.contract;

import app.base.model.ProviderListener;

public interface DeleteHodlContract extends ProviderListener {
    /**
     * Delete flow callbacks covering confirmation, success and an error message.
     */
    interface DeleteHodlView{
        void showConfirmation();
        void showDeleteSuccess();
        void showDeleteError(String string);
    }
}
