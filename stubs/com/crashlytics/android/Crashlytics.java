// Stand-in for Crashlytics crash reporting (not served): the kit; nothing is reported.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit, a no-op.
 */
public class Crashlytics extends Kit {
}
