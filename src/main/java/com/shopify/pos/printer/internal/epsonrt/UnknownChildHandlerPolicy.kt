package com.shopify.pos.printer.internal.epsonrt

import nl.adaptivity.xmlutil.serialization.DefaultXmlSerializationPolicy

/**
 * Custom XML serialization policy that ignores unknown elements.
 *
 * Unknown children are dropped by returning no candidate values for them.
 */
internal object UnknownChildHandlerPolicy : DefaultXmlSerializationPolicy(
    pedantic = false,
    autoPolymorphic = true,
    unknownChildHandler = { _, _, _, _, _ -> emptyList() },
)
