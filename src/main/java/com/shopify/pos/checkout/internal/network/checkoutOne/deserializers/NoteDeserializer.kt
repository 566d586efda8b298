/*
 * Extracts a note's message and its custom attributes as a map; when a key repeats, the last value
 * wins.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.Note

internal fun Note.toNote(): String? {
    return this.message
}

internal fun Note.toNoteAttributes(): Map<String, String> {
    return this.customAttributes.associate {
        it.key to it.value
    }
}
