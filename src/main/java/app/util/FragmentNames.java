/*
 * Five fragment identifier strings, shared as one interface constant array.
 */
package app.util;

public interface FragmentNames {
    String[] fragmentNames = {
            "TRADING_FRAGMENT",
            "MARKETS_FRAGMENT",
            "TRADING_BOT_FRAGMENT",
            "STORE_FRAGMENT",
            "SETTINGS_FRAGMENT",
    };

}
