/*
 * Callback with one argument-less method, onRefresh, carrying no data.
 */
package app.billing.callback;

public interface RefreshCallback {

    public void onRefresh();

}
