/*
 * Marker interface that extends Presenter without declaring any members itself.
 */
package app.billing.callback;

import app.mvp.base.Presenter;

public interface PurchaseEventListener extends Presenter {


}
