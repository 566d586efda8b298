/*
 * Counts uncaught exceptions as a health metric, skipping any that the injected filter marks as
 * noisy. The constructor builds a health logger tied to the application domain and error scope.
 * Each counted crash increments the uncaught-exception counter, tagged with the exception type,
 * the class of the top stack frame and the cause's type.
 */
package com.stripe.core.logging

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.application.ApplicationDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.application.ErrorScope

internal class HealthMetricLoggingUncaughtExceptionHandler(
    healthLoggerBuilder: HealthLoggerBuilder,
    filter: NoisyExceptionFilter
) : NoisyExceptionFilter by filter,
    Thread.UncaughtExceptionHandler {
    private val healthLogger: HealthLogger<ApplicationDomain, ApplicationDomain.Builder, ErrorScope, ErrorScope.Builder> = healthLoggerBuilder
        .DomainedBuilder(
            domainClass = ApplicationDomain::class.java,
            domainBuilderClass = ApplicationDomain.Builder::class.java,
            domainUpdateLambda = { metricBuilder, domain -> metricBuilder.application(domain) }
        )
        .ScopedBuilder(
            scopeClass = ErrorScope::class.java,
            scopeBuilderClass = ErrorScope.Builder::class.java,
            scopeUpdateLambda = { domainBuilder, scope -> domainBuilder.error(scope) }
        ).build()

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!e.isNoisy()) {
            val className = e.stackTrace.getOrNull(0)?.className.orEmpty()
            val cause = e.cause?.javaClass?.name ?: "none"
            // Example: an IllegalStateException caused by an IOException gives type
            // java.lang.IllegalStateException and cause java.io.IOException. Without a cause the
            // tag reads none, and an empty stack trace leaves classname empty.
            healthLogger.incrementCounter(
                metricUpdateLambda = { scopeBuilder, metric -> scopeBuilder.uncaught_exception(metric) },
                baseTags = mapOf(
                    "type" to e.javaClass.name,
                    "classname" to className,
                    "cause" to cause
                )
            )
        }
    }
}
