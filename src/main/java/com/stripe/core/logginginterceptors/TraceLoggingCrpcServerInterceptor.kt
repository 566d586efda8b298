/*
 * Brackets each cRPC server call with a trace and a timed metric. preCallAction starts both and
 * returns them as a PendingCall. That PendingCall must be passed back to postCallAction for the
 * same call so that both are ended there.
 */
package com.stripe.core.logginginterceptors

import com.squareup.wire.Message
import com.stripe.jvmcore.crpcserver.CrpcRequestContext
import com.stripe.jvmcore.crpcserver.CrpcResult
import com.stripe.jvmcore.crpcserver.ServiceLogger
import com.stripe.jvmcore.logginginterceptors.PendingCall
import com.stripe.jvmcore.loggingmodels.MetricLogger
import com.stripe.jvmcore.loggingmodels.Outcome
import com.stripe.jvmcore.loggingmodels.Trace
import com.stripe.jvmcore.loggingmodels.TraceLogger

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A crpc server interceptor that can be used to provide trace logging.
 */
@Singleton
class TraceLoggingCrpcServerInterceptor @Inject constructor(
    private val metricLogger: MetricLogger,
    private val traceLogger: TraceLogger
) : ServiceLogger<PendingCall> {

    companion object {
        private const val METRIC_DOMAIN = "rpc_server"
    }

    /**
     * The timed metric is ended for every result kind, but the trace is ended only when the result
     * asks for trace logging. The outcome tells transport errors from application errors and
     * carries the error code.
     */
    override fun <M : Message<M, *>> postCallAction(
        service: String,
        method: String,
        result: CrpcResult<M>,
        payload: PendingCall
    ) {
        when (result) {
            is CrpcResult.Success -> {
                if (result.shouldLogTrace) {
                    traceLogger.endTraceWithSuccess(payload.trace, result.content)
                }
                metricLogger.endTimedMetric(payload.metric, Outcome.Ok)
            }
            is CrpcResult.RpcError -> {
                if (result.shouldLogTrace) {
                    traceLogger.endTraceWithErrorMessage(
                        payload.trace, result.errorMessage, result.errorCode.toString()
                    )
                }
                // Transport errors wrap their code in an RpcTransportError outcome rather than an
                // application one.
                metricLogger.endTimedMetric(payload.metric, Outcome.RpcTransportError.toOutcome(result.errorCode))
            }
            is CrpcResult.ApplicationError -> {
                if (result.shouldLogTrace) {
                    traceLogger.endTraceWithErrorMessage(
                        payload.trace, result.errorMessage, result.errorCode.toString()
                    )
                }
                metricLogger.endTimedMetric(payload.metric, Outcome.RpcApplicationError.toOutcome(result.errorCode))
            }
        }
    }

    override fun <M : Message<M, *>> preCallAction(
        service: String,
        method: String,
        request: M,
        context: CrpcRequestContext
    ): PendingCall {
        val trace = traceLogger.startTrace(
            serviceTier = service,
            serviceMethodName = method,
            message = request,
            context = context.traceContext?.let {
                Trace.Context(
                    deviceSerialNumber = it.serialNumber,
                    sessionId = it.sessionId,
                    cardReadActionId = it.actionId
                )
            }
        )

        // Metrics are recorded under the rpc_server domain, with the service name as the service
        // and the method as the action.
        val metric = metricLogger.startTimedMetric(
            domain = METRIC_DOMAIN,
            service = service,
            action = method
        )
        // Both handles must be kept until postCallAction ends them.
        return PendingCall(trace = trace, metric = metric)
    }
}
