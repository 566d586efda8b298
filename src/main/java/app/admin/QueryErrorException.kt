/*
 * An ApolloException subtype that carries a query error message.
 */
package app.admin

import com.apollographql.apollo3.exception.ApolloException

class QueryErrorException(message: String) : ApolloException(message)
