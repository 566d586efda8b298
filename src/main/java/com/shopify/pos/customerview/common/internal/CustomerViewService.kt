/*
 * Runs a sticky Android service that enters the foreground once a bound client supplies a
 * notification delegate. onBind returns a ServiceBinder that holds the service only weakly.
 * Calling its startServiceNotification stores the delegate, then asks the delegate for a
 * notification. If that notification is non-null, the service starts in the foreground with it.
 */
package com.shopify.pos.customerview.common.internal

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.shopify.pos.customerview.common.server.ServiceNotificationDelegate
import java.lang.ref.WeakReference

class CustomerViewService(
    val name: String = "CustomerViewService"
) : Service() {
    private var notificationDelegate: ServiceNotificationDelegate? = null

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY
    }

    class ServiceBinder(
        service: CustomerViewService
    ) : Binder() {

        private val service = WeakReference(service)

        fun startServiceNotification(notificationDelegate: ServiceNotificationDelegate) {
            // The delegate is stored first because showServerActiveNotification reads it. Both
            // calls do nothing once the service has been collected.
            service.get()?.notificationDelegate = notificationDelegate
            service.get()?.showServerActiveNotification()
        }
    }

    /**
     * Built once per service instance, so every bind returns this same binder.
     */
    private val binder = ServiceBinder(this)

    private fun stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and above
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }

        stopSelf()
    }

    private fun showServerActiveNotification() {
        notificationDelegate?.let { serviceNotificationDelegate ->
            serviceNotificationDelegate.createForegroundServiceActiveNotification(this)?.let {
                // If the delegate gives no ID, 1001 is used.
                startForeground(
                    notificationDelegate?.foregroundServiceNotificationId ?: DEFAULT_FOREGROUND_SERVICE_NOTIFICATION_ID,
                    it
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_FOREGROUND_SERVICE_NOTIFICATION_ID = 1001
    }
}
