/*
 * Dagger bindings for the two crash handlers and their noise filter. The EventLogging and
 * HealthMetricLogging qualifiers keep the two Thread.UncaughtExceptionHandler bindings apart, so
 * consumers must ask for a handler by qualifier.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.logging.EventLoggingUncaughtExceptionHandler
import com.stripe.core.logging.HealthMetricLoggingUncaughtExceptionHandler
import com.stripe.core.logging.NoisyExceptionFilter
import com.stripe.core.logging.NoisyExceptionFilterAndroidImpl
import com.stripe.jvmcore.logging.EventLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder

import dagger.Module
import dagger.Provides

@Module
object CrashHandlingModule {
    @Provides
    @EventLogging
    fun provideEventLoggingUncaughtExceptionHandler(
        eventLogger: EventLogger
    ): Thread.UncaughtExceptionHandler {
        return EventLoggingUncaughtExceptionHandler(eventLogger)
    }

    @Provides
    @HealthMetricLogging
    fun provideHealthMetricLoggingUncaughtExceptionHandler(
        healthLoggerBuilder: HealthLoggerBuilder,
        noisyExceptionFilter: NoisyExceptionFilter
    ): Thread.UncaughtExceptionHandler {
        return HealthMetricLoggingUncaughtExceptionHandler(healthLoggerBuilder, noisyExceptionFilter)
    }

    @Provides
    fun provideNoisyExceptionFilter(): NoisyExceptionFilter {
        // The Android filter treats an exception as noisy when a DeadSystemException appears in
        // its cause chain or among its suppressed exceptions.
        return NoisyExceptionFilterAndroidImpl()
    }
}
