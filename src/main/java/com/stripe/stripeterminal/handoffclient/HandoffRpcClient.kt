/*
 * Wraps an AidlWireClient for the handoff reader's AIDL service: binding and unbinding, sending
 * requests, and setting or clearing update listeners, each keyed by a service descriptor. Each
 * call passes through withTranslatedExceptions, so callers see TerminalException rather than
 * AidlRpcException. bindToService returns a Closeable that unbinds, which lets callers tie the
 * binding's lifetime to that handle.
 */
package com.stripe.stripeterminal.handoffclient

import androidx.annotation.VisibleForTesting
import com.squareup.wire.Message
import com.stripe.core.aidlrpc.AidlRpcErrorCode
import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.jvmcore.logging.terminal.log.Log
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.wirecrpc.AidlWireClient
import java.io.Closeable

/**
 * Forwards requests to a [AidlWireClient], translating errors into [TerminalException]s.
 */
internal class HandoffRpcClient(
    private val readerAidlWireClient: AidlWireClient,
    private val logger: Log
) {

    fun bindToService(aidlServer: AidlServers): Closeable {
        logger.d("bindToService", "aidlServer" to aidlServer)
        withTranslatedExceptions {
            // The intent action is fixed, and only the package and class names come from the
            // chosen server.
            readerAidlWireClient.bindToService(
                actionName = "com.stripe.stripeterminal.handoffclient.RPC_REQUEST",
                packageName = aidlServer.packageName,
                className = aidlServer.className
            )
        }
        // Closing the returned handle calls unbindFromService, so close can also throw the
        // translated TerminalException.
        return Closeable { unbindFromService() }
    }

    fun clearUpdateListener(service: AidlServices) {
        withTranslatedExceptions {
            readerAidlWireClient.clearUpdateListener(service.descriptor)
        }
    }

    fun makeRequest(
        service: AidlServices,
        method: String,
        message: Message<*, *>,
        listener: AidlRpcListener
    ) {
        withTranslatedExceptions {
            readerAidlWireClient.makeRequest(
                serviceDescriptor = service.descriptor,
                method = method,
                request = message,
                listener = listener
            )
        }
    }

    fun setUpdateListener(service: AidlServices, listener: AidlRpcUpdateListener) {
        withTranslatedExceptions {
            readerAidlWireClient.setUpdateListener(
                serviceDescriptor = service.descriptor,
                listener = listener
            )
        }
    }

    fun unbindFromService() {
        logger.d("unbindFromService")
        withTranslatedExceptions {
            readerAidlWireClient.unbindFromService()
        }
    }

    /**
     * Rethrows AidlRpcException as TerminalException with UNEXPECTED_SDK_ERROR and keeps the
     * original exception as the cause. Any other exception passes through unchanged.
     */
    @VisibleForTesting
    fun withTranslatedExceptions(block: () -> Unit) {
        try {
            block()
        } catch (e: AidlRpcException) {
            // The when is used as an expression, so it must cover every error code. Only the
            // message differs between branches; for example, REQUEST_FAILURE becomes "Failed to
            // send request to handoff reader".
            throw when (e.errorCode) {
                AidlRpcErrorCode.CONNECTION_FAILURE ->
                    TerminalException(
                        TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Failed to connect to handoff reader",
                        e
                    )
                AidlRpcErrorCode.UNEXPECTED_DISCONNECT ->
                    TerminalException(
                        TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Service unexpectedly disconnected",
                        e
                    )
                AidlRpcErrorCode.REQUEST_FAILURE ->
                    TerminalException(
                        TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Failed to send request to handoff reader",
                        e
                    )
            }
        }
    }
}
