package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Utility methods for runtime permission handling.
 */
public class PermissionUtils {

    /**
     * Check the permission result and do some action based on this result.
     * @param grantResults int[] of result values
     * @param callback PermissionCallback holding implementation of actions to be taken depending
     * on permission result status.
     */
    public static void dispatchPermissionResults(int[] grantResults,
                                                 PermissionCallback callback) {
        // An empty array, as delivered when a request is interrupted, runs neither callback.
        if (grantResults.length > 0) {
            // One callback call per entry, so requesting N permissions can fire onGranted and
            // onDenied several times in any mix.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        }
    }

    /**
     * Requests a single permission with the given requestCode.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Wrapped in a one-element array; the result callback reports this requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission},
                requestCode);
    }

    /**
     * Check if the current app has permission to use the requested @param permission string.
     * @param permissionString String permission to be used for querying if it is granted/denied.
     */
    public static boolean hasPermission(Context context, String permissionString) {
        // Any status other than PERMISSION_GRANTED yields false.
        return ContextCompat.checkSelfPermission(context, permissionString) == PackageManager.PERMISSION_GRANTED;
    }
}
