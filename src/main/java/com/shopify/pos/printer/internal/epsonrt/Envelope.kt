/*
 * Wraps one polymorphic payload in a SOAP Envelope and Body for XML serialization. Callers build
 * it from the payload alone and read the payload back through data.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/** SOAP envelope wrapping a single payload in its body. */
@Serializable
@XmlSerialName("Envelope", namespace = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "S")
internal class Envelope<BODYTYPE> private constructor(private val body: Body<BODYTYPE>) {
    /**
     * Public way in: the private Body stays hidden, so callers never handle it.
     */
    constructor(data: BODYTYPE): this(Body(data))

    val data get() = this.body.data

    override fun toString(): String = "Envelope(body=$body)"

    @Serializable
    private data class Body<BODYTYPE>(@Polymorphic val data: BODYTYPE)
}
