/*
 * Unwraps a success; on error, otherwise gets the whole Result and, returning Nothing, must throw.
 */
@file:JvmName("ResultKt")

package com.shopify.pos.checkout

fun <R, E> Result<R, E>.expectSuccess(otherwise: (Result<R, E>) -> Nothing): R {
    return when (this) {
        is Result.Success -> this.value
        is Result.Error -> otherwise(this)
    }
}

