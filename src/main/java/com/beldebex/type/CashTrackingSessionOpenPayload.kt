package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

// @generated
/**
 * Return type for `cashTrackingSessionOpen` mutation.
 */
class CashTrackingSessionOpenPayload {
    companion object {
        val type = ObjectType.Builder("CashTrackingSessionOpenPayload").build()
    }
}
