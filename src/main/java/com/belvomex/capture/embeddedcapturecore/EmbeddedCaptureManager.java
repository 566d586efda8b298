/*
 * Reports whether another app with the start-service broadcast receiver is installed. It asks the
 * package manager for receivers that match an explicit intent built from the package and receiver
 * name fields.
 */
package com.belvomex.capture.embeddedcapturecore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class EmbeddedCaptureManager {

    private String BASE_PACKAGE = "com.belvomex.capture";
    private String SERVICE_APP_ID = "com.belvomex.companion";
    private String BROADCAST_RECEIVER = BASE_PACKAGE + ".StartService";
    private String ACTION = BASE_PACKAGE + ".START_SERVICE";

    public boolean isCompanionInstalled(Object context) {
        Intent intent = new Intent(ACTION).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setComponent(new ComponentName(SERVICE_APP_ID, BROADCAST_RECEIVER));
        boolean result = false;
        if (context != null) {
            // A null context gives false. A non-Context object makes the cast throw.
            result = ((Context) context).getPackageManager().queryBroadcastReceivers(intent, 0).size() > 0;
        }
        return result;
    }
}
