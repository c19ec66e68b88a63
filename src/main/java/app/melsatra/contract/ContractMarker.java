/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.melsatra.contract;

public interface ContractMarker {
}
