/*
 * Gives the filled tax terms' total amount as Money, or null when the terms aren't filled.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.TaxTerms
import com.shopify.pos.checkout.domain.Money

internal fun TaxTerms.toTotalTax(): Money? = this.asFilledTaxTerms?.totalAmount?.fragments?.moneyConstraint?.toMoney()
