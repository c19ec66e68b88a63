// Stand-in for the Crashlytics kit (not served here): accepted by Fabric.with; crashes go to the
// platform's own handler.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Empty body: unlike the real Crashlytics kit, it records and uploads no crash reports.
 */
public class Crashlytics extends Kit {
}
