package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.Reader
import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.runBlocking

/**
 * Bbpos-specific code paths.
 */
internal abstract class BbposAdapterLegacy {

    /**
     * Requests the battery info from the BBPOS reader and completes with the first value reported.
     * The request is only sent once the card status allows it.
     */
    inner class RequestReaderBatteryInfoOperation : Adapter.ReaderOperation<ReaderBatteryInfo>() {
        override fun execute() {
            runBlocking {
                val readerBatteryInfo = callbackFlow<ReaderBatteryInfo> {
                    // Wait until the card status allows a battery info request before
                    // asking the reader for it.
                    val statusAdapter = emvTransactionListener.cardStatusObservable.asFlow()
                    // Suspends until a card status passes the filter; the battery request below is
                    // not sent before then, however long the reader takes.
                    statusAdapter.first { readerBatteryInfoCardStatusFilter(it) }

                    val subscription = readerStatusListener.readerBatteryInfoObservable
                        .subscribe {
                            // The value is sent before close(), so first() receives it rather than
                            // failing on a closed, empty flow.
                            trySendBlocking(it)
                            close()
                        }

                    val exceptionSubscription = readerStatusListener.readerExceptionObservable
                        .subscribe {
                            // Closing with the reader exception makes first() throw it, so set()
                            // is never reached on that path.
                            close(it)
                        }

                    // Retry the request while the reader reports itself as busy.
                    val deviceBusySubscription = readerStatusListener.readerDeviceBusyObservable
                        .subscribe {
                            // Only re-requests while the producer scope is active, so a busy
                            // signal arriving after the result or a failure triggers no further
                            // request.
                            if (isActive) {
                                readerInfoController.requestReaderBatteryInfo()
                            }
                        }

                    readerInfoController.requestReaderBatteryInfo()

                    // Listeners are disposed only when the flow closes: after the first battery
                    // value, on a reader exception, or when the collector cancels.
                    awaitClose {
                        subscription.dispose()
                        exceptionSubscription.dispose()
                        deviceBusySubscription.dispose()
                    }
                }.first()

                // Complete the operation with the result.
                set(readerBatteryInfo)
            }
        }
    }

    /**
     * Starts a reader session on the given [hardwareReader]. A failure to initialize the
     * session is reported as a [TerminalException].
     */
    inner class StartSessionOperation : Adapter.ReaderOperation<Unit>() {
        fun execute(hardwareReader: Reader) {
            runBlocking {
                startSession(hardwareReader)
                    .catch {
                        setException(
                            TerminalException(
                                TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                                "Session initialization failed: ${it.message}"
                            )
                        )
                    }
                    .firstOrNull()
                // Runs on both success and failure, so the operation is always ended and state
                // updated; set(Unit) follows even after setException.
                connectionManager.endOperation()
                update()
                set(Unit)
            }
        }

        /**
         * Starts a session on [reader]. The returned flow emits once the session is initialized
         * and is cancelled if the reader reports a session exception.
         */
        suspend fun startSession(reader: Reader): Flow<Unit> = callbackFlow {
            // Subscriptions are made before connectionManager.startSession so an immediate
            // initialized or exception event is not missed.
            val successSubscription = readerStatusListener.sessionInitializedObservable.subscribe {
                trySendBlocking(Unit)
                close()
            }

            val errorSubscription = readerStatusListener.sessionExceptionObservable.subscribe {
                // Cancelling with the session exception as cause surfaces it to catch in execute
                // as a TerminalException.
                cancel(CancellationException(it.message, it))
            }

            connectionManager.startSession(reader)
            update()

            awaitClose {
                successSubscription.dispose()
                errorSubscription.dispose()
            }
        }
    }
}
