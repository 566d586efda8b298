/*
 * A REST timeout is either the default or given milliseconds.
 */
package com.stripe.jvmcore.restclient

sealed interface RestTimeout {
    object DEFAULT : RestTimeout
    data class Specified(val timeout_ms: Long): RestTimeout
}
