/*
 * Converts the SaleAttributions GraphQL fragment and each nested object in it between JSON and
 * Kotlin values, with one Adapter object per nested type. Reading starts at SaleAttributions,
 * which reads a list of Attribution objects; each Attribution reads a Recipient and a
 * TargetMerchandiseLines, and those branch down through LinesV2 and Merchandise to leaf types such
 * as Price and AsStaffMember. Polymorphic types (LinesV2, Merchandise, Recipient,
 * TargetMerchandiseLines) read __typename first, then rewind the reader and read the same JSON
 * object again with the matching As… adapter. That rewind only works because callers wrap these
 * adapters with obj(true). Writing follows the same tree, emitting field names and values into an
 * object the caller has already opened.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.CurrencyCode
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "UNCHECKED_CAST", "REDUNDANT_PROJECTION",
    "DEPRECATION")
/**
 * Holds no state: every nested object is a stateless singleton, so the same adapters can be shared
 * across calls and threads that each bring their own reader or writer.
 */
object SaleAttributionsImpl_ResponseAdapter {
  object AsFilledMerchandiseLineTargetCollection :
      Adapter<com.garvatro.fragment.SaleAttributions.AsFilledMerchandiseLineTargetCollection> {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * branch numbers in fromJson's when.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "linesV2"
    )

    /**
     * Collects fields in whatever order they arrive, then builds the value only after the loop
     * ends, so field order in the JSON does not matter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.AsFilledMerchandiseLineTargetCollection {
      var __typename: String? = null
      var linesV2: List<com.garvatro.fragment.SaleAttributions.LinesV2>? = null

      // Loops until selectName yields an index not listed in the when, which ends reading for this
      // object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads each list element through a buffering object adapter, which
          // LinesV2.fromJson needs because it calls rewind on that element.
          1 -> linesV2 = LinesV2.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // A field that never appeared is still null here, so !! throws NullPointerException instead
      // of building a partial value.
      return com.garvatro.fragment.SaleAttributions.AsFilledMerchandiseLineTargetCollection(
          __typename = __typename!!,
          linesV2 = linesV2!!
      )
    }

    /**
     * Writes only names and values; the enclosing adapter from obj() opens and closes the JSON
     * object around this call.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.AsFilledMerchandiseLineTargetCollection,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("linesV2")
      // Uses the same obj(true).list() chain as fromJson, so a value read and then written keeps
      // the same shape.
      LinesV2.obj(true).list().toJson(writer, customScalarAdapters,
          value.linesV2)
    }
  }

  object AsMerchandiseLine :
      Adapter<com.garvatro.fragment.SaleAttributions.AsMerchandiseLine> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "merchandise"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.AsMerchandiseLine {
      var __typename: String? = null
      var merchandise: com.garvatro.fragment.SaleAttributions.Merchandise? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because Merchandise.fromJson rewinds and rereads the object for its two
          // inline fragments.
          1 -> merchandise = Merchandise.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.SaleAttributions.AsMerchandiseLine(
          __typename = __typename!!,
          merchandise = merchandise!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.AsMerchandiseLine,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("merchandise")
      // Mirrors fromJson by writing merchandise through the same buffered adapter, nested as its
      // own object.
      Merchandise.obj(true).toJson(writer, customScalarAdapters, value.merchandise)
    }
  }

  object AsProductVariantMerchandise :
      Adapter<com.garvatro.fragment.SaleAttributions.AsProductVariantMerchandise> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "variantId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.AsProductVariantMerchandise {
      var __typename: String? = null
      var variantId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // variantId is read as a plain string; no custom scalar adapter is looked up from
          // customScalarAdapters.
          1 -> variantId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.SaleAttributions.AsProductVariantMerchandise(
          __typename = __typename!!,
          variantId = variantId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.AsProductVariantMerchandise,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("variantId")
      StringAdapter.toJson(writer, customScalarAdapters, value.variantId)
    }
  }

  object AsSourceProvidedMerchandise :
      Adapter<com.garvatro.fragment.SaleAttributions.AsSourceProvidedMerchandise> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "title",
        "price"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.AsSourceProvidedMerchandise {
      var __typename: String? = null
      var title: String? = null
      var price: com.garvatro.fragment.SaleAttributions.Price? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Price.fromJson never rewinds, so the plain obj() without buffering is enough here.
          2 -> price = Price.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.SaleAttributions.AsSourceProvidedMerchandise(
          __typename = __typename!!,
          title = title!!,
          price = price!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.AsSourceProvidedMerchandise,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("price")
      // The nested price is written as its own JSON object through obj(), matching how it was
      // read.
      Price.obj().toJson(writer, customScalarAdapters, value.price)
    }
  }

  object AsStaffMember :
      Adapter<com.garvatro.fragment.SaleAttributions.AsStaffMember> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.AsStaffMember {
      var __typename: String? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // id is read as a plain string and must be present, or the !! below throws.
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.SaleAttributions.AsStaffMember(
          __typename = __typename!!,
          id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.AsStaffMember,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Attribution :
      Adapter<com.garvatro.fragment.SaleAttributions.Attribution> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "recipient",
        "targetMerchandiseLines"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.Attribution {
      var __typename: String? = null
      var recipient: com.garvatro.fragment.SaleAttributions.Recipient? = null
      var targetMerchandiseLines: com.garvatro.fragment.SaleAttributions.TargetMerchandiseLines? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because Recipient.fromJson rewinds the reader to parse the AsStaffMember
          // fragment.
          1 -> recipient = Recipient.obj(
              true).fromJson(reader, customScalarAdapters)
          // Buffered because TargetMerchandiseLines.fromJson rewinds for its inline fragment.
          2 -> targetMerchandiseLines = TargetMerchandiseLines.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.SaleAttributions.Attribution(
          __typename = __typename!!,
          recipient = recipient!!,
          targetMerchandiseLines = targetMerchandiseLines!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.Attribution,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("recipient")
      // Both nested objects are written with obj(true), the same adapters used when reading.
      Recipient.obj(true).toJson(writer, customScalarAdapters, value.recipient)

      writer.name("targetMerchandiseLines")
      TargetMerchandiseLines.obj(true).toJson(writer, customScalarAdapters,
          value.targetMerchandiseLines)
    }
  }

  /**
   * Reads an element of linesV2 whose shape depends on __typename; asMerchandiseLine is set only
   * when the type matches MerchandiseLine.
   */
  object LinesV2 : Adapter<com.garvatro.fragment.SaleAttributions.LinesV2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.LinesV2 {
      var __typename: String? = null

      // Only __typename is selected in this first pass; the loop ends at the first name that is
      // not __typename, so __typename must come before any other field in the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Check for __typename validity
      check(__typename != null) {
        "__typename was not found"
      }

      // Asks whether __typename is one of the possible types "MerchandiseLine", passing the
      // operation variables and adapter context; for example, __typename "MerchandiseLine" gives
      // true, while any other type name gives null for the fragment.
      val asMerchandiseLine =
          if (possibleTypes("MerchandiseLine").evaluate(
              customScalarAdapters.adapterContext.variables(),
              __typename,
              customScalarAdapters.adapterContext,
              null
          )) {
        // The first pass consumed part of the object, so rewind returns to its start and
        // AsMerchandiseLine can read __typename and merchandise from the top. This requires a
        // buffered reader, as from obj(true).
        reader.rewind()
        AsMerchandiseLine.fromJson(reader, customScalarAdapters)
      } else null

      // __typename is known non-null after the check above, so no !! is needed here.
      return com.garvatro.fragment.SaleAttributions.LinesV2(
          __typename = __typename,
          asMerchandiseLine = asMerchandiseLine
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.LinesV2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written into the same object right after __typename; when the type did
      // not match, only __typename is written.
      if (value.asMerchandiseLine != null) {
        AsMerchandiseLine.toJson(writer, customScalarAdapters, value.asMerchandiseLine)
      }
    }
  }

  /**
   * Holds two independent inline-fragment branches, each evaluated against __typename on its own;
   * with distinct type names at most one of them matches.
   */
  object Merchandise : Adapter<com.garvatro.fragment.SaleAttributions.Merchandise> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.Merchandise {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Check for __typename validity
      check(__typename != null) {
        "__typename was not found"
      }

      // Example: __typename "ProductVariantMerchandise" makes this branch true, so
      // asProductVariantMerchandise is read and asSourceProvidedMerchandise stays null.
      val asProductVariantMerchandise =
          if (possibleTypes("ProductVariantMerchandise").evaluate(
              customScalarAdapters.adapterContext.variables(),
              __typename,
              customScalarAdapters.adapterContext,
              null
          )) {
        // Rewinds before each fragment read, because the previous pass, or the __typename pass,
        // has already advanced the reader.
        reader.rewind()
        AsProductVariantMerchandise.fromJson(reader, customScalarAdapters)
      } else null

      // Checked even if the branch above matched; it rewinds again on its own, so the order of the
      // two branches does not affect what each one reads.
      val asSourceProvidedMerchandise =
          if (possibleTypes("SourceProvidedMerchandise").evaluate(
              customScalarAdapters.adapterContext.variables(),
              __typename,
              customScalarAdapters.adapterContext,
              null
          )) {
        reader.rewind()
        AsSourceProvidedMerchandise.fromJson(reader, customScalarAdapters)
      } else null

      return com.garvatro.fragment.SaleAttributions.Merchandise(
          __typename = __typename,
          asProductVariantMerchandise = asProductVariantMerchandise,
          asSourceProvidedMerchandise = asSourceProvidedMerchandise
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.Merchandise,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Each fragment that is present writes its fields into the same object after __typename;
      // absent fragments add nothing.
      if (value.asProductVariantMerchandise != null) {
        AsProductVariantMerchandise.toJson(writer, customScalarAdapters, value.asProductVariantMerchandise)
      }
      if (value.asSourceProvidedMerchandise != null) {
        AsSourceProvidedMerchandise.toJson(writer, customScalarAdapters, value.asSourceProvidedMerchandise)
      }
    }
  }

  /**
   * Leaf object with no polymorphism: all three fields are required and read in one pass without
   * rewind.
   */
  object Price : Adapter<com.garvatro.fragment.SaleAttributions.Price> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "amount",
        "currencyCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.Price {
      var __typename: String? = null
      var amount: String? = null
      var currencyCode: CurrencyCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // amount is kept as a string exactly as received; no numeric parsing happens in this
          // adapter.
          1 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          // currencyCode goes through the generated enum adapter, so its mapping of strings to
          // CurrencyCode values lives there.
          2 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.SaleAttributions.Price(
          __typename = __typename!!,
          amount = amount!!,
          currencyCode = currencyCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.Price,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currencyCode")
      // Written back with the same enum adapter used for reading.
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Reads the attribution recipient; asStaffMember is filled only when __typename matches
   * StaffMember, and is null for any other recipient type.
   */
  object Recipient : Adapter<com.garvatro.fragment.SaleAttributions.Recipient> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.Recipient {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Check for __typename validity
      check(__typename != null) {
        "__typename was not found"
      }

      // Evaluated with the adapter context's variables, like the other possibleTypes checks in
      // this object.
      val asStaffMember =
          if (possibleTypes("StaffMember").evaluate(
              customScalarAdapters.adapterContext.variables(),
              __typename,
              customScalarAdapters.adapterContext,
              null
          )) {
        // Rewinds so AsStaffMember rereads __typename and id from the start of the buffered
        // object.
        reader.rewind()
        AsStaffMember.fromJson(reader, customScalarAdapters)
      } else null

      return com.garvatro.fragment.SaleAttributions.Recipient(
          __typename = __typename,
          asStaffMember = asStaffMember
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.Recipient,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Only __typename is written for a recipient of any type other than StaffMember.
      if (value.asStaffMember != null) {
        AsStaffMember.toJson(writer, customScalarAdapters, value.asStaffMember)
      }
    }
  }

  /**
   * Entry adapter for the whole fragment; an empty attributions array gives an empty list, while a
   * missing attributions field fails at the !! below.
   */
  object SaleAttributions :
      Adapter<com.garvatro.fragment.SaleAttributions> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "attributions"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions {
      var __typename: String? = null
      var attributions: List<com.garvatro.fragment.SaleAttributions.Attribution>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Attribution itself does not rewind, so elements use obj() without buffering; its own
          // nested fields request buffering where needed.
          1 -> attributions = Attribution.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required; a response without __typename or attributions throws here.
      return com.garvatro.fragment.SaleAttributions(
          __typename = __typename!!,
          attributions = attributions!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("attributions")
      // Writes the list with the same obj().list() chain used for reading.
      Attribution.obj().list().toJson(writer, customScalarAdapters,
          value.attributions)
    }
  }

  /**
   * Reads an attribution's target lines; the nested collection is read only for type
   * FilledMerchandiseLineTargetCollection.
   */
  object TargetMerchandiseLines :
      Adapter<com.garvatro.fragment.SaleAttributions.TargetMerchandiseLines> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.SaleAttributions.TargetMerchandiseLines {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Check for __typename validity
      check(__typename != null) {
        "__typename was not found"
      }

      // When __typename matches, the fragment also reads linesV2, whose elements again branch on
      // their own __typename.
      val asFilledMerchandiseLineTargetCollection =
          if (possibleTypes("FilledMerchandiseLineTargetCollection").evaluate(
              customScalarAdapters.adapterContext.variables(),
              __typename,
              customScalarAdapters.adapterContext,
              null
          )) {
        // Rewind again needs a buffered reader, which Attribution supplies through
        // TargetMerchandiseLines.obj(true).
        reader.rewind()
        AsFilledMerchandiseLineTargetCollection.fromJson(reader, customScalarAdapters)
      } else null

      return com.garvatro.fragment.SaleAttributions.TargetMerchandiseLines(
          __typename = __typename,
          asFilledMerchandiseLineTargetCollection = asFilledMerchandiseLineTargetCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.SaleAttributions.TargetMerchandiseLines,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's __typename and linesV2 into the same object only when the fragment
      // was read.
      if (value.asFilledMerchandiseLineTargetCollection != null) {
        AsFilledMerchandiseLineTargetCollection.toJson(writer, customScalarAdapters, value.asFilledMerchandiseLineTargetCollection)
      }
    }
  }
}
