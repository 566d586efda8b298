/*
 * Exposes the GraphQL object type named SaleAttribution through a companion constant.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class SaleAttribution {
    companion object {
        val type = ObjectType.Builder("SaleAttribution").build()
    }
}
