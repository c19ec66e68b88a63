/*
 * Empty interface with no methods; it only names a listener type.
 */
package app.base.model;

public interface ProviderListener {

}
