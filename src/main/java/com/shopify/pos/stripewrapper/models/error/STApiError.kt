/*
 * Holds just a Stripe API error's decline code, which may be null.
 */
package com.shopify.pos.stripewrapper.models.error

data class STApiError(val declineCode: String?)
