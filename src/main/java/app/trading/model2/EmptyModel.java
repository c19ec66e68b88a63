/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package app.trading.model2;

public class EmptyModel {
}
