/*
 * Callback pair for a permission result: onGranted when it is granted, onDenied otherwise.
 */
package app.util;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
