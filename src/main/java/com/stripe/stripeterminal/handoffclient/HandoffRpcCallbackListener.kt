/*
 * Receives update callbacks from the handoff reader and passes the reader state they carry to
 * terminal status, offline stats, reader event and activation components. onUpdate accepts either
 * an RpcRequest envelope or a bare legacy OnReaderUpdate, and both paths end in
 * process(OnReaderUpdate). That method hands the work to a coroutine and returns at once, so the
 * reply is sent before any listener has run. activateJob is state shared across callbacks, and it
 * keeps repeated activation requests from overlapping.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.jvmcore.logging.terminal.log.Log
import com.stripe.jvmcore.offlinemode.readerevent.ReaderEventContracts
import com.stripe.jvmcore.offlinemode.repositories.OfflineStatusDetailsListener
import com.stripe.proto.api.sdk.OnReaderUpdate
import com.stripe.proto.api.sdk.TerminalHeartbeatResponse
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ReaderActivator
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString

/**
 * Handles callbacks from the Handoff Reader.
 */
internal class HandoffRpcCallbackListener(
    dispatcher: CoroutineDispatcher,
    private val terminalStatusManager: TerminalStatusManager,
    private val offlineStatusDetailsListener: OfflineStatusDetailsListener,
    private val logger: Log,
    private val readerEventListener: ReaderEventContracts.Listener,
    private val readerActivator: ReaderActivator,
) : AidlRpcUpdateListener.Stub() {
    /**
     * SupervisorJob keeps a failed update or activation from cancelling the scope, so later
     * callbacks can still start work on the injected dispatcher.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Holds the most recent reader activation; it is checked before launching another one, so
     * repeated REQUIRED token statuses start at most one activation at a time.
     */
    private var activateJob: Job? = null

    override fun onUpdate(rpcContent: ByteArray?): ByteArray =
        if (rpcContent == null) {
            byteArrayOf()
        } else {
            // An IOException sends the payload to the catch block, which decodes the whole payload
            // again as a bare OnReaderUpdate. This happens when the envelope is malformed, when
            // its content is empty, or when handling its content fails.
            try {
                RpcRequest.ADAPTER.decode(rpcContent).takeIf {
                    // An empty request body means the payload is a legacy OnReaderUpdate message.
                    it.content.size != 0
                }?.let {
                    logger.i("Handoff client received RPC Request callback")
                    process(it)
                } ?: throw IOException("Empty request body")
            } catch (e: IOException) {
                logger.i("Handoff client received Legacy callback")
                process(OnReaderUpdate.ADAPTER.decode(rpcContent))
            }
        }

    /**
     * Only the OnReaderUpdate method is handled: it replies RPC_OK with the request id echoed and
     * the result of process(OnReaderUpdate) as content, which is an empty body.
     */
    private fun process(rpcRequest: RpcRequest): ByteArray =
        when (rpcRequest.method) {
            "OnReaderUpdate" ->
                RpcResponse(
                    request_id = rpcRequest.id,
                    rpc_error_code = RpcEC.RPC_OK,
                    content = process(OnReaderUpdate.ADAPTER.decode(rpcRequest.content)).toByteString(),
                    application_error_code = ApplicationEC.OK
                )
            else -> {
                // Any other method is logged and answered with BAD_REQUEST, the same request id
                // and no content.
                logger.e("Unknown RPC callback: ${rpcRequest.method}")
                RpcResponse(
                    request_id = rpcRequest.id,
                    rpc_error_code = RpcEC.BAD_REQUEST
                )
            }
        }.encode()

    private fun process(onReaderUpdate: OnReaderUpdate): ByteArray =
        coroutineScope.async {
            val cardStatus = onReaderUpdate.card_status_changed?.card_status
            // When card_status_changed is absent the status is null, so that case also takes the
            // warning branch.
            when (cardStatus) {
                OnReaderUpdate.OnCardStatusChanged.CardStatus.CARD_INSERTED ->
                    terminalStatusManager.reportReaderEvent(ReaderEvent.CARD_INSERTED)
                OnReaderUpdate.OnCardStatusChanged.CardStatus.CARD_REMOVED ->
                    terminalStatusManager.reportReaderEvent(ReaderEvent.CARD_REMOVED)
                else ->
                    logger.w("encountered unknown card status $cardStatus")
            }

            onReaderUpdate.offline_status_details_changed?.also {
                offlineStatusDetailsListener.saveStats(it.offline_stats, it.network_status)
            }

            onReaderUpdate.reader_event?.let { readerEventListener.onReaderEvent(it) }

            onReaderUpdate.token_status_changed?.also {
                if (it.token_status == TerminalHeartbeatResponse.ConnectionTokenStatus.REQUIRED) {
                    // isActive != true covers both a missing job and a finished one, so a new
                    // activation is launched only when none is running.
                    if (activateJob?.isActive != true) {
                        activateJob =
                            coroutineScope.launch {
                                terminalStatusManager.connectedReader?.let { reader ->
                                    readerActivator.activateReader(reader)
                                }
                            }
                    }
                }
            }
        }.let { byteArrayOf() }
}
