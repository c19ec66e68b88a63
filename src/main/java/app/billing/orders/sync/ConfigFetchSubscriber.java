package app.billing.orders.sync;

import android.app.Activity;

class ConfigFetchSubscriber implements h.g_2.a_2<Void> {
    final SessionManager settings;
    @Override
    public void a(final h.o<? super Void> sub) {
        // Zero is passed on every subscription.
        long cacheExpiration = 0;
        // settings.context must be an Activity, or this cast throws ClassCastException.
        settings.remoteConfig.a(cacheExpiration).a((Activity) settings.context, new ConfigFetchListener(this, sub));
    }

    ConfigFetchSubscriber(SessionManager sessionManager) {
        this.settings = sessionManager;
    }
}
