package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.repository.classic.TransactionSignatureRepository
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val LOG_TAG = "SignatureUploadQueue"

internal class SignatureUploadQueueImpl(
    private val networkManager: NetworkManager,
    private val repository: TransactionSignatureRepository,
    private val fileSystem: FileSystem,
    mainCoroutineDispatcher: CoroutineDispatcher,
    backgroundDispatcher: CoroutineDispatcher,
) : SignatureUploadQueue {

    private val scope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())

    private val persistenceService = SignatureUploadPersistenceService(
        fileSystem = fileSystem,
        backgroundDispatcher = backgroundDispatcher
    )
    private var workerJob: Job? = null
    private val restored = atomic(false)
    private val workerJobMutex = Mutex()
    /**
     * The unlimited capacity means trySend only fails once the channel is closed, so queueing
     * never waits for the worker.
     */
    private val requestsToProcess = Channel<UploadRequest>(capacity = Channel.UNLIMITED)
    private val onUploadSignatureCallbacks = atomic(listOf<(transactionId: String, signature: String) -> Unit>())

    override fun start() {
        // ensure the queue is restored only once
        if (restored.compareAndSet(false, true)) {
            scope.launch {
                val signatures = persistenceService.restore()
                Logger.info(LOG_TAG, "Queueing `${signatures.size}` signatures to upload")
                signatures.forEach {
                    requestsToProcess.safeTrySend(it)
                }
            }
        }

        scope.launch {
            // The mutex serialises start, stop and release, so a worker is never launched while
            // another is still being cancelled.
            workerJobMutex.withLock {
                // start the queue worker if it is not working yet
                if (workerJob == null) {
                    Logger.info(LOG_TAG, "Starting checkout upload signature queue worker")
                    workerJob = scope.launch {
                        // The supervisorScope keeps one failed upload from cancelling the loop or
                        // the other uploads running beside it.
                        supervisorScope {
                            // we block here and wait for a request/job that we process in parallel
                            for (request in requestsToProcess) {
                                // processRequestAsync is responsible for re-trying until the upload is finished
                                processRequestAsync(this, request)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun stop() {
        scope.launch {
            workerJobMutex.withLock {
                Logger.info(LOG_TAG, "Stopping checkout upload signature queue worker")

                // stop the queue worker and wait until it is stopped
                workerJob?.cancelAndJoin()
                // Clearing the job lets a later start launch a new worker that reads from the same
                // channel, so requests not yet taken survive the stop.
                workerJob = null
            }
        }
    }

    override fun release(clearData: Boolean) {
        scope.launch {
            workerJobMutex.withLock {
                Logger.info(LOG_TAG, "Stopping checkout upload signature queue worker")

                // stop the queue worker and wait until it is stopped
                workerJob?.cancelAndJoin()
                workerJob = null

                if (clearData) {
                    Logger.info(LOG_TAG, "Clearing all persisted checkout signatures")
                    persistenceService.clear()
                }

                // Cancelling the scope is final; anything launched on it afterwards, by start or
                // add, never runs.
                scope.cancel()
            }
        }
    }

    override fun addUploadSignatureCallback(callback: (transactionId: String, signature: String) -> Unit) {
        // The list is replaced as a whole under atomic update, so notify can iterate a snapshot
        // while callbacks are added or removed.
        onUploadSignatureCallbacks.update { callbacks ->
            if (callbacks.contains(callback)) {
                callbacks
            } else {
                callbacks + callback
            }
        }
    }

    override fun removeUploadSignatureCallback(callback: (transactionId: String, signature: String) -> Unit) {
        onUploadSignatureCallbacks.update { callbacks ->
            callbacks - callback
        }
    }

    override fun add(
        signature: File<*>,
        transactionId: String
    ) {
        scope.launch {
            prepareUploadRequest(signature, transactionId).onSuccess {
                Logger.info(LOG_TAG, "Queueing checkout signature to upload")
                requestsToProcess.safeTrySend(it)
            }
        }
    }

    private suspend fun prepareUploadRequest(
        file: File<*>,
        transactionId: String
    ): Result<UploadRequest, CheckoutError> {
        val uploadRequest: Result<UploadRequest, CheckoutError> = when (val signature = file.readSignature()) {
            is Result.Success -> Result.Success(
                value = UploadRequest(
                    transactionId = transactionId,
                    signature = signature.value
                )
            )

            is Result.Error -> Result.Error(signature.error)
        }
        return uploadRequest.also {
            // add the request to the persistence, to not lose it
            // during app re-launch
            (it as? Result.Success)?.value?.let { request ->
                try {
                    // all errors are ignored, since it is not a critical part
                    persistenceService.save(request)
                    file.deleteQuietly()
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Failed to persist upload checkout signature request", e)
                }
            }
        }
    }

    /**
     * Uploads the request, retrying with a growing delay on network errors,
     * and removes it from the persistence once it succeeded or failed for good.
     */
    private fun processRequestAsync(
        scope: CoroutineScope,
        request: UploadRequest
    ) {
        // Each request runs in its own child coroutine, so one long back-off never holds back the
        // requests queued after it.
        scope.launch {
            // assume the request is immediate/no delay for the first attempt
            var delaySeconds: Long = 0
            do {
                // if the delay was returned, this should be a network issue,
                // or any other transient, so we suspend
                // until we get a required signal to continue,
                // or delay with back-off
                when (val result = send(request, delaySeconds)) {
                    is UploadResult.Error -> break
                    is UploadResult.Retry -> delaySeconds = result.delay // wait for `delaySeconds`
                    is UploadResult.Success -> break  // the signature logic is successful
                }
            } while (true)
            // the following logic is applied for the `Success` and `Error` types
            // only, since the failing signature is no longer possible to process
            persistenceService.delete(request)
        }
    }

    /**
     * Waits for the network or the given delay in milliseconds, uploads the signature
     * and returns whether it succeeded, failed for good or should be retried.
     */
    private suspend fun send(
        request: UploadRequest,
        delaySeconds: Long
    ): UploadResult {
        Logger.debug(LOG_TAG, "Upload signature for transaction: `${request.transactionId}`, in `$delaySeconds ms`")

        // we always suspend until we are back online
        if (networkManager.isNetworkOffline()) {
            networkManager.suspendUntilNetworkOnline()
        } else {
            // introduce a delay if required for a next attempt to upload an image
            if (delaySeconds > 0) {
                // The value is passed to delay as is, so it counts milliseconds; it is skipped
                // when offline, because waiting for the network replaces the back-off.
                delay(delaySeconds)
            }
        }
        return repository.upload(request.signature, request.transactionId).run {
            when (this) {
                is Result.Success -> {
                    // Callbacks run only on a successful upload, on the coroutine that did the
                    // upload.
                    UploadResult.Success.notify(request.transactionId, request.signature)
                }

                is Result.Error -> when (error) {
                    // when the error is a `Network` type,
                    // then it is considered as something that might need a recovery by retry
                    is CheckoutError.Network -> {
                        Logger.debug(
                            LOG_TAG,
                            "Failed to upload signature for transaction: `${request.transactionId}` due to: `${this.error}`"
                        )
                        // The next delay is three times the current one, kept between 5000 and
                        // 60000: 0 becomes 5000, then 15000, 45000, and from there it stays at
                        // 60000.
                        UploadResult.Retry(
                            (delaySeconds + 2L * delaySeconds).coerceIn(5000L, 60000L)
                        )
                    }

                    else -> {
                        Logger.error(
                            LOG_TAG,
                            "Failed to upload signature for transaction: `${request.transactionId}` due to: `${this.error}`",
                            this.error
                        )
                        UploadResult.Error(
                            this.error
                        )
                    }
                }
            }
        }
    }

    private fun UploadResult.notify(
        transactionId: String,
        signature: String
    ) = apply {
        // Reading value takes the current list once, so callbacks changed during the loop take
        // effect from the next upload.
        onUploadSignatureCallbacks.value.forEach { callback ->
            callback.invoke(transactionId, signature)
        }
    }

    private fun File<*>.readSignature(): Result<String, CheckoutError> {
        return try {
            if (exists()) {
                // The signature is held and persisted as Base64 text, not as the file, so the file
                // can be deleted once the request is saved.
                Result.success(java.util.Base64.getEncoder().encodeToString(this.readBytes()))
            } else {
                // A missing file yields an error, so nothing is queued or persisted for it.
                Result.error(CheckoutError.Unknown("File with a signature to upload doesn't exist: `${this.path}`"))
            }
        } catch (exception: Exception) {
            // Any exception while reading is turned into an Unknown error, so add never throws and
            // the request is just not queued.
            Logger.error(LOG_TAG, "Failed to compress signature for upload", exception)
            Result.error(CheckoutError.Unknown("Failed to compress image", exception))
        }
    }
}
