/*
 * Reports every uncaught exception, together with its thread, to the event logger as a crash
 * event, with no filtering.
 */
package com.stripe.core.logging

import com.stripe.jvmcore.logging.EventLogger
import com.stripe.jvmcore.logging.toLogModel
import com.stripe.proto.model.observability.schema.crash.Event

internal class EventLoggingUncaughtExceptionHandler(
    private val eventLogger: EventLogger
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        eventLogger.logCrashEvent(Event(e.toLogModel(t)))
    }
}
