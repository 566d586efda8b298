/*
 * Declares the GraphQL object type RateOverrideTaxRule as implementing the TaxRuleBase interface.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class RateOverrideTaxRule {
    companion object {
        val type: ObjectType = ObjectType.Builder("RateOverrideTaxRule")
        			.interfaces(listOf(TaxRuleBase.type))
        			.build()
    }
}
