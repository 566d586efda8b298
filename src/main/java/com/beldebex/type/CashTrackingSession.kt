package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

// @generated
/**
 * A cash tracking session records cash management activity within a period of time.
 * During a session, employees can record payouts paid out of cash drawers and count
 * the cash in the drawer to track cash entries within a cash drawer.
 */
class CashTrackingSession {
    companion object {
        val type = ObjectType.Builder("CashTrackingSession").interfaces(listOf(Node.type)).build()
    }
}
