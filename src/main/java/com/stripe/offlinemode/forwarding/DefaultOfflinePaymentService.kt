/*
 * Forwards one stored offline payment intent request to the REST backend as a form-encoded POST,
 * through the post helper inherited from OfflineRestService. The account id serves as the
 * endpoint, the header map is turned into OkHttp headers, and the body pairs are turned into a
 * FormBody. The offline request type is mapped to a health-logging request type for the call.
 */
package com.stripe.offlinemode.forwarding

import com.squareup.moshi.Moshi
import com.stripe.jvmcore.dagger.Mainland
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.loggingmodels.Trace
import com.stripe.jvmcore.loggingmodels.TraceLogger
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.jvmcore.restclient.RestResponse
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.proto.model.offline_mode.OfflinePaymentIntentRequest.PaymentIntentRequestType
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope
import javax.inject.Inject
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient

/**
 * The injected dependencies pass straight to OfflineRestService, which takes baseUrlProvider
 * before client.
 */
internal class DefaultOfflinePaymentService @Inject constructor(
    moshi: Moshi,
    client: OkHttpClient,
    @Mainland baseUrlProvider: RestClient.BaseUrlProvider,
    offlineConfigHelper: OfflineConfigHelper,
    logger: HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder>,
    traceLogger: TraceLogger,
    logWriter: LogWriter
) : OfflineRestService(
    moshi, baseUrlProvider, client, offlineConfigHelper, logger, traceLogger, logWriter
), OfflinePaymentService {

    /**
     * Returns whatever post returns, unchanged, including null.
     */
    override suspend fun forward(
        accountId: String,
        body: List<Pair<String, String>>,
        headers: Map<String, String>,
        paymentIntentRequestType: PaymentIntentRequestType,
        context: Trace.Context,
    ): RestResponse<PaymentIntent, ErrorWrapper>? = post(
        headers = headers.toHeaders(),
        body = body.toFormBody(),
        endpoint = accountId,
        ErrorWrapper(),
        successClazz = PaymentIntent::class.java,
        null,
        requestType = when (paymentIntentRequestType) {
            // The when covers both request types with no else branch, so adding a new
            // PaymentIntentRequestType value breaks compilation here until it is mapped.
            PaymentIntentRequestType.CREATE_PAYMENT_INTENT -> {
                StageScope.RequestType.CREATE_PAYMENT_INTENT
            }
            // Processing an offline intent is logged under the confirm request type, not under a
            // processing one.
            PaymentIntentRequestType.PROCESS_PAYMENT_INTENT -> {
                StageScope.RequestType.CONFIRM_PAYMENT_INTENT
            }
        },
        context = context,
    )

    /**
     * Adds pairs in list order, so a repeated key becomes repeated form fields rather than one
     * overwritten field. An empty list yields an empty form body.
     */
    private fun List<Pair<String, String>>.toFormBody(): FormBody {
        val builder = FormBody.Builder()
        forEach { pair ->
            builder.add(pair.first, pair.second)
        }
        return builder.build()
    }
}
