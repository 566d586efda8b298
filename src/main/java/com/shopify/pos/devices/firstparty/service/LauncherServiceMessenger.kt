/*
 * Keeps a Messenger channel from this app to the launcher app's LauncherService and posts request
 * bundles through it. Before any message can go out, bindToLauncher must be called with a Context.
 * That Context is held weakly and reused by later rebinds and restarts. While the channel is
 * unbound, sendMsg queues bundles in lastMessages and starts a bind. onServiceConnected then sends
 * REGISTER_CLIENT and flushes the queue in order. If the connection drops, a coroutine restarts
 * the launcher activity and rebinds every RETRY_TIME until outgoingServiceMessenger is set again.
 */
package com.shopify.pos.devices.firstparty.service

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import androidx.core.os.bundleOf

import bridge.shopify.pos.instrumentation.MetricName

import com.shopify.pos.instrumentation.Meter
import com.shopify.pos.instrumentation.logs.Logger

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LauncherServiceMessenger : Handler(Looper.getMainLooper()) {

    // Binding to a service requires a Context, we keep it as a weak ref
    // to avoid any issues with memory leaks
    private var context = WeakReference<Context?>(null)
    /**
     * Passed as replyTo on every outgoing Message, so the service's replies arrive in
     * handleMessage on the main looper.
     */
    private val incomingServiceMessenger = Messenger(this)
    /**
     * Null means unbound; it is set only in onServiceConnected and cleared on disconnect or
     * explicit unbind.
     */
    private var outgoingServiceMessenger: Messenger? = null
    /**
     * Holds bundles sent while unbound; every access is synchronized on this list so queueing and
     * draining cannot interleave.
     */
    private val lastMessages = mutableListOf<Bundle>()
    private var checkBindingSucceededCallback: Runnable? = null

    /**
     * Arms a watchdog on the main looper: if still unbound 5000 ms after a bind attempt, the
     * launcher activity is restarted, and onServiceConnected cancels it.
     */
    private fun checkBindingSucceeded() {
        // If we couldn't bind to the launcher, restart it (only the app, not the device)
        checkBindingSucceededCallback = object : Runnable {
            override fun run() {
                if (!isMessengerBound()) {
                    Logger.anomaly(
                        LOG_TAG,
                        "Didn't bind after ${RETRY_TIME}ms, going to force a Launcher restart"
                    )
                    restartLauncher()
                }
            }
        }
        this.postDelayed(checkBindingSucceededCallback!!, RETRY_TIME)
    }

    private fun clearOutgoingMessenger() {
        outgoingServiceMessenger = null
    }

    internal fun isMessengerBound(): Boolean = outgoingServiceMessenger != null

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity; with a cleared
     * context nothing starts and only an anomaly is logged.
     */
    internal fun restartLauncher() {
        val intent = Intent()
            .setClassName("com.shopify.boottoshopify.launcher", "com.shopify.boottoshopify.launcher.MainActivity")
            .putExtra(LAUNCHER_RECOVERY_MSG_KEY, true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.get()?.startActivity(intent) ?: Logger.anomaly(
                LOG_TAG,
                "Context is null on restartLauncher"
            )
        } catch (e: ActivityNotFoundException) {
            Logger.error(
                LOG_TAG,
                "Launcher app is missing, probably due to manual app uninstall/install on dev device",
                e
            )
        }
    }

    /**
     * Either sends immediately through the bound messenger or queues the bundle and triggers a
     * bind attempt.
     */
    private fun sendMsg(bundle: Bundle) {
        if (!isMessengerBound()) {
            Logger.error(
                LOG_TAG, "Queueing to send message to LauncherService, messenger not bound.",
                IllegalArgumentException("Queueing to send message to LauncherService, messenger not bound.")
            )
            // Boundness is rechecked inside the lock: if onServiceConnected set the messenger
            // meanwhile, nothing is added and the recursive call sends directly, so no bundle is
            // stranded in a queue that was already drained.
            val queued = synchronized(lastMessages) {
                !isMessengerBound() && lastMessages.add(bundle)
            }
            if (!queued) {
                sendMsg(bundle)
                return
            }
            context.get()?.let {
                bindToLauncher(it)
            }
            return
        } else {
            // All requests use what 0; the request type travels in the bundle under
            // SERVICE_REQUEST_KEY.
            val msg: Message = Message.obtain(null, 0)
            msg.data = bundle
            msg.replyTo = incomingServiceMessenger
            try {
                outgoingServiceMessenger?.send(msg)
            } catch (e: RemoteException) {
                Logger.error(LOG_TAG, "Failed to send message to LauncherService", e)
            }
        }
    }

    /**
     * Stores the context for later reuse by sendMsg, restartLauncher and the rebind loop, then
     * arms the 5000 ms watchdog after each bind request.
     */
    fun bindToLauncher(context: Context) {
        Logger.info(LOG_TAG, "bindToLauncher")
        this.context = WeakReference(context)
        val intent = Intent()
        intent.setClassName("com.shopify.boottoshopify.launcher", "com.shopify.boottoshopify.launcher.service.LauncherService")
        context.bindService(intent, serviceConnection, Context.BIND_IMPORTANT)
        checkBindingSucceeded()
    }

    /**
     * Replies are only logged; nothing acts on their content.
     */
    override fun handleMessage(msg: Message) {
        Logger.debug(LOG_TAG, "Received message from service; data: " + msg.data)
    }

    fun sendAnalyticsSharedData(dataAsJson: String) {
        sendMsg(
            bundleOf(
                SERVICE_REQUEST_KEY to SERVICE_ACTION_ANALYTICS_SHARED_DATA_KEY,
                SERVICE_DATA_KEY to dataAsJson,
            )
        )
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger.info(LOG_TAG, "Bound to the LauncherService")
            checkBindingSucceededCallback?.let { removeCallbacks(it) }
            // Setting the messenger and snapshotting and clearing the queue happen under the same
            // lock, so each concurrent sendMsg either lands in this snapshot or sees the channel
            // bound.
            val pending = synchronized(lastMessages) {
                outgoingServiceMessenger = Messenger(service)
                lastMessages.toList().also { lastMessages.clear() }
            }
            // REGISTER_CLIENT goes out before queued bundles, e.g. queued [A, B] are sent as
            // REGISTER_CLIENT, A, B.
            sendMsg(bundleOf(SERVICE_REQUEST_KEY to SERVICE_ACTION_REGISTER_CLIENT_KEY))
            pending.forEach { msg -> sendMsg(msg) }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger.info(LOG_TAG, "Unbound from the LauncherService.")
            Meter.counter(MetricName.BTS_LAUNCHER_DISCONNECTED).increment()
            clearOutgoingMessenger()

            // Each iteration restarts the launcher, waits 5000 ms, then rebinds, and repeats until
            // a connection is established; each rebind also posts another watchdog.
            CoroutineScope(Dispatchers.Default).launch {
                do {
                    Logger.info(LOG_TAG, "Attempting to rebind")
                    restartLauncher()
                    delay(RETRY_TIME)
                    context.get()?.let {
                        bindToLauncher(it)
                    }
                } while (!isMessengerBound())
            }
        }
    }

    /**
     * Does nothing when already unbound; UNREGISTER_CLIENT is sent while the messenger is still
     * set, and the messenger is cleared here because Android does not call onServiceDisconnected
     * on an explicit unbind.
     */
    fun unbindFromLauncher(context: Context) {
        Logger.info(LOG_TAG, "unbindFromLauncher")
        if (!isMessengerBound()) {
            return
        }
        sendMsg(bundleOf(SERVICE_REQUEST_KEY to SERVICE_ACTION_UNREGISTER_CLIENT_KEY))
        context.unbindService(serviceConnection)
        clearOutgoingMessenger()
    }

    private companion object {
        const val LOG_TAG = "MessengerModule"
        const val SERVICE_REQUEST_KEY = "serviceRequest"
        const val SERVICE_REQUEST_SOURCE_KEY = "sourcePackage"
        const val SERVICE_ACTION_ANALYTICS_SHARED_DATA_KEY = "ANALYTICS_SHARED_DATA"
        const val SERVICE_ACTION_LAUNCH_SETTINGS_KEY = "MODE_SWITCH_LAUNCH_SETTINGS"
        const val SERVICE_ACTION_REGISTER_CLIENT_KEY = "REGISTER_CLIENT"
        const val SERVICE_ACTION_UNREGISTER_CLIENT_KEY = "UNREGISTER_CLIENT"
        const val SERVICE_DATA_KEY = "DATA"
        const val LAUNCHER_RECOVERY_MSG_KEY = "fromRecoveryOperation"
        /**
         * Milliseconds; used both as the watchdog delay and as the pause between rebind attempts.
         */
        const val RETRY_TIME = 5000L
    }
}
