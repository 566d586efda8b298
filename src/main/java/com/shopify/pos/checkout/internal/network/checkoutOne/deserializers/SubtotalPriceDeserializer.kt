/*
 * Gives the proposal's subtotal before taxes and shipping as optional domain Money.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.Proposal
import com.shopify.pos.checkout.domain.Money

internal fun Proposal.toSubtotalPrice(): Money? = this.subtotalBeforeTaxesAndShipping.fragments.moneyConstraint.toMoney()
