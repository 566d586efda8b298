/*
 * Device details for this platform. Only the OS version is actually read, from
 * Build.VERSION.RELEASE; the application version and serial number always return null.
 */
package com.shopify.pos.kmmshared.models;

import android.os.Build;

import org.jetbrains.annotations.Nullable;

public final class MobileDeviceUtilsKt {
    @Nullable
    public static final String getApplicationVersion() {
        return null;
    }

    @Nullable
    public static final String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @Nullable
    public static final String getDeviceSerialNumber() {
        return null;
    }
}
