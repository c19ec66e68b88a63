package app.base.model;

import h.j;

/**
 * Subclasses get both handles as given; ready starts false and changes only when a subclass or
 * caller sets it.
 */
public abstract class ProviderBase {
    public boolean ready;
    protected j primary;
    protected j secondary;

    public ProviderBase(j primary, j secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.ready = false;
    }
}
