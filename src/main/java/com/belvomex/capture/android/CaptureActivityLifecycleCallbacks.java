/*
 * Tracks how many activities of the application are started and reports FOREGROUND when the first
 * one starts and BACKGROUND when the count drops to zero. Subclasses receive these transitions
 * through onVisibilityChanged with the application context. A stop caused by a configuration
 * change is not counted, so a rotation never looks like leaving the app.
 */
package com.belvomex.capture.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public abstract class CaptureActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private int activityCount;
    private boolean configurationChange;

    protected enum AppVisibility {
        FOREGROUND,
        BACKGROUND
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // switched to Foreground
        if (activityCount == 0) {
            // Reported before the count is raised, so only a start that finds the count at zero
            // switches to FOREGROUND.
            onVisibilityChanged(activity.getApplicationContext(), AppVisibility.FOREGROUND);
        }

        // activity counting only when not device configuration changes
        if (configurationChange) {
            configurationChange = false;
        } else {
            // Example: one activity rotating stops with the flag set (count stays 1), then
            // restarts and only clears the flag, so the count stays 1 and no visibility change is
            // reported.
            activityCount++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // don't count device configuration changes
        if (activity.isChangingConfigurations()) {
            configurationChange = true;
        } else {
            activityCount--;
        }

        // switched to Background
        if (activityCount <= 0) {
            // Uses <= rather than == so the BACKGROUND report also fires if the count has gone
            // below zero.
            onVisibilityChanged(activity.getApplicationContext(), AppVisibility.BACKGROUND);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    protected abstract void onVisibilityChanged(Context context, AppVisibility visibility);

}
