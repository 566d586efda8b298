package app.admin

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpInfo

/**
 * Extracts data from an ApolloResponse, throwing a specific exception
 * if the response contains errors or carries no data.
 */
inline fun <D : Operation.Data> ApolloResponse<D>.dataOrThrow(): D {
    // Errors are checked before data, so a response carrying partial data together with errors is
    // still treated as a failure.
    if (hasErrors()) {
        throw ApiException("The response has errors: $errors", errors)
    }
    return data ?: throw QueryErrorException("The server did not return any data")
}

/**
 * Extracts the X-Request-Id header from an ApolloResponse.
 */
fun <T : Operation.Data> ApolloResponse<T>.requestId(): String? {
    // 1. Access the HttpInfo from the execution context
    val httpInfo = executionContext[HttpInfo.Key] ?: return null

    // 2. Get the list of response headers
    val headersList = httpInfo.headers ?: return null

    // 3. Search the list for the header matching the name (exact match)
    val targetHeaderName = "X-Request-Id"

    return headersList.firstOrNull { header ->
        // Compare the header name exactly
        header.name == targetHeaderName
    }?.value // Return the value if found
}


/**
 * Collects the details of an Apollo exception into a map of string values.
 */
fun ApolloException.exceptionToMap(): HashMap<String, String> {
    // Only HTTP and network exceptions add entries; every other ApolloException subtype yields an
    // empty map.
    return when (this) {
        // 1. Try matching for HTTP Exception
        is ApolloHttpException -> hashMapOf(
            "apollo_exception" to "ApolloHttpException",
            "apollo_exception_message" to this.message.toString(),
            "apollo-exception_status_code" to this.statusCode.toString(),
            "apollo_exception_headers" to "[" +
                    this.headers.joinToString {header -> "{ name: "+header.name+", value: "+header.value+"}"} +
                    "]"
        )
        // 2. Try matching for Network Exception
        is ApolloNetworkException -> hashMapOf(
            "apollo_exception" to "ApolloNetworkException",
            "apollo_exception_message" to this.message.toString(),
            "apollo_exception_platform_cause" to this.platformCause.toString()
        )
        // 3. Fallback for any other specific exception
        else -> {
            hashMapOf<String, String>()
        }
    }
}

/**
 * Collects the response's error messages into a map keyed by their index.
 */
fun <T : Operation.Data> ApolloResponse<T>.errorsToMap(): HashMap<String, String> {
    val errorMap : HashMap<String, String> = HashMap()

    // A null error list leaves the map empty; keys follow response order, so two errors give
    // "error_0" and "error_1".
    errors?.forEachIndexed { index, error ->
        errorMap["error_$index"] = error.message
    }
    return errorMap
}

/**
 * Executes the call and returns its data wrapped in a [Result].
 * Exceptions are returned as failures instead of being thrown.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.awaitResult(): Result<D> {
    // A failure from executeCatching passes through unchanged; only a successful result is mapped.
    return this.executeCatching()
        .map { response -> response.data }
}

/**
 * Like awaitResult, but a success keeps the raw response alongside the extracted data.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.executeCatching(): Result<QueryResponse<D>> {
    return try {
        val response = execute() // exceptions are handled by the outer catch blocks

        // The inner try exists so that failures raised after a response arrived keep that response
        // in the ApiFailure.
        try {
            // Only ApolloException subtypes thrown here keep the response; any other exception
            // reaches the generic catch below without it.
            val result = response.dataOrThrow() // catch exceptions and return as failures
            Result.success(QueryResponse(response, result))
        } catch (e: ApolloException) {
            Result.failure(ApiFailure(e, response))
        }
    } catch (e: ApolloException) {
        // No response exists when execute itself throws, so the failure carries null.
        Result.failure(ApiFailure(e, null))
    }catch (e: Exception) {
        // Any other Exception is returned as-is, not wrapped in ApiFailure.
        Result.failure(e)
    }
}

// The other names the repositories use for awaitResult.
suspend fun <D : Operation.Data> ApolloCall<D>.await(): Result<D> = awaitResult()

suspend fun <D : Operation.Data> ApolloCall<D>.toResult(): Result<D> = awaitResult()

suspend fun <D : Operation.Data> ApolloCall<D>.awaitData(): Result<D> = awaitResult()

suspend fun <D : Operation.Data> ApolloCall<D>.awaitResponse(): Result<QueryResponse<D>> = executeCatching()

/**
 * Like awaitResult, but an HTTP 403 whose body carries the GraphQL response is read as that
 * response; without a body the 403 stays a failure.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.onHttp403AsSuccess(): Result<D> =
    awaitResult().recoverCatching { error ->
        val httpError = (error as? ApiFailure)?.exception as? ApolloHttpException
        val body = httpError?.takeIf { it.statusCode == 403 }?.body ?: throw error
        operation.parseJsonResponse(body.readUtf8()).dataOrThrow()
    }
