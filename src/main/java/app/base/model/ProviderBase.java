/*
 * Holds the two rx Schedulers that subclasses can run work on, and a ready flag that starts false.
 */
package app.base.model;

import rx.Scheduler;

public abstract class ProviderBase {
    public boolean ready;
    protected Scheduler primary;
    protected Scheduler secondary;

    public ProviderBase(Scheduler primary, Scheduler secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.ready = false;
    }
}
