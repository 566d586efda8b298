/*
 * Carries property get and set requests to a client as JSON-RPC requests. getScanApi hands out a
 * ReRouteRequest, whose GetProperty and SetProperty calls become PropertyRequests in
 * enqueueTroyProperty. enqueueProperty numbers those requests, and enqueueRequest then posts them
 * to the listener or queues them when none is set. Troy notifications take the same path through
 * enqueueTroyEvent. Queued requests are drained to a newly set listener or polled with a 20-second
 * timeout. Responses passed to addResponse are forwarded to the CommandQueueInterface once
 * setCommandQueueInterface has supplied one. setClientAppId replaces the app id for just the next
 * property request.
 */
package com.belvomex.capturecore

import android.util.Log

import com.belvomex.capture.TroyNotification
import com.belvomex.capture.jrpc.RpcRequest
import com.belvomex.capture.troy.ExtensionScope
import com.belvomex.capture.troy.PropertyRequest
import com.belvomex.helpers.JsonObjectWrapper
import com.belvomex.scanapi.ISktScanDevice
import com.belvomex.scanapi.ISktScanObject
import com.belvomex.scanapicore.Convert
import com.belvomex.scanapicore.TSktScanObject
import com.belvomex.utils.ErrorOrResponse
import com.belvomex.utils.ErrorOrResponse.Error
import com.belvomex.utils.ErrorOrResponse.Response

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ReverseClientProxy(handle: Int,
                         api : ISktScanDevice,
                         clientAppId: String,
                         val captureHandle: Int,
                         val scope : ExtensionScope,
                         val propertyIds: ArrayList<Int>
) : BaseScanApiProxy(handle, api) {

    /**
     * The app id a request uses when no one-shot override is pending.
     */
    val appId: String = clientAppId

    // app id used for the next property request only
    private var clientAppId: String? = null

    /**
     * Built around this proxy so that scan API calls made on it come back into
     * enqueueTroyProperty.
     */
    private val reRouteRequest = ReRouteRequest(this)

    interface Listener {
        fun postProperty(property: ErrorOrResponse<Long, RpcRequest>)
    }
    /**
     * Last JSON-RPC id handed out; enqueueProperty keeps ids in the range 1 to 1000.
     */
    private var jsonRpcId = 0

    var listener: ReverseClientProxy.Listener? = null
        set(value) {
            // Pending requests are delivered before the new listener is stored, and setting null
            // leaves the queue untouched.
            value?.let {listener ->
                // drain pending events to that new listener
                val pending = getPendingPropertiesOrNotifications()
                Log.i(TAG,
                        String.format("Draining %d pending notifications to the listener",
                                pending.size))
                pending.forEach { notif -> listener.postProperty(notif) }

            }
            field = value
            if (propertiesOrNotificationToSend.isNotEmpty()) {
                // TODO: clarify what has to be done in this case
            }
        }

    /**
     * Unbounded queue of requests waiting for a listener or a poll.
     */
    private val propertiesOrNotificationToSend = LinkedBlockingQueue<ErrorOrResponse<Long, RpcRequest>>()

    private fun getPendingPropertiesOrNotifications(): Collection<ErrorOrResponse<Long, RpcRequest>> {
        val result = arrayListOf<ErrorOrResponse<Long, RpcRequest>>()
        propertiesOrNotificationToSend.drainTo(result)
        return result
    }

    private var commandQueue:CommandQueueInterface? = null

    fun addResponse(scanObject: ISktScanObject) : Long {
        // The object must be a TSktScanObject or the cast throws; with no command queue set, the
        // response is dropped, and 0 is returned either way.
        commandQueue?.receivePropertyResponse(scanObject as TSktScanObject)
        return 0
    }

    @JvmOverloads
    fun enqueueProperty(get: Boolean, propertyRequest: PropertyRequest) {
        // Wraps after 1000: an id of 999 increments to 1000, and the next call resets to 0 and
        // increments to 1.
        if ( jsonRpcId > 999 ){
            jsonRpcId = 0
        }
        val request = RpcRequest.Builder()
                .setId(++jsonRpcId)
                .setMethod( if (get) "troygetpropertyrequest" else "troysetpropertyrequest")
                .setParams(JsonObjectWrapper(propertyRequest.toJsonObject()))
                .build()

        enqueueRequest(request)
    }

    fun enqueueRequest(request: RpcRequest) {
        // Entries from this path are always Response wrappers.
        val response = Response(request)

        Log.d(TAG, "enqueueEvent : listener = $listener")
        listener?.let { listener ->
            listener.postProperty(response)
        } ?: run {
            Log.d(TAG, "properties to send size = ${propertiesOrNotificationToSend.size}")
            propertiesOrNotificationToSend.offer(response)
        }
    }

    fun enqueueTroyEvent(event: TroyNotification) {
        // The notification builds its own RpcRequest, which then follows the same
        // listener-or-queue path as property requests.
        val request = event.createRpcRequest()
        enqueueRequest( request)
    }

    fun enqueueTroyProperty(get: Boolean, handle : Int ,scanObject: TSktScanObject?): Long {

        Log.d(TAG, "Enqueuing a property")
        // A null scan object returns 0 before the override below is cleared, so a pending
        // setClientAppId value survives.
        val scanObj = scanObject ?: run {
            Log.v(TAG, "Null notification not enqueued")
            return 0
        }

        // A handle of 0 means this proxy's own handle, and ReRouteRequest always passes 0.
        val clientHandle = if (handle == 0 ) this.handle else handle

        // The override is used once: after setClientAppId("A"), the next request carries "A" and
        // later ones carry appId.
        val id = if ( clientAppId == null ) appId else clientAppId

        clientAppId = null
        val property = Convert.toCaptureFromSktScan( scanObj.property )


        val propertyRequest = PropertyRequest.Builder()
                .setProperty( property )
                .setAppId( id )
                .setHandle( clientHandle )
                .build()

        enqueueProperty( get, propertyRequest)

        return 0
    }

    /**
     * Returns the rerouting adapter in place of the api given to the constructor.
     */
    override fun getScanApi(): ISktScanDevice? {
        return reRouteRequest
    }

    override fun logApiRefIsNull() {
        Log.e(TAG, "ScanAPI has disappeared")
    }

    /**
     * Used by the next enqueueTroyProperty call that receives a non-null scan object.
     */
    fun setClientAppId(appId: String) {
        clientAppId = appId
    }

    fun setCommandQueueInterface(commandQueue: CommandQueueInterface) {
        this.commandQueue = commandQueue
    }

    companion object {
        private val TAG = ReverseClientProxy::class.java.simpleName
        private const val WAIT_TIMEOUT = 20
    }

    fun waitForPropertyResponse(handle: Int) : ErrorOrResponse<Long, ISktScanObject> {
        // no waiting is done, an error is always returned
        return Error(-32L)
    }

    fun waitForScanObject(): ErrorOrResponse<Long, RpcRequest> {
        return try {
            // Waits up to 20 seconds and maps both the timeout and an interrupt to Error(1L).
            propertiesOrNotificationToSend.poll(WAIT_TIMEOUT.toLong(), TimeUnit.SECONDS) ?:
            Error(1L)
        } catch (e: InterruptedException) {
            // TODO implement interruption of the polling
            // for now will simply return an error
            Error(1L)
        }
    }

    /**
     * GetProperty and SetProperty require TSktScanObject arguments, and Open and Close do nothing
     * and return 0.
     */
    class ReRouteRequest( var reverseClient : ReverseClientProxy) : ISktScanDevice {
        override fun GetProperty(ScanObj: ISktScanObject): Long {
            return reverseClient.enqueueTroyProperty( true, 0,  ScanObj as TSktScanObject)
        }

        override fun SetProperty(ScanObj: ISktScanObject): Long {
            return reverseClient.enqueueTroyProperty( false, 0, ScanObj as TSktScanObject)
        }

        override fun Open(strDevice: String?): Long {
            return 0L
        }

        override fun Close(): Long {
            return 0L
        }
    }
}
