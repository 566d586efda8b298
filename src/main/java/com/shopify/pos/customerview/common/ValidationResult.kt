/*
 * Pass or fail outcome of isValid, carrying parse's error message when invalid.
 */
package com.shopify.pos.customerview.common

public sealed class ValidationResult {
    public object Valid : ValidationResult()
    public data class Invalid(val errorMessage: String) : ValidationResult()
}
