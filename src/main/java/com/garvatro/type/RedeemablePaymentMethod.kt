/*
 * Exposes the GraphQL object type named RedeemablePaymentMethod through a companion constant.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class RedeemablePaymentMethod {
    companion object {
        val type = ObjectType.Builder("RedeemablePaymentMethod").build()
    }
}
