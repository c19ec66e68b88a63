/*
 * ReloadView declares its own lifecycle-named methods and two boolean queries, and its nested
 * ReloadListener has one argument-free callback, onReload.
 */
package app.reader.callback;

import app.base.model.ProviderListener;

public interface ReloadView extends ProviderListener {

    void onStart();

    void requestReload();

    boolean isFeatureEnabled();

    boolean isPurchaseReady();

    void onPause();

    void onStop();

    interface ReloadListener {

        void onReload();
    }
}
