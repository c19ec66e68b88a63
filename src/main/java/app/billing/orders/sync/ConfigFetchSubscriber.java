/*
 * On each subscription, starts a remote config fetch and hands the subscriber to a
 * ConfigFetchListener.
 */
package app.billing.orders.sync;

import android.app.Activity;

class ConfigFetchSubscriber implements rx.Observable.OnSubscribe<Void> {
    final SessionManager settings;
    @Override
    public void call(final rx.Subscriber<? super Void> sub) {
        // A zero cache expiration makes any cached values count as expired, so each subscription
        // asks for fresh values.
        long cacheExpiration = 0;
        settings.remoteConfig.fetch(cacheExpiration).addOnCompleteListener((Activity) settings.context, new ConfigFetchListener(this, sub));
    }

    ConfigFetchSubscriber(SessionManager sessionManager) {
        this.settings = sessionManager;
    }
}
