/*
 * Builds and immediately shows MaterialDialog popups that share one look: the app logo as icon, a
 * background from the backgroundSecondaryColor theme attribute, and textPrimaryColor for the
 * title, the content and both button labels. The methods differ only in button labels, in which
 * MaterialDialog.SingleButtonCallback runs on which button, and in whether a back press or an
 * outside touch may close the dialog. The DialogCallback and IDialogAccept overloads wrap their
 * plain callbacks into SingleButtonCallbacks and delegate. The alias methods at the end forward
 * their arguments unchanged to one of these builders. No method keeps state or returns the dialog,
 * so callers react only through callbacks.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import com.profittrading.forkraken.R;

public class DialogHelper {

    /**
     * Shows a message with a single button labelled Accept. That button sits in the negative slot
     * with no callback, so the caller is not told when it is pressed. Unlike the other builders,
     * this one sets no Theme.LIGHT.
     */
    public static void showInfoDialog(final Context context, final String title, final String message, boolean autoTimeout) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The same icon and color block is repeated in every builder below, so changing the shared
        // look means editing each copy.
        builder.icon(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.backgroundColor(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.titleColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.contentColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));
        builder.positiveColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));
        builder.negativeColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));
        builder.title(title);
        builder.content(message);
        // autoTimeout sets cancelability only: true lets a back press or an outside touch close
        // the dialog, and false leaves the Accept button as the user's only way out. No timer is
        // started here.
        builder.cancelable(autoTimeout);
        builder.negativeText("Accept");
        builder.show();
    }

    /**
     * One-button confirmation whose listener runs only on Accept. Cancelability is left at the
     * builder's default, so any close other than Accept never reaches the listener.
     */
    public static void showConfirmDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback listenerInterface) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.icon(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.backgroundColor(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.titleColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.contentColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.positiveColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.negativeColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.title(title);
        builder.content(message);
        builder.onPositive(listenerInterface);
        builder.positiveText("Accept");
        builder.theme(Theme.LIGHT);
        builder.show();
    }

    /**
     * Two-button prompt that cannot be cancelled, so the user must press Accept
     * (acceptListenerInterface) or Cancel (cancelListenerInterface). The DialogCallback overload
     * of showConfirmDialog and the five-argument showChoiceDialog both end here.
     */
    public static void showAcceptCancelDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback acceptListenerInterface, final MaterialDialog.SingleButtonCallback cancelListenerInterface) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.icon(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.backgroundColor(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.titleColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.contentColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.positiveColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.negativeColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.title(title);
        builder.content(message);
        builder.cancelable(false);
        builder.positiveText("Accept");
        builder.negativeText("Cancel");
        builder.onPositive(acceptListenerInterface);
        builder.onNegative(cancelListenerInterface);
        builder.theme(Theme.LIGHT);
        builder.show();
    }

    /**
     * Accept runs acceptListenerInterface, and a cancel such as a back press runs cancelListener
     * instead. The cancel listener is attached to the Dialog returned by show() rather than
     * through the builder. Attaching it after show is enough, since a cancel needs user input that
     * cannot arrive before this method returns on the UI thread.
     */
    public static void showDismissableDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback acceptListenerInterface, DialogInterface.OnCancelListener cancelListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.icon(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.backgroundColor(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.titleColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.contentColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.positiveColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.negativeColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.title(title);
        builder.content(message);
        // Unlike the other methods, this dialog stays cancelable; only outside touches are ignored.
        builder.canceledOnTouchOutside(false);
        builder.onPositive(acceptListenerInterface);
        builder.positiveText("Accept");
        builder.theme(Theme.LIGHT);
        builder.show().setOnCancelListener(cancelListener);
    }

    /**
     * Same shape as showAcceptCancelDialog with other labels: Continue (positive) runs
     * acceptListenerInterface and Pause (negative) runs cancelListenerInterface. A back press or
     * an outside touch does nothing.
     */
    public static void showPauseDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback acceptListenerInterface, final MaterialDialog.SingleButtonCallback cancelListenerInterface) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.icon(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));

        builder.backgroundColor(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.titleColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.contentColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.positiveColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.negativeColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.title(title);
        builder.content(message);
        builder.cancelable(false);
        builder.positiveText("Continue");
        builder.negativeText("Pause");
        builder.onPositive(acceptListenerInterface);
        builder.onNegative(cancelListenerInterface);
        builder.theme(Theme.LIGHT);
        builder.show();
    }

    /**
     * Non-cancelable dialog whose single Accept button is the only way for the user to close it,
     * so acceptListenerInterface runs whenever the user closes it.
     */
    public static void showAcceptDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback acceptListenerInterface) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.icon(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));

        builder.backgroundColor(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.titleColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.contentColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.positiveColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.negativeColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.title(title);
        builder.content(message);
        builder.cancelable(false);
        builder.positiveText("Accept");
        builder.onPositive(acceptListenerInterface);
        builder.theme(Theme.LIGHT);
        builder.show();
    }

    /**
     * Shows both Accept and Cancel, but the given callback is bound to Accept only. Cancel has no
     * callback attached, so the caller is told nothing when it is pressed.
     */
    public static void showCancelDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback cancelListenerInterface) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.icon(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));

        builder.backgroundColor(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.titleColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.contentColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.positiveColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.negativeColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.title(title);
        builder.content(message);
        builder.cancelable(false);
        builder.positiveText("Accept");
        builder.negativeText("Cancel");
        builder.onPositive(cancelListenerInterface);
        builder.theme(Theme.LIGHT);
        builder.show();
    }

    /**
     * Accept runs acceptListenerInterface and Resend runs resendListenerInterface. Because the
     * dialog is non-cancelable, it stays up until one of the two is pressed.
     */
    public static void showResendDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback acceptListenerInterface, final MaterialDialog.SingleButtonCallback resendListenerInterface) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.icon(ContextCompat.getDrawable(context, R.drawable.logo_transparent_120));
        builder.backgroundColor(AppHelper.resolveThemeColor(context, R.attr.backgroundSecondaryColor));
        builder.titleColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.contentColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.positiveColor(AppHelper.resolveThemeColor(context, R.attr.textPrimaryColor));
        builder.negativeColor(AppHelper.resolveThemeColor(context,R.attr.textPrimaryColor));

        builder.title(title);
        builder.content(message);
        builder.cancelable(false);
        builder.positiveText("Accept");
        builder.negativeText("Resend");
        builder.onPositive(acceptListenerInterface);
        builder.onNegative(resendListenerInterface);
        builder.theme(Theme.LIGHT);
        builder.show();
    }

    /**
     * Two-button callback of the dialogs that take no MaterialDialog listener.
     */
    public interface DialogCallback {
        /**
         * Called when Accept is pressed in the dialog built by showConfirmDialog(Context, String,
         * String, DialogCallback).
         */
        void onPositiveButton();

        /**
         * Called when Cancel is pressed. That dialog ignores back presses and outside touches, so
         * these two methods cover every close by the user.
         */
        void onNegativeButton();
    }

    /**
     * Callback of the one-button accept dialog.
     */
    public interface IDialogAccept {
        /**
         * Called when Accept is pressed in the non-cancelable dialog of showAcceptDialog(Context,
         * String, String, IDialogAccept).
         */
        void onAccept();
    }

    /**
     * Unlike the SingleButtonCallback overload, this one shows two buttons and cannot be
     * cancelled, because it delegates to showAcceptCancelDialog. The anonymous adapters drop the
     * MaterialDialog and DialogAction arguments, so the callback cannot reach the dialog itself.
     */
    public static void showConfirmDialog(final Context context, final String title, final String message, final DialogCallback callback) {
        showAcceptCancelDialog(context, title, message, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                callback.onPositiveButton();
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                callback.onNegativeButton();
            }
        });
    }

    /**
     * Wraps the IDialogAccept in a SingleButtonCallback. The anonymous class's static type selects
     * the SingleButtonCallback overload, so this call does not recurse into itself.
     */
    public static void showAcceptDialog(final Context context, final String title, final String message, final IDialogAccept callback) {
        showAcceptDialog(context, title, message, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                callback.onAccept();
            }
        });
    }

    /**
     * The names below are other names for the dialogs above, in the forms their callers use.
     */
    public static void showAlert(final Context context, final String title, final String message, boolean autoTimeout) {
        // Forwards to showInfoDialog, where autoTimeout again decides only cancelability.
        showInfoDialog(context, title, message, autoTimeout);
    }

    /**
     * Forwards exactly as showAlert does, to the Accept-only info dialog.
     */
    public static void showAlertDialog(final Context context, final String title, final String message, boolean autoTimeout) {
        showInfoDialog(context, title, message, autoTimeout);
    }

    /**
     * Also forwards unchanged to showInfoDialog.
     */
    public static void showMessageDialog(final Context context, final String title, final String message, boolean autoTimeout) {
        showInfoDialog(context, title, message, autoTimeout);
    }

    /**
     * Forwards to the one-button SingleButtonCallback showConfirmDialog, not the two-button
     * DialogCallback overload, so the listener runs only on Accept.
     */
    public static void showAlertDialogWithListener(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback listenerInterface) {
        showConfirmDialog(context, title, message, listenerInterface);
    }

    /**
     * Same target and behavior as showAlertDialogWithListener.
     */
    public static void showActionDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback listenerInterface) {
        showConfirmDialog(context, title, message, listenerInterface);
    }

    public static void showDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback listenerInterface) {
        showConfirmDialog(context, title, message, listenerInterface);
    }

    /**
     * The four-argument form goes to showCancelDialog: the callback runs on Accept, and Cancel has
     * no callback.
     */
    public static void showChoiceDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback acceptListenerInterface) {
        showCancelDialog(context, title, message, acceptListenerInterface);
    }

    /**
     * The five-argument form goes to showAcceptCancelDialog instead, with one callback per button
     * and no closing by back press.
     */
    public static void showChoiceDialog(final Context context, final String title, final String message, final MaterialDialog.SingleButtonCallback acceptListenerInterface, final MaterialDialog.SingleButtonCallback cancelListenerInterface) {
        showAcceptCancelDialog(context, title, message, acceptListenerInterface, cancelListenerInterface);
    }
}
