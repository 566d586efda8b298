@file:JvmName("CardReaderKt")

package com.shopify.cardreader

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Asynchronously waits for the card to be removed from the card reader and then completes the provided [CompletableDeferred].
 * The deferred is also completed if waiting fails or is cancelled.
 *
 * @param scope The [CoroutineScope] on which to launch the asynchronous operation.
 * @param isCardRemoved The [CompletableDeferred] to be completed when the card is removed
 * @return A [Job] representing the launched coroutine.
 */
internal fun CardReader.waitForCardRemovalInAsync(
    scope: CoroutineScope,
    isCardRemoved: CompletableDeferred<Unit>
): Job {
    return scope.launch {
        try {
            // With no card present this returns at once; otherwise firstOrNull suspends until the
            // flow emits false.
            if (cardInReader.value) {
                cardInReader.firstOrNull { !it }
            }
        } finally {
            // Runs on removal, failure or cancellation, so awaiters are released; completing an
            // already completed deferred has no effect.
            isCardRemoved.complete(Unit)
        }
    }
}
