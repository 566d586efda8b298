package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

// @generated
/**
 * User defined tax rule that overrides the tax to an amount.
 */
class AmountOverrideTaxRule {
    companion object {
        val type = ObjectType.Builder("AmountOverrideTaxRule").interfaces(listOf(TaxRuleBase.type)).build()
    }
}
