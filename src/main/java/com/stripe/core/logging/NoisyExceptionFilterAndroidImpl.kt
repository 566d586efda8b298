package com.stripe.core.logging

import android.os.DeadSystemException

internal class NoisyExceptionFilterAndroidImpl : NoisyExceptionFilter {
    override fun Throwable.isNoisy(): Boolean {
        return shouldFilterOutNoisyException(this, mutableSetOf())
    }

    /**
     * Walks the cause chain and any suppressed exceptions, returning true if a
     * DeadSystemException is found. Already visited exceptions stop the walk.
     */
    private fun shouldFilterOutNoisyException(e: Throwable?, processedExceptions: MutableSet<Throwable>): Boolean {
        var innerException = e
        while (innerException != null) {
            if (innerException is DeadSystemException) {
                return true
            }

            // The shared visited set stops cycles in cause or suppressed links, which would
            // otherwise loop forever or recurse without end.
            if (!processedExceptions.add(innerException)) {
                return false
            }

            // Suppressed exceptions are searched depth first before moving down the cause chain,
            // sharing the same visited set.
            for (suppressedException in innerException.suppressed) {
                if (shouldFilterOutNoisyException(suppressedException, processedExceptions)) {
                    return true
                }
            }

            innerException = innerException.cause
        }

        return false
    }
}
