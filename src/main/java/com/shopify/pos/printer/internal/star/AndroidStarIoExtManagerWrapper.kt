/*
 * Wraps a Star Micronics StarIoExtManager so callers can connect, disconnect and swap its status
 * listener from coroutines. initialize builds the manager through an injectable provider and
 * derives the status and connection listeners from the caller's StarConnectionStatusListener.
 * connect, unlock, lock and the Bluetooth notifications then reuse those stored listeners. One
 * Mutex serializes every listener change and every sequential connect or disconnect. Connect and
 * disconnect suspend until the SDK callback reports the matching event.
 */
package com.shopify.pos.printer.internal.star

import android.content.Context
import com.starmicronics.starioextension.IConnectionCallback
import com.starmicronics.starioextension.StarIoExtManager
import com.starmicronics.starioextension.StarIoExtManagerListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

@Suppress("LongParameterList")
internal class AndroidStarIoExtManagerWrapper(
    private val context: Context,
    private val portInfo: PortInfo,
    private val starIoExtManagerProvider: (Context, Int, PortInfo) -> StarIoExtManager = defaultManagerProvider,
    private val starStatusUpdateListenerProvider: (
        StarConnectionStatusListener
    ) -> StarIoExtManagerListener = defaultStarStatusUpdateListenerProvider,
    private val starConnectionStatusListenerProvider: (
        StarConnectionStatusListener
    ) -> IConnectionCallback = defaultStarConnectionStatusListenerProvider
) : StarIoExtManagerWrapper {
    /**
     * Null until initialize finishes, so every ?. call here skips the SDK before then.
     */
    private var starIoExtManager: StarIoExtManager? = null
    /**
     * Set only in initializeListener's non-null branch, together with connectionStatusListener;
     * connect, unlock and notifyBtOffline reuse both.
     */
    private lateinit var statusUpdateListener: StarIoExtManagerListener
    private lateinit var connectionStatusListener: IConnectionCallback
    /**
     * Shared by setListener, connect and disconnect so these SDK calls never overlap; Mutex is not
     * reentrant, so a guarded block must not call another guarded helper.
     */
    private val mutex = Mutex()

    override suspend fun initialize(
        portAddressSuffixSize: Int,
        statusListener: StarConnectionStatusListener
    ) {
        // The suffix size is handed to the provider unchanged, along with context and portInfo.
        val manager = starIoExtManagerProvider(context, portAddressSuffixSize, portInfo)
        initializeListener(manager, statusListener)
        // Assigned last, so other methods see the manager only after its listener is attached.
        starIoExtManager = manager
    }

    override fun destroy() {
        // The listener is detached before disconnecting, so no status callbacks arrive during
        // teardown. This disconnect is neither awaited nor mutex-guarded.
        starIoExtManager?.setListener(null)
        starIoExtManager?.disconnect(connectionStatusListener)
    }

    override suspend fun connect() {
        // The listener is attached before connecting, so status events raised while connecting are
        // delivered.
        starIoExtManager?.run { setStatusUpdateListener(this, statusUpdateListener) }
        starIoExtManager?.run { connectSequentially(this, connectionStatusListener) }
    }

    override suspend fun lock() {
        // Reverse order of unlock: the disconnect completes first, then the listener is cleared.
        starIoExtManager?.run { disconnectSequentially(this, connectionStatusListener) }
        starIoExtManager?.run { setStatusUpdateListener(this, null) }
    }

    /**
     * disconnect and destroy behave identically.
     */
    override fun disconnect() = destroy()

    override suspend fun unlock() {
        starIoExtManager?.run { setStatusUpdateListener(this, statusUpdateListener) }
        starIoExtManager?.run { connectSequentially(this, connectionStatusListener) }
    }

    override suspend fun notifyBtOnline() {
        connect()
    }

    override suspend fun notifyBtOffline() {
        // Reports the barcode reader and printer as offline itself, before the SDK listener is
        // detached below.
        statusUpdateListener.onBarcodeReaderDisconnect()
        statusUpdateListener.onPrinterOffline()
        starIoExtManager?.run { setStatusUpdateListener(this, null) }
        starIoExtManager?.run { disconnectSequentially(this, connectionStatusListener) }
    }

    override fun getPort() = starIoExtManager?.port?.let { StarPort(it) }

    /**
     * A null manager or a null paper status yields Unknown.
     */
    override fun getPaperStatus() = starIoExtManager?.printerPaperReadyStatus?.let {
        toDomainPrinterPaperStatus(it)
    } ?: StarIoExtManagerWrapper.PrinterPaperStatus.Unknown

    private suspend fun initializeListener(
        starIoExtManager: StarIoExtManager,
        statusListener: StarConnectionStatusListener?
    ) {
        if (statusListener == null) {
            setStatusUpdateListener(starIoExtManager, null)
        } else {
            statusUpdateListener = starStatusUpdateListenerProvider(statusListener)
            connectionStatusListener = starConnectionStatusListenerProvider(statusListener)
            setStatusUpdateListener(starIoExtManager, statusUpdateListener)
        }
    }

    private suspend fun setStatusUpdateListener(
        starIoExtManager: StarIoExtManager,
        listener: StarIoExtManagerListener?
    ) {
        mutex.withLock {
            starIoExtManager.setListener(listener)
        }
    }

    private suspend fun connectSequentially(
        starIoExtManager: StarIoExtManager,
        listener: IConnectionCallback,
    ) {
        mutex.withLock {
            // Resumes only on onConnected. onDisconnected is forwarded but does not resume, so the
            // mutex stays held until a connect result arrives.
            suspendCancellableCoroutine { continuation ->
                starIoExtManager.connect(object : IConnectionCallback {
                    override fun onConnected(result: IConnectionCallback.ConnectResult?) {
                        listener.onConnected(result)
                        continuation.resume(Unit)
                    }

                    override fun onDisconnected() {
                        listener.onDisconnected()
                    }
                })
            }
        }
    }

    private suspend fun disconnectSequentially(
        starIoExtManager: StarIoExtManager,
        listener: IConnectionCallback,
    ) {
        mutex.withLock {
            // Mirror of connectSequentially: resumes only on onDisconnected, while onConnected is
            // merely forwarded.
            suspendCancellableCoroutine { continuation ->
                starIoExtManager.disconnect(object : IConnectionCallback {
                    override fun onConnected(result: IConnectionCallback.ConnectResult?) {
                        listener.onConnected(result)
                    }

                    override fun onDisconnected() {
                        listener.onDisconnected()
                        continuation.resume(Unit)
                    }
                })
            }
        }
    }

    /**
     * Any SDK status other than Ready, NearEmpty and Empty maps to Unknown.
     */
    private fun toDomainPrinterPaperStatus(status: StarIoExtManager.PrinterPaperStatus) =
        when (status) {
            StarIoExtManager.PrinterPaperStatus.Ready -> StarIoExtManagerWrapper.PrinterPaperStatus.Ready
            StarIoExtManager.PrinterPaperStatus.NearEmpty -> StarIoExtManagerWrapper.PrinterPaperStatus.NearEmpty
            StarIoExtManager.PrinterPaperStatus.Empty -> StarIoExtManagerWrapper.PrinterPaperStatus.Empty
            else -> StarIoExtManagerWrapper.PrinterPaperStatus.Unknown
        }
}
