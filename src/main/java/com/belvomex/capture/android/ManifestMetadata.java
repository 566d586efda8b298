/*
 * Reads the application's manifest meta-data bundle once at construction, together with the
 * package name, and serves string values from it with a caller-supplied default.
 */
package com.belvomex.capture.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

class ManifestMetadata {

    static final String KEY_APPKEY = "com.belvomex.capture.APP_KEY";
    static final String KEY_DEV_ID = "com.belvomex.capture.DEVELOPER_ID";
    private final String packageName;
    private final Bundle metadata;

    ManifestMetadata(Context ctx) {
        ctx = ctx.getApplicationContext();
        packageName = ctx.getPackageName();
        try {
            ApplicationInfo info = ctx.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metadata = info.metaData;
        } catch (PackageManager.NameNotFoundException err) {
            // A failed lookup of the app's own package is rethrown unchecked, so construction
            // fails instead of leaving the final metadata field unset.
            throw new RuntimeException(err);
        }
    }

    String getPackageName() {
        return packageName;
    }

    String getString(String key, String def) {
        // Without any meta-data in the manifest the bundle is null, so every key yields the
        // default.
        return metadata != null ? metadata.getString(key, def) : def;
    }
}
