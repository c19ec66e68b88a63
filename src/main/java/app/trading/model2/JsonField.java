/*
 * A class with no members, so any instance holds no state.
 */
package app.trading.model2;

public class JsonField {
}
