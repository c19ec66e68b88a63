/*
 * Base presenter that stores two RxJava schedulers as public fields for subclasses, one to observe
 * results on and one to subscribe work on.
 */
package app.mvp.base;

import rx.Scheduler;

/**
 * App base presenter
 */

public abstract class ScheduledPresenter implements Presenter {

    public Scheduler observeScheduler;
    public Scheduler subscribeScheduler;

    public ScheduledPresenter(Scheduler observeScheduler, Scheduler subscribeScheduler) {
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
    }
}
