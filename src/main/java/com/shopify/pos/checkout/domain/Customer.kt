package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

// This has been retained and marked as deprecated only to aid in migration, use
// [CustomerInfo] instead.
@Deprecated(message = "For migration only use CustomerInfo instead", level = DeprecationLevel.WARNING)
@Serializable
data class Customer(val id: Long, val taxExempt: Boolean = false)
