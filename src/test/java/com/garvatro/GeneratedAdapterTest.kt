/*
 * Parses one hand-written JSON merchandise line with the generated response adapter and checks its
 * scalars, enums and polymorphic fields. The JSON is read from an okio Buffer by a streaming
 * reader with no custom scalar adapters. In each polymorphic object, __typename decides which
 * inline fragment accessor is filled, and the other accessors read null.
 */
package com.garvatro

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import com.garvatro.fragment.MerchandiseLineImpl_ResponseAdapter
import com.garvatro.type.CurrencyCode
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GeneratedAdapterTest {
  @Test
  fun parsesMerchandiseLineWithScalarsAndNestedFragments() {
    // The same Money object is spliced into four fields, so one currency and amount check covers
    // the shared money fragment.
    val money = """{"__typename":"Money","amount":"12.50","currencyCode":"CAD"}"""
    val json = """
      {"stableId":"line-1",
       "totalAmount":{"__typename":"MoneyValueConstraint","value":$money},
       "quantity":{"__typename":"ProposalMerchandiseQuantityByItem",
         "items":{"__typename":"IntValueConstraint","value":3}},
       "lineComponents":[],"lineAllocations":[],
       "merchandise":{"__typename":"ContextualizedProductVariantMerchandise",
         "checkoutPrice":$money,"deferredAmount":$money,"variantId":"gid://v/7",
         "image":null,"options":[{"name":"Size","value":"M"}],"price":$money,
         "product":{"id":"gid://p/9","productType":"Shirt","title":"Tee","vendor":"Acme"},
         "properties":[{"name":"weight","visible":true,
           "value":{"__typename":"MerchandisePropertyValueFloat","floatValue":1.25}}],
         "requiresShipping":true,"subtitle":null,"taxable":false,"title":"Tee - M",
         "giftCard":false,"giftCardCodes":[]}}
    """.trimIndent()

    // Registering no custom scalar adapters is why the amount is checked below as the string
    // "12.50".
    val line = MerchandiseLineImpl_ResponseAdapter.MerchandiseLine.obj(true)
      .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    assertEquals("line-1", line.stableId)
    // The quantity object has the ByItem typename and its items have IntValueConstraint, so both
    // inline accessors are non-null and the !! operators hold.
    assertEquals(3, line.quantity.asProposalMerchandiseQuantityByItem!!.items.asIntValueConstraint!!.value)
    val value = line.totalAmount.fragments.moneyConstraint.asMoneyValueConstraint!!.value
    assertEquals("12.50", value.amount)
    assertEquals(CurrencyCode.CAD, value.currencyCode)
    // The merchandise typename selects the contextualized variant, so the source-provided accessor
    // must be null.
    assertNull(line.merchandise.asSourceProvidedMerchandise)
    val variant = line.merchandise.asContextualizedProductVariantMerchandise!!
    assertEquals("gid://v/7", variant.variantId)
    assertEquals("gid://p/9", variant.product.id)
    assertEquals(true, variant.requiresShipping)
    assertEquals(false, variant.taxable)
    assertEquals(CurrencyCode.CAD, variant.price.fragments.money.currencyCode)
    val property = variant.properties.single().value!!.fragments.merchandisePropertyValue
    // A delta of 0.0 requires 1.25 to be parsed exactly, which a double can represent.
    assertEquals(1.25, property.asMerchandisePropertyValueFloat!!.floatValue, 0.0)
  }
}
