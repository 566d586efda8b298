/*
 * Converts a shared Currency into an admin CurrencyCode by looking up its code string with
 * safeValueOf.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin

import com.beldebex.type.CurrencyCode
import com.shopify.pos.kmmshared.models.Currency

internal fun Currency.toAdminCurrencyCode(): CurrencyCode {
    return CurrencyCode.safeValueOf(this.code)
}
