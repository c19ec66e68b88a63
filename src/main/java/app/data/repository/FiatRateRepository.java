/*
 * Presenter-based RateSource whose refresh reloads CoinCache's fiat values from the coins.json
 * asset, using the Context given at construction. It also creates a main-looper Handler and a
 * CompositeSubscription.
 */
package app.data.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.data.cache.CoinCache;
import app.data.source.RateSource;
import app.mvp.base.ScheduledPresenter;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public class FiatRateRepository extends ScheduledPresenter implements RateSource  {

    private Context context;

    private Handler handler = new Handler(Looper.getMainLooper());

    private CompositeSubscription subject = new CompositeSubscription();

    public FiatRateRepository(Scheduler primary, Scheduler secondary, Context context) {
        super(primary, secondary);
        this.context = context;
    }

    /**
     * Runs on the calling thread and adds to the existing map, overwriting any keys it reads
     * again.
     */
    public void refresh() {
        CoinCache.getInstance(context).loadFiatValues();
    }
}
