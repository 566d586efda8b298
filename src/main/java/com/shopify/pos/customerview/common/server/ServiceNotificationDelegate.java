/*
 * Supplies the Notification and the id that an Android foreground service needs while it runs.
 */
package com.shopify.pos.customerview.common.server;

import android.app.Notification;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ServiceNotificationDelegate {

    @NotNull
    public Notification createForegroundServiceActiveNotification(@NotNull Context context);

    public int getForegroundServiceNotificationId();

}
