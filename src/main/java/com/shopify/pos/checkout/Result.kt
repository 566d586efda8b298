/*
 * Holds the outcome of an operation as either a success value of type R or an error of type E,
 * with helpers to chain and transform it. flatMap and flatMapSuccess pass a success into a next
 * step that may itself fail, while an error passes through with only its success type changed.
 * flatMapError and mapError do the same on the error side. onSuccess, onError and onResult run
 * side effects and return the same instance so that calls can be chained.
 */
package com.shopify.pos.checkout

sealed class Result<R, E> {

    companion object {
        fun <R, E> success(value: R): Success<R, E> = Success(value)

        fun <R, E> error(error: E): Error<R, E> = Error(error)
    }

    data class Success<R, E>(val value: R) : Result<R, E>()
    data class Error<R, E>(val error: E) : Result<R, E>()

    /**
     * Being inline, the lambda may return from the enclosing function.
     */
    inline fun <R1> flatMap(transformation: (value: R) -> Result<R1, E>): Result<R1, E> {
        return when (this) {
            is Success -> transformation(value)
            is Error -> Error(error)
        }
    }

    /**
     * The error is the receiver, so the transformation can turn an error into a success.
     */
    fun <E1> flatMapError(transformation: E.() -> Result<R, E1>): Result<R, E1> {
        return when (this) {
            is Success -> Success(value)
            is Error -> error.transformation()
        }
    }

    fun <R1> flatMapSuccess(transformation: R.() -> Result<R1, E>): Result<R1, E> {
        return when (this) {
            is Success -> value.transformation()
            is Error -> Error(error)
        }
    }

    fun <E1> mapError(transform: (error: E) -> E1): Result<R, E1> {
        return when (this) {
            is Success -> Success(value = value)
            is Error -> Error(error = transform(error))
        }
    }

    fun <R1> mapSuccess(transform: (value: R) -> R1): Result<R1, E> {
        return when (this) {
            is Success -> Success(value = transform(value))
            is Error -> Error(error = error)
        }
    }

    fun onError(block: (error: E) -> Unit): Result<R, E> {
        return when (this) {
            is Success -> this
            is Error -> {
                block(error)
                this
            }
        }
    }
    
    fun onSuccess(block: (value: R) -> Unit): Result<R, E> {
        return when (this) {
            is Success -> {
                block(value)
                this
            }
            is Error -> this
        }
    }

    /**
     * Only one block runs, since onSuccess and onError each pass the other case through unchanged.
     */
    fun onResult(successBlock: R.() -> Unit, errorBlock: E.() -> Unit): Result<R, E> = onSuccess(successBlock).onError(errorBlock)

    /**
     * The success value, or what [onError] gives for the error; [onError] may also return from the caller.
     */
    inline fun getOrElse(onError: (error: E) -> R): R {
        return when (this) {
            is Success -> value
            is Error -> onError(error)
        }
    }
}
