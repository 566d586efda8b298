/*
 * Exposes the GraphQL object type named SMSFormContents through a companion constant.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class SMSFormContents {
    companion object {
        val type = ObjectType.Builder("SMSFormContents").build()
    }
}
