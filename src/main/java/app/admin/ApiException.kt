/*
 * Exception type for API failures that passes its message up to ApolloException.
 */
package app.admin

import com.apollographql.apollo3.exception.ApolloException

class ApiException(message: String, errors: List<com.apollographql.apollo3.api.Error>?) : ApolloException(message)
