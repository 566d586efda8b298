// Stand-in for the first-party launcher app's LauncherService (the launcher is another app, absent
// here). It speaks the Messenger protocol LauncherServiceMessenger uses: each message's data holds
// "serviceRequest" (REGISTER_CLIENT, UNREGISTER_CLIENT or ANALYTICS_SHARED_DATA with "DATA").
// It keeps the registered clients and the last analytics data, and, like the launcher's heartbeat,
// asks a newly registered client for its device inventory (UPDATE_DEVICE_INVENTORY_ACTION broadcast).
// The host binds it with Robolectric (ShadowApplication.setComponentNameAndServiceForBindService).
package com.shopify.boottoshopify.launcher.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger

class LauncherService : Service() {
    companion object {
        const val PACKAGE = "com.shopify.boottoshopify.launcher"
        const val UPDATE_DEVICE_INVENTORY_ACTION = "com.shopify.boottoshopify.UPDATE_DEVICE_INVENTORY_ACTION"
        private const val SERVICE_REQUEST_KEY = "serviceRequest"
        private const val SERVICE_DATA_KEY = "DATA"
    }

    val clients = mutableListOf<Messenger>()

    /** The JSON last sent with ANALYTICS_SHARED_DATA; null until one arrives. */
    var analyticsSharedData: String? = null
        private set

    private val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.data.getString(SERVICE_REQUEST_KEY)) {
                "REGISTER_CLIENT" -> msg.replyTo?.let {
                    clients.add(it)
                    sendBroadcast(Intent(UPDATE_DEVICE_INVENTORY_ACTION))
                }
                "UNREGISTER_CLIENT" -> clients.remove(msg.replyTo)
                "ANALYTICS_SHARED_DATA" -> analyticsSharedData = msg.data.getString(SERVICE_DATA_KEY)
            }
        }
    })

    override fun onBind(intent: Intent?): IBinder = messenger.binder
}
