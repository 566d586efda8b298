package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

// @generated
/**
 * A CommentEvent subject.
 */
class CommentEventSubject {
    companion object {
        val type = InterfaceType.Builder("CommentEventSubject").build()
    }
}
