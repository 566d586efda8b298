/*
 * Pairs an ErrorType with a target and an optional validation error.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.shopify.pos.checkout.domain.error.DataValidationError

class C1Error(val type: ErrorType, val error: DataValidationError? = null, val target: String)
