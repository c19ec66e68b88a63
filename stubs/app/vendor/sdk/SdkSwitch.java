// Plain stand-in for an unnamed outside SDK that the splash screen switches on
// (getInstance(context).setEnabled(true)); its use does not tell what the SDK is, so this keeps
// only the on/off state, per application.
package app.vendor.sdk;

import android.content.Context;

public final class SdkSwitch {

    private static SdkSwitch instance;
    private boolean enabled;

    private SdkSwitch() {
    }

    public static synchronized SdkSwitch getInstance(Context context) {
        if (instance == null) {
            instance = new SdkSwitch();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
