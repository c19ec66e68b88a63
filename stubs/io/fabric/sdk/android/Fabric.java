// Stand-in for Fabric (not served here): accepts the kits it is started with; there is no
// reporting service behind it.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric instance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        // Both arguments are ignored; Fabric itself initializes each kit given.
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }
}
