/*
 * Empty marker interface that declares no methods or constants.
 */
package app.base.contract;

public interface Component {
}
