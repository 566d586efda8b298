/*
 * Exposes a shared Apollo interface type descriptor named TaxRuleBase, with no parent interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

class TaxRuleBase {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("TaxRuleBase").build()
    }
}
