/*
 * Rate data source that is also a Presenter; it declares no methods of its own.
 */
package app.data.source;

import app.mvp.base.Presenter;

public interface RateSource extends Presenter {
}
