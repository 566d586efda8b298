package com.shopify.pos.customerview.common.internal

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.shopify.pos.customerview.common.server.ServiceNotificationDelegate

class PersistentServiceManager {

    private var isBound = false
    private var serviceConnection: ServiceConnection? = null

    fun startPersistentService(
        context: Context,
        notificationDelegate: ServiceNotificationDelegate
    ) {
        // Binding is skipped while a connection is live, so repeated calls do not start a second
        // notification.
        if (!isBound) {
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    if (service is CustomerViewService.ServiceBinder) {
                        // isBound is only set once the service actually connects; stop unbinds the
                        // pending connection either way.
                        isBound = true
                        service.startServiceNotification(notificationDelegate)
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    isBound = false
                }
            }

            context.bindService(
                Intent(context, CustomerViewService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
            // Kept so stopPersistentService can pass the same ServiceConnection to unbindService.
            serviceConnection = connection
        }
    }

    fun stopPersistentService(context: Context) {
        // Without the null check, unbinding a connection that was never bound or was already
        // unbound could throw.
        serviceConnection?.let { context.unbindService(it) }
        serviceConnection = null
        isBound = false
    }
}
