/*
 * Turns the outcome of an Apollo call into an ApiResponse, so callers read a Status instead of
 * catching exceptions. safelyExecute runs the call and passes a completed response to
 * toApiResponse. It maps HTTP, network, parse and cancellation exceptions to matching statuses.
 * safelyMutate builds on safelyExecute and lets a caller-supplied extractor turn a user error
 * found in the body into a UserError response.
 */
@file:JvmName("ApiResponseKt")

package com.shopify.pos.checkout.internal.network.apollo

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.annotations.ApolloExperimental
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.exception.ApolloParseException
import com.apollographql.apollo3.network.http.HttpInfo
import java.util.concurrent.CancellationException

/**
 * Only these four exception types are converted; any other exception propagates to the caller.
 */
@ApolloExperimental
internal suspend fun <T : Operation.Data> ApolloCall<T>.safelyExecute(): ApiResponse<T> =
    try {
        val response = this.execute()
        response.toApiResponse()
    } catch (e: ApolloHttpException) {
        // Only the HTTP failure keeps response headers, so xRequestId is available there and null
        // in the other catch branches.
        ApiResponse(
            status = Status.fromHttpStatusCode(e.statusCode),
            isSuccessful = false,
            body = null,
            errorBody = e.message,
            headers = e.headers
        )
    } catch (e: ApolloNetworkException) {
        ApiResponse(
            status = Status.NoNetwork,
            isSuccessful = false,
            body = null,
            errorBody = e.message
        )
    } catch (e: ApolloParseException) {
        ApiResponse(
            status = Status.DeserializationException,
            isSuccessful = false,
            body = null,
            errorBody = e.message
        )
    } catch (e: CancellationException) {
        ApiResponse(
            status = Status.Cancelled,
            isSuccessful = false,
            body = null,
            errorBody = e.message
        )
    }

@ApolloExperimental
internal suspend fun <Data: Mutation.Data> ApolloCall<Data>.safelyMutate(
    extractUserError: ((Data?) -> String?)? = null
): ApiResponse<Data> {
    val response = this.safelyExecute()
    // The extractor receives a null body whenever execution failed, so it must accept null. Any
    // non-null message it returns replaces the executed status with UserError.
    if (extractUserError != null) {
        val errorMessage = extractUserError(response.body)
        if (errorMessage != null) {
            return ApiResponse(
                status = Status.UserError,
                isSuccessful = false,
                body = null,
                errorBody = errorMessage
            )
        }
    }

    return response
}

internal fun <T: Operation.Data> ApolloResponse<T>.toApiResponse(): ApiResponse<T> =
    if (hasErrors() || data == null) {
        ApiResponse(
            status = if (hasErrors()) Status.UserError else Status.Unknown,
            isSuccessful = false,
            body = null,
            errorBody = if (hasErrors()) errors?.first()?.message else "No data provided",
            headers = (executionContext as? HttpInfo)?.headers,
        )
    } else {
        ApiResponse(
            status = Status.Success,
            isSuccessful = true,
            body = data,
            errorBody = null,
            headers = (executionContext as? HttpInfo)?.headers
        )
    }
