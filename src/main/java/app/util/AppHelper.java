/*
 * Static helpers for keyboard and ringer checks, px/dp conversion, a cached time-zone offset, MD5
 * hashing, AES encoding of signatures and secrets, URL extraction, asset reading, number
 * formatting and small view and theme tasks. The only shared state is cachedOffset, which the
 * first getTimeZoneOffset call fills and later calls reuse. encodeSignature and encodeSecret
 * rearrange their input and then pass it to aesEncrypt. The three price and decimal formatters
 * share one approach: they round to 8 places with BigDecimal, then apply a US-locale DecimalFormat
 * pattern that truncates with RoundingMode.DOWN.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import app.billing.orders.sync.SessionManager;

import com.profittrading.forkraken.R;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppHelper {

    /**
     * Sentinel meaning no offset has been computed yet; a real offset in seconds could only equal
     * it if a zone sat 999 seconds west of UTC.
     */
    private static int UNSET_OFFSET = -999;
    /**
     * Holds the offset in seconds once computed; it is never reset, so it keeps the zone and DST
     * state seen on the first call.
     */
    private static int cachedOffset = UNSET_OFFSET;

    public static void hideKeyboard(Context context, View view) {
        // Does nothing when either argument is null; the window token comes from the view, so the
        // view must be attached to a window.
        if (view != null && context != null) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean hasDefaultRingtone(Context context) {
        Uri defaultUri;
        try {
            // Reads the default notification sound, not the phone ringtone; any exception thrown
            // by the lookup counts as having no default.
            defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        } catch (Exception e) {
            return false;
        }
        return defaultUri != null;
    }

    public static final String md5(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            messageDigest.update(input.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                // Masking with 255 turns the signed byte into 0..255 before hex conversion, so a
                // byte of -1 becomes "ff" and not a long negative form.
                String hexString = Integer.toHexString(digest[i] & 255);
                // Left-pads single hex digits, so 0x0A gives "0a" and the result is always 32
                // characters for the 16-byte digest.
                while (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String randomAlphanumeric(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            // Math.random() * 36 lies in [0, 36), so the cast gives an index from 0 to 35 over the
            // 36-character string.
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt((int) (Math.random() * 36)));
        }
        return builder.toString();
    }

    public static int pxToDp(int px) {
        // Uses system display density and truncates; at density 2.0, 75 px gives 37 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp, Context context) {
        // Truncates toward zero; at density 1.5, 3 dp gives 4 px (4.5 cut down).
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getTimeZoneOffset() {
        if (cachedOffset != UNSET_OFFSET) {
            return cachedOffset;
        }
        TimeZone instance = TimeZone.getDefault();
        if (instance.inDaylightTime(new Date())) {
            // Offsets are in milliseconds, so UTC+1 with one hour of DST active gives (3600000 +
            // 3600000) / 1000 = 7200 seconds.
            cachedOffset = (instance.getRawOffset() + instance.getDSTSavings()) / 1000;
        } else {
            cachedOffset = instance.getRawOffset() / 1000;
        }
        return cachedOffset;
    }

    public static String encodeSignature(String signature, String uuid) {
        // Null inputs and inputs of 8 characters or fewer are returned unchanged.
        if (signature != null && signature.length() > 8) {
            // The string is rearranged before encryption: for "ABCDEFGHIJ", the tail "IJ" plus
            // "46" plus the head "ABCDEFGH" gives "IJ46ABCDEFGH", which reverses to
            // "HGFEDCBA64JI". The uuid becomes the CBC IV, so its UTF-8 form must be 16 bytes.
            // Newlines are stripped because Base64 flag 0 wraps its output.
            signature = aesEncrypt("REPLACE_WITH_KEY", uuid, new StringBuilder(signature.substring(8) + "46" + signature.substring(0, 8)).reverse().toString().trim()).replaceAll("\n", "");
        }
        return signature;
    }

    public static boolean isRingerNormal(Context context) {
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Returns false only when an AudioManager exists and reports silent or vibrate; a null
            // context or manager counts as normal.
            if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                return false;
            }
        }
        return true;
    }

    public static String getExchangeName(String exchange) {
        if (exchange != null && !exchange.isEmpty()) {
            // Matching ignores case, so "bnc" also maps; any other code, null or empty gives an
            // empty string.
            if (exchange.equalsIgnoreCase("BNC")) {
                return "Binance";
            } else if (exchange.equalsIgnoreCase("BTX")) {
                return "Bittrex";
            }
        }
        return "";
    }

    public static String encodeSecret(String secret, String uuid) {
        // Same scheme as encodeSignature but split after 10 characters with "18" inserted, so
        // "ABCDEFGHIJKL" becomes "KL18ABCDEFGHIJ" and then, reversed, "JIHGFEDCBA81LK" before
        // encryption.
        if (secret != null && secret.length() > 10) {
            secret = aesEncrypt("REPLACE_WITH_KEY", uuid, new StringBuilder(secret.substring(10) + "18" + secret.substring(0, 10)).reverse().toString().trim()).replaceAll("\n", "");
        }
        return secret;
    }

    public static String getCoinJpgPath(String coin, Context context) {
        if (context == null || coin == null) {
            return "";
        }
        String newsImagesPath = SessionManager.instance(context).getNewsImagesPath();
        // A null or empty configured path is returned as is, so callers can get null as well as
        // "".
        if (newsImagesPath == null || newsImagesPath.isEmpty()) {
            return newsImagesPath;
        }
        // The coin is lower-cased and appended directly, so "BTC" under path "p/" gives
        // "p/btc.jpg".
        return newsImagesPath + coin.toLowerCase() + ".jpg";
    }

    // Key is padded with '0' or cut to 16 characters; output is Base64 of AES/CBC ciphertext
    public static String aesEncrypt(String key, String iv, String plainText) {
        try {
            String paddedKey;
            String encoded;
            // Short keys are right-padded with '0' characters, so a 10-character key gains six
            // zeros.
            if (key.length() < 16) {
                int length = 16 - key.length();
                paddedKey = key;
                for (int i = 0; i < length; i++) {
                    paddedKey = paddedKey + "0";
                }
            } else {
                paddedKey = key;
            }
            if (paddedKey.length() > 16) {
                // Longer keys keep only their first 16 characters; 16 characters give a 128-bit
                // AES key only when they are single-byte in UTF-8.
                paddedKey = paddedKey.substring(0, 16);
            }
            // CBC needs a 16-byte IV, so an iv of any other byte length makes init throw and the
            // method return null.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(paddedKey.getBytes("UTF-8"), "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // Mode 1 is Cipher.ENCRYPT_MODE; PKCS5 padding lets the plaintext be any length.
            instance.init(1, secretKeySpec, ivParameterSpec);
            // Base64 flag 0 is DEFAULT, which inserts line breaks in long output and adds a
            // trailing newline; callers strip "\n".
            encoded = Base64.encodeToString(instance.doFinal(plainText.getBytes()), 0);
            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String[] extractUrls(String input) {
        List<String> result = new ArrayList<String>();

        // WEB_URL also matches bare domains without a scheme, which the "http" check below drops.
        Matcher matcher = android.util.Patterns.WEB_URL.matcher(input);
        String urlStr = null;

        while (matcher.find()) {
            urlStr = matcher.group();
            // Keeps any match containing "http" anywhere, covering both http and https schemes.
            if (urlStr.contains("http")) {
                result.add(urlStr);
            }

        }

        return result.toArray(new String[result.size()]);
    }

    public static String readAsset(Context context, String path) {
        String str = "";
        // A null context gives an empty string, while an IOException gives null, so callers must
        // handle both.
        if (context == null) {
            return str;
        }
        try {
            InputStream stream = context.getAssets().open(path);
            // The buffer is sized from available() and filled by a single read call, and the bytes
            // are decoded as UTF-8.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatPrice(double price, int precision) {
        // The short overloads default useUnderscore to true, keepScientific to false and precision
        // to -1 (no override) as needed.
        return formatPrice(price, true, false, precision);
    }

    public static String formatPrice(double price) {
        return formatPrice(price, true, false, -1);
    }

    public static String formatPrice(double price, boolean useUnderscore) {
        return formatPrice(price, useUnderscore, false, -1);
    }

    public static String formatPrice(double price, boolean useUnderscore, boolean keepScientific) {
        return formatPrice(price, useUnderscore, keepScientific, -1);
    }

    public static String formatPrice(double price, boolean useUnderscore, boolean keepScientific, int precision) {
        try {
            // new BigDecimal(double) keeps the exact binary value; setScale(8, HALF_DOWN) then
            // fixes eight decimals before DOWN truncation in the pattern.
            BigDecimal decimal = new BigDecimal(price);
            decimal = decimal.setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            format.setRoundingMode(RoundingMode.DOWN);
            String formatString = "0";

            // Prices of at least 50000 get no decimals; keepScientific only switches to patterns
            // with grouping commas, so 60000 prints as "60,000" with it and "60000" without.
            if (Math.abs(price) >= 50000.0) {
                if (keepScientific) {
                    formatString = "#,###,##0";
                }
            } else if (Math.abs(price) >= 1.0) {
                if (keepScientific) {
                    formatString = "#,###,##0.00";
                } else {
                    formatString = "0.00";
                }
            } else if (useUnderscore) {
                if (keepScientific) {
                    formatString = "#,###,##0.00000000";
                } else {
                    formatString = "0.00000000";
                }
            } else {
                if (keepScientific) {
                    formatString = "#,###,##0.########";
                } else {
                    formatString = "0.########";
                }
            }

            // A precision override only shortens the decimal part; patterns without a '.' (prices
            // of 50000 and above) are left as they are. For 0.5 with precision 3 and
            // useUnderscore, "0.00000000" becomes "0.000" and prints "0.500".
            if (precision > -1) {
                String[] split = formatString.split("\\.");
                if (split.length == 2) {
                    String part1 = split[0];
                    String part2 = split[1];

                    if (precision == 0) {
                        formatString = part1;
                    } else if (precision > 0) {
                        // A precision at or above the current decimal count leaves the pattern
                        // unchanged, so the override can never add decimals.
                        if (part2.length() > precision) {
                            String prefix = "";
                            for (int i = 0; i < precision; i++) {
                                if (useUnderscore) {
                                    prefix += "0";
                                } else {
                                    prefix += "#";
                                }
                            }
                            formatString = part1 + "." + prefix;
                        }
                    }
                }
            }

            format.applyPattern(formatString);

            return format.format(decimal);
        } catch (Exception e) {
            // Any formatting failure, such as NaN or infinity rejected by BigDecimal, yields "0".
            return "0";
        }
    }

    public static String formatDecimals(double price, int decimals, boolean zeros) {
        try {
            BigDecimal decimal = new BigDecimal(price);
            decimal = decimal.setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            format.setRoundingMode(RoundingMode.DOWN);
            String formatString = "0";

            // A decimals value of 0 or less keeps the "0" pattern, giving a whole number; 2.5 with
            // 3 decimals gives "2.5" with '#' or "2.500" when zeros is set.
            if (decimals > 0) {
                formatString = "0.";
                for (int i = 0; i < decimals; i++) {
                    if (zeros) {
                        formatString += "0";
                    } else {
                        formatString += "#";
                    }
                }
            }

            format.applyPattern(formatString);

            return format.format(decimal);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatAdaptivePrice(double baseCp, double targetCp, boolean zeros, int stops) {
        try {
            BigDecimal decimal = new BigDecimal(baseCp);
            decimal = decimal.setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            format.setRoundingMode(RoundingMode.DOWN);
            // Default of six optional decimals applies when targetCp is below 0.00005, and zeros
            // does not change it in that range.
            String formatString = "0.######";

            // Decimals shrink as targetCp falls: 6 at 1000 and above, then 5, 4, 3, and 2 for
            // values from 0.00005 up to 0.01. Only baseCp is printed. For baseCp 0.123456789 and
            // targetCp 5 with zeros, "0.00000" gives "0.12345".
            if (Math.abs(targetCp) >= 1000) {
                if (zeros) {
                    formatString = "0.000000";
                }
            } else if (Math.abs(targetCp) >= 1.0) {
                formatString = "0.#####";
                if (zeros) {
                    formatString = "0.00000";
                }
            } else if (Math.abs(targetCp) >= 0.1) {
                formatString = "0.####";
                if (zeros) {
                    formatString = "0.0000";
                }
            } else if (Math.abs(targetCp) >= 0.01) {
                formatString = "0.###";
                if (zeros) {
                    formatString = "0.000";
                }
            } else if (Math.abs(targetCp) >= 0.00005) {
                formatString = "0.##";
                if (zeros) {
                    formatString = "0.00";
                }
            }

            // stops trims decimals the same way precision does in formatPrice; with the example
            // above and stops 2 the pattern becomes "0.00" and prints "0.12".
            if (stops > -1) {
                String[] split = formatString.split("\\.");
                if (split.length == 2) {
                    String part1 = split[0];
                    String part2 = split[1];

                    if (stops == 0) {
                        formatString = part1;
                    } else if (stops > 0) {
                        if (part2.length() > stops) {
                            String prefix = "";
                            for (int i = 0; i < stops; i++) {
                                if (zeros) {
                                    prefix += "0";
                                } else {
                                    prefix += "#";
                                }
                            }
                            formatString = part1 + "." + prefix;
                        }
                    }
                }
            }

            format.applyPattern(formatString);

            return format.format(decimal);
        } catch (Exception e) {
            return "0";
        }
    }

    public static void fadeOutText(TextView textView, String text, int color) {
        if (textView != null) {
            // Fades to alpha 0 over 150 ms, then runs a TextUpdateRunnable built from the view,
            // text and colour; a null view is ignored.
            textView.animate().alpha(0.0f).setDuration(150).withEndAction(new TextUpdateRunnable(textView, text, color)).start();
        }
    }

    public static int measureTextWidth(String text, Typeface typeface, float textSize) {
        Paint textPaint = new Paint();
        Rect bounds = new Rect();
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        // getTextBounds measures the tight glyph box in pixels, which is then turned into dp with
        // the system density and truncated.
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return pxToDp(bounds.width());
    }

    public static void showThemedToast(Context context, String text, int length) {
        if (context != null) {
            Toast toast = Toast.makeText(context, text, length);
            View view = toast.getView();
            // SRC_IN replaces the toast background colour while keeping its shape; both colours
            // come from the current theme attributes.
            view.getBackground().setColorFilter(resolveThemeColor(context, R.attr.backgroundPrimaryColor), PorterDuff.Mode.SRC_IN);
            ((TextView) view.findViewById(android.R.id.message)).setTextColor(resolveThemeColor(context, R.attr.textPrimaryColor));
            toast.show();
        }
    }

    public static void applyTaskDescription(Activity activity) {

        try {
            // TaskDescription exists only from Lollipop; older versions and any exception leave
            // the recents entry as it is.
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String taskString = activity.getString(R.string.app_name);
                Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(taskString, icon,
                        ContextCompat.getColor(activity, R.color.dark_background_gradient_start));
                activity.setTaskDescription(taskDescription);
            }
        } catch (Exception e) {
        }
    }

    public static int resolveThemeColor(Context context, int attr) {
        if (context != null) {
            try {
                TypedValue typedValue = new TypedValue();
                // References are resolved (true), so data holds the final colour; an attribute
                // that does not resolve leaves data at its default 0.
                context.getTheme().resolveAttribute(attr, typedValue, true);
                return typedValue.data;
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static String getCoinPngPath(String coin, Context context) {
        if (context == null || coin == null) {
            return "";
        }
        String uaChartsPath = SessionManager.instance(context).getUaChartsPath();
        if (uaChartsPath == null || uaChartsPath.isEmpty()) {
            return uaChartsPath;
        }
        return uaChartsPath + coin.toLowerCase() + ".png";
    }

    public static Bitmap captureView(View view) {
        try {
            // A view with zero width or height makes createBitmap throw, and the method returns
            // null.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable viewBackground = view.getBackground();

            // The background is painted first, or white when the view has none, so transparent
            // areas in the capture are not left empty.
            if (viewBackground != null) {
                viewBackground.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

}
