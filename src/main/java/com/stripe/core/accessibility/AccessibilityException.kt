/*
 * Sealed set of accessibility failures: three singleton cases carry no data, while
 * AccessibilityError wraps an AccessibilityResult.
 */
package com.stripe.core.accessibility

sealed class AccessibilityException : Exception() {
    object AccessibilityServiceNotConnected: AccessibilityException()
    object AccessibilityServiceNotInstalled: AccessibilityException()
    object AccessibilityServiceInUseByOtherProcess: AccessibilityException()
    data class AccessibilityError(val error: AccessibilityResult): AccessibilityException()
}
