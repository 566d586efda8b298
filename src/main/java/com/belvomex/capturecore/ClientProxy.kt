/*
 * Buffers capture notifications for one client. Events come in through enqueueEvent, or through
 * the deprecated enqueueScanObject, which converts a scan object first. Each event is turned into
 * a Notification for a handle and goes straight to the listener if one is set; otherwise it waits
 * in a blocking queue. Setting a listener hands it every queued notification in arrival order;
 * without one, a consumer can pull them with waitForScanObject instead. The proxy also keeps a
 * favorite string and asks its ProxyScopeChecker whether a device is in scope for this app id and
 * handle.
 */
package com.belvomex.capturecore

import android.util.Log

import com.belvomex.capture.Event
import com.belvomex.capture.Notification
import com.belvomex.scanapi.ISktScanDevice
import com.belvomex.scanapicore.Convert
import com.belvomex.scanapicore.TSktScanObject
import com.belvomex.utils.ErrorOrResponse
import com.belvomex.utils.ErrorOrResponse.Error
import com.belvomex.utils.ErrorOrResponse.Response

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ClientProxy(id: Int,
                  api: ISktScanDevice,
                  clientAppId: String,
                  private val scopeChecker: ProxyScopeChecker
) : BaseScanApiProxy(id, api) {

    val appId: String? = clientAppId

    /**
     * A null or empty value both count as no favorite in hasFavorite.
     */
    private var favorite: String? = null

    interface Listener {
        fun postNotification(notification: ErrorOrResponse<Long, Notification>)
    }

    var listener: Listener? = null
        set(value) {
            // Pending notifications are delivered before the new listener is stored, and setting
            // null leaves the queue untouched.
            value?.let {listener ->
                // drain pending events to that new listener
                val pending = getPendingNotifications()
                Log.i(TAG,
                        String.format("Draining %d pending notifications to the listener",
                                pending.size))
                pending.forEach { notif -> listener.postNotification(notif) }

            }
            field = value
            if (notifications.isNotEmpty()) {
                // TODO: clarify what has to be done in this case
            }
        }

    /**
     * Created without a capacity, so offer only fails once Integer.MAX_VALUE entries are waiting.
     */
    private val notifications = LinkedBlockingQueue<ErrorOrResponse<Long, Notification>>()

    private fun getPendingNotifications(): Collection<ErrorOrResponse<Long, Notification>> {
        val result = arrayListOf<ErrorOrResponse<Long, Notification>>()
        // drainTo moves every queued entry into result in FIFO order and empties the queue, apart
        // from entries offered concurrently.
        notifications.drainTo(result)
        return result
    }

    @JvmOverloads
    fun enqueueEvent(event: ErrorOrResponse<Long, Event>, handle: Int = this.handle) {
        // A Response event becomes a notification tagged with the handle, while an Error keeps its
        // code unchanged.
        val notification = when (event) {
            is Response -> {
                Response(Notification.create(handle, event.response))
            }
            is Error -> Error(event.error)
        }
        Log.d(TAG, "enqueueEvent : listener = $listener")
        listener?.let { listener ->
            listener.postNotification(notification)
        } ?: run {
            Log.d(TAG, "notifications size = ${notifications.size}")
            notifications.offer(notification)
        }
    }

    @Deprecated("")
    fun enqueueScanObject(scanObject: TSktScanObject?): Long {
        Log.d(TAG, "Enqueuing a notification")
        if (scanObject == null) {
            Log.v(TAG, "Null notification not enqueued")
            return 0
        }
        val event = Convert.toCaptureEventFromSktScan(scanObject)
        enqueueEvent(event)
        return 0
    }

    fun hasFavorite(): Boolean = favorite?.isNotEmpty() ?: false

    fun isInTheScope(guid: String?): Boolean =
            scopeChecker.isInScope(
                    appId = appId,
                    deviceGuid = guid,
                    handle = handle
            )

    override fun logApiRefIsNull() {
        Log.e(TAG, "ScanAPI has disappeared")
    }

    fun setFavorite(favorite: String?) {
        this.favorite = favorite
    }

    companion object {
        private val TAG = ClientProxy::class.java.simpleName
        /**
         * Measured in seconds by waitForScanObject.
         */
        private const val WAIT_TIMEOUT = 20
    }

    fun waitForScanObject(): ErrorOrResponse<Long, Notification> {
        return try {
            // Blocks up to 20 seconds; when nothing arrives, the null from poll becomes Error(1L),
            // the same result an interrupt gives.
            notifications.poll(WAIT_TIMEOUT.toLong(), TimeUnit.SECONDS) ?:
            Error(1L)
        } catch (e: InterruptedException) {
            // TODO implement interruption of the polling
            // for now will simply return a Error
            Error(1L)
        }
    }
}
