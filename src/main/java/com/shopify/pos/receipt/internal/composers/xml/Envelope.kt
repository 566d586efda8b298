/*
 * Wraps one payload in a SOAP Envelope element (prefix s) with a nested Body; callers pass the
 * payload in and read it back through data.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("Envelope", namespace = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "s")
class Envelope<BODYTYPE> private constructor(
    private val body: Body<BODYTYPE>
) {
    constructor(data: BODYTYPE): this(
        body = Body<BODYTYPE>(data)
    )

    val data: BODYTYPE
        get() {
            return body.data
        }

    override fun toString(): String {
        return "Envelope(body=$body)"
    }

    @Serializable
    private data class Body<out BODYTYPE>(
        @Polymorphic
        val data: BODYTYPE,
    )

}
