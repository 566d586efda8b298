/*
 * Wraps an ApolloException together with the response it came from, if any, and keeps the
 * exception as the cause.
 */
package app.admin

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException

class ApiFailure(
    val exception: ApolloException,
    val response: ApolloResponse<*>?
) : Exception(exception)
