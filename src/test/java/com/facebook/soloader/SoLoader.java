// React's part, played by the host example: React Native's native libraries (Hermes, the bridge)
// cannot be loaded on this JVM, so loading them is a no-op here. No project code depends on it.
package com.facebook.soloader;

import android.content.Context;

/**
 * Every call succeeds without loading anything; the only state is a flag that records that some
 * init ran.
 */
public class SoLoader {
    /**
     * Set by either init overload or by setInTestMode, and never reset. Being static, it lasts for
     * as long as the class stays loaded.
     */
    private static boolean initialized;

    public static void init(Context context, boolean nativeExopackage) {
        initialized = true;
    }

    public static void init(Context context, int flags) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Loads nothing and always reports success, whatever the library name or flags.
     */
    public static boolean loadLibrary(String shortName) {
        return true;
    }

    public static boolean loadLibrary(String shortName, int loadFlags) {
        return true;
    }

    public static void setInTestMode() {
        initialized = true;
    }
}
