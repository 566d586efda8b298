/*
 * Converts Apollo call outcomes into ApiResponse values. safelyExecute passes a returned
 * ApolloResponse through toApiResponse and turns Apollo HTTP, network, parse and cancellation
 * exceptions into failed responses with a matching Status. safelyMutate adds a caller-supplied
 * check that turns a user-error message in the mutation data into a UserError response, and these
 * responses feed apiCall's retry logic.
 */
package com.shopify.pos.paymentpartnerplatformsdk.internal.network.apollo

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.annotations.ApolloExperimental
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.exception.ApolloParseException
import com.apollographql.apollo3.network.http.HttpInfo
import java.util.concurrent.CancellationException

/**
 * Result of an API call. Exceptions raised while executing a call are converted to error statuses
 * instead of being thrown.
 */
@PublishedApi
internal class ApiResponse<T>(
    val status: Status,
    val isSuccessful: Boolean,
    val body: T?,
    val errorBody: String?,
    val headers: List<HttpHeader>? = null,
) {
    /**
     * Matches the header name exactly and case-sensitively, and returns null when headers are
     * absent or none match.
     */
    val xRequestId: String?
        get() = headers?.firstOrNull { it.name == "X-Request-ID" }?.value
}

@ApolloExperimental
internal suspend fun <T : Operation.Data> ApolloCall<T>.safelyExecute(): ApiResponse<T> = try {
    execute().toApiResponse()
} catch (e: ApolloHttpException) {
    // The HTTP status code picks the Status, for example 404 becomes NotFound and 503 becomes
    // ServerError; the headers are kept so xRequestId can still be read.
    ApiResponse(Status.fromHttpStatusCode(e.statusCode), false, null, e.message, e.headers)
} catch (e: ApolloNetworkException) {
    ApiResponse(Status.NoNetwork, false, null, e.message)
} catch (e: ApolloParseException) {
    ApiResponse(Status.DeserializationException, false, null, e.message)
} catch (e: CancellationException) {
    ApiResponse(Status.Cancelled, false, null, e.message)
}

@ApolloExperimental
internal suspend fun <Data : Mutation.Data> ApolloCall<Data>.safelyMutate(
    extractUserError: ((Data?) -> String?)? = null,
): ApiResponse<Data> {
    val apiResponse = safelyExecute()
    // The extractor sees the body, which is null on any failure; a non-null message replaces the
    // whole response, dropping its body and headers.
    val userErrorMessage = extractUserError?.invoke(apiResponse.body)

    return when {
        userErrorMessage != null -> ApiResponse(Status.UserError, false, null, userErrorMessage)
        else -> apiResponse
    }
}

// MARK: Extensions

internal fun <T : Operation.Data> ApolloResponse<T>.toApiResponse(): ApiResponse<T> {
    val headers = (this.executionContext as? HttpInfo)?.headers
    return when {
        // Success needs both no GraphQL errors and non-null data; errors that come with data still
        // count as UserError, and no errors with null data gives Unknown.
        !hasErrors() && data != null -> ApiResponse(Status.Success, true, data, null, headers)
        else -> ApiResponse(
            status = if (hasErrors()) Status.UserError else Status.Unknown,
            isSuccessful = false,
            body = null,
            errorBody = if (hasErrors()) {
                errors?.first()?.message
            } else {
                "No data provided"
            },
            headers = headers
        )
    }
}
