/*
 * Builds the GraphQL note input for either a Checkout or a DraftCheckout through one shared
 * helper: a null note leaves the message absent, and note attributes with null values are dropped.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.NoteAttributeInput
import com.garvatro.type.NoteInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftCheckout

internal fun Checkout.toNoteInput(): Optional<NoteInput> {
    return toNote(this.note, this.noteAttributes)
}

internal fun DraftCheckout.toNoteInput(): Optional<NoteInput> {
    return toNote(this.note, this.noteAttributes)
}

private fun toNote(note: String?, noteAttributes: Map<String, String?>): Optional<NoteInput> {
    return Optional.Present(NoteInput(
        message = note?.let { Optional.Present(note) } ?: Optional.Absent,
        customAttributes = Optional.Present(noteAttributes.toNoteAttributeInputList())
    ))
}

/**
 * For example, gift to yes plus ref to null yields a single attribute named gift, in map order.
 */
internal fun Map<String, String?>.toNoteAttributeInputList(): List<NoteAttributeInput> =
    this.mapNotNull { (key, value) ->
        if (value != null) {
            NoteAttributeInput(name = key, value = value)
        } else {
            null
        }
    }
