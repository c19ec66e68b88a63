package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;

import b.a.a.v;

import com.profittrading.forkraken.R;

/**
 * Every method repeats one setup: the same logo drawable, one background and four text colours
 * resolved from the context's theme, then its own title, message, labels and listeners. A styling
 * change has to be copied into all eight methods.
 */
public class DialogHelper {

    /**
     * Takes no listener, unlike every other method here; the only label passed is "Accept".
     */
    public static void showInfoDialog(final Context context, final String title, final String message, boolean autoTimeout) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(context);
        builder.a(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        // Theme attributes resolve against the given context, so its theme must define
        // backgroundSecondaryColor and textPrimaryColor.
        builder.a(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.e(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.b(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));
        builder.d(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));
        builder.c(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));
        builder.d(title);
        builder.a(message);
        // autoTimeout is the only caller-chosen flag; most other methods here pass false.
        builder.a(autoTimeout);
        builder.b("Accept");
        builder.c();
    }

    /**
     * Same setup with a single "Accept" label and one listener.
     */
    public static void showConfirmDialog(final Context context, final String title, final String message, final b.a.a.l.j listenerInterface) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(context);
        builder.a(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.a(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.e(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.b(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.d(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.c(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.d(title);
        builder.a(message);
        builder.c(listenerInterface);
        builder.c("Accept");
        builder.a(v.LIGHT);
        builder.c();
    }

    /**
     * acceptListenerInterface goes to the same builder method as "Accept", cancelListenerInterface
     * to the one given "Cancel"; keep each label and listener on matching methods when editing.
     */
    public static void showAcceptCancelDialog(final Context context, final String title, final String message, final b.a.a.l.j acceptListenerInterface, final b.a.a.l.j cancelListenerInterface) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(context);
        builder.a(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.a(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.e(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.b(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.d(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.c(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.d(title);
        builder.a(message);
        builder.a(false);
        builder.c("Accept");
        builder.b("Cancel");
        builder.c(acceptListenerInterface);
        builder.b(cancelListenerInterface);
        builder.a(v.LIGHT);
        builder.c();
    }

    public static void showDismissableDialog(final Context context, final String title, final String message, final b.a.a.l.j acceptListenerInterface, DialogInterface.OnCancelListener cancelListener) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(context);
        builder.a(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.a(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.e(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.b(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.d(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.c(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.d(title);
        builder.a(message);
        // Unlike the other methods, false goes to b rather than a.
        builder.b(false);
        builder.c(acceptListenerInterface);
        // acceptListenerInterface is passed to both c and a.
        builder.a(acceptListenerInterface);
        builder.c("Accept");
        builder.a(v.LIGHT);
        // setOnCancelListener is called on the object the final builder call returns, so
        // cancelListener is attached only after that call.
        builder.c().setOnCancelListener(cancelListener);
    }

    /**
     * Same shape as showAcceptCancelDialog, with "Continue" on the accept side and "Pause" on the
     * cancel side.
     */
    public static void showPauseDialog(final Context context, final String title, final String message, final b.a.a.l.j acceptListenerInterface, final b.a.a.l.j cancelListenerInterface) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(context);
        builder.a(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));

        builder.a(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.e(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.b(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.d(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.c(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.d(title);
        builder.a(message);
        builder.a(false);
        builder.c("Continue");
        builder.b("Pause");
        builder.c(acceptListenerInterface);
        builder.b(cancelListenerInterface);
        builder.a(v.LIGHT);
        builder.c();
    }

    public static void showAcceptDialog(final Context context, final String title, final String message, final b.a.a.l.j acceptListenerInterface) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(context);
        builder.a(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));

        builder.a(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.e(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.b(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.d(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.c(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.d(title);
        builder.a(message);
        builder.a(false);
        builder.c("Accept");
        builder.b(acceptListenerInterface);
        builder.a(v.LIGHT);
        builder.c();
    }

    public static void showCancelDialog(final Context context, final String title, final String message, final b.a.a.l.j cancelListenerInterface) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(context);
        builder.a(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));

        builder.a(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.e(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.b(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.d(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.c(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.d(title);
        builder.a(message);
        builder.a(false);
        builder.c("Accept");
        builder.b("Cancel");
        builder.c(cancelListenerInterface);
        builder.a(v.LIGHT);
        builder.c();
    }

    /**
     * Two labels, "Accept" and "Resend", with one listener each.
     */
    public static void showResendDialog(final Context context, final String title, final String message, final b.a.a.l.j resendListenerInterface, final b.a.a.l.j cancelListenerInterface) {
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(context);
        builder.a(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.a(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.e(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.b(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.d(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.c(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.d(title);
        builder.a(message);
        builder.a(false);
        builder.c("Accept");
        builder.b("Resend");
        builder.c(resendListenerInterface);
        builder.b(cancelListenerInterface);
        builder.a(v.LIGHT);
        builder.c();
    }

}
