/*
 * Parallel arrays: the order type code at each index matches the label at the same index, for
 * example stop-loss and STOP LOSS at index 2.
 */
package app.util;

public interface OrderTypeConstants {

    String[] orderTypeCodes = {
            "limit",
            "market",
            "stop-loss",
            "take-profit",
            "settle-position",
    };
    String[] orderTypeLabels = {
            "LIMIT",
            "MARKET",
            "STOP LOSS",
            "TAKE PROFIT",
            "SETTLE POS",
    };
}
