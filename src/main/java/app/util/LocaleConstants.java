/*
 * Shares Locale.US as one constant for code that needs a fixed locale.
 */
package app.util;

import java.util.Locale;

public interface LocaleConstants {
    public static final Locale usLocale = Locale.US;
}
