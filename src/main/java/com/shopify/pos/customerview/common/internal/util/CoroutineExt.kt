/*
 * Runs the function at once and resumes the suspended caller with its result, exposing a
 * synchronous call as suspending.
 */
package com.shopify.pos.customerview.common.internal.util

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend inline fun <T> suspendAndWaitForResult(crossinline function: () -> T): T {
    return suspendCoroutine { continuation ->
        continuation.resume(function())
    }
}
