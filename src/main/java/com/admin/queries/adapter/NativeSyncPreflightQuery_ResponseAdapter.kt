/*
 * Converts the JSON response of NativeSyncPreflightQuery into its Kotlin model classes and back,
 * using Apollo's Adapter interface. Data reads the single retailNativeSync object, and
 * RetailNativeSync reads fourteen named child objects from it. Each child keeps only its own
 * __typename and hands the rest of the same JSON object to a shared fragment adapter:
 * PreflightStatus for twelve children, and BulkUpdateFieldsPreflightStatus for productPrices and
 * productVariantPrices. A child reads its object twice, once for __typename and once after
 * reader.rewind() for the fragment, so every child is read through obj(true), which buffers the
 * object so it can be read again. Ten children must be present and non-null, while productPrices,
 * productVariantPrices, the two translation fields and retailNativeSync itself may be null.
 */
package com.admin.queries.adapter

import com.admin.fragment.BulkUpdateFieldsPreflightStatus
import com.admin.fragment.BulkUpdateFieldsPreflightStatusImpl_ResponseAdapter
import com.admin.fragment.PreflightStatus
import com.admin.fragment.PreflightStatusImpl_ResponseAdapter
import com.admin.queries.NativeSyncPreflightQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Silences Kotlin warnings about shadowed names and unused anonymous parameters for every adapter
 * object below; it changes no behaviour.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object NativeSyncPreflightQuery_ResponseAdapter {

  /**
   * Adapter for the root of the response, which has one field, retailNativeSync. Its fromJson
   * never calls rewind, so unlike the child adapters it reads its value through plain obj() with
   * no buffering.
   */
  object Data : Adapter<NativeSyncPreflightQuery.Data> {
    /**
     * A name's position in this list is the number selectName returns, so 0 is the only branch
     * fromJson handles. Adding a field means adding it here and adding a matching branch at the
     * same index.
     */
    val RESPONSE_NAMES: List<String> = listOf("retailNativeSync")

    /**
     * Reads field names until selectName gives anything other than 0, then builds Data from
     * whatever was found.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.Data {
      // Starts as null. It also stays null if the response has no retailNativeSync key at all,
      // because this field is nullable and nothing checks that the key is present.
      var _retailNativeSync: NativeSyncPreflightQuery.RetailNativeSync? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into Kotlin null. Any other value is read as an object by
          // RetailNativeSync through obj(), which handles the object's braces. If the key appears
          // twice, the later value replaces the earlier one.
          0 -> _retailNativeSync = RetailNativeSync.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NativeSyncPreflightQuery.Data(
        retailNativeSync = _retailNativeSync
      )
    }

    /**
     * Writes only the retailNativeSync name and its value. The braces around the root object come
     * from the caller, in the same way obj() supplies them for the nested object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.Data,
    ) {
      writer.name("retailNativeSync")
      // When value.retailNativeSync is null, nullable() writes JSON null, so the key is still
      // written rather than left out.
      RetailNativeSync.obj().nullable().toJson(writer, customScalarAdapters,
          value.retailNativeSync)
    }
  }

  /**
   * Adapter for the retailNativeSync object. It holds fourteen child objects, and each one is read
   * and written by the nested adapter of the same name.
   */
  object RetailNativeSync : Adapter<NativeSyncPreflightQuery.RetailNativeSync> {
    /**
     * The index of each name is the when branch that reads it; for example, selectName returning 3
     * means productPrices. The order here and the branch numbers in fromJson must stay in step,
     * and toJson writes the fields in this same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("products", "productDeletionEvents",
        "productUnpublishedEvents", "productPrices", "productVariants",
        "productVariantDeletionEvents", "productVariantPublishedEvents", "productVariantPrices",
        "retailRoleDeletionEvents", "retailRoles", "staffMemberDeletionEvents", "staffMembers",
        "productTranslations", "productVariantTranslations")

    /**
     * Stores each child in a local variable as its name arrives, in whatever order the JSON lists
     * them. The required children are checked only after the loop is done.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.RetailNativeSync {
      // Every local starts as null, so a key missing from the response is caught at construction
      // below, not during the loop.
      var _products: NativeSyncPreflightQuery.Products? = null
      var _productDeletionEvents: NativeSyncPreflightQuery.ProductDeletionEvents? = null
      var _productUnpublishedEvents: NativeSyncPreflightQuery.ProductUnpublishedEvents? = null
      var _productPrices: NativeSyncPreflightQuery.ProductPrices? = null
      var _productVariants: NativeSyncPreflightQuery.ProductVariants? = null
      var _productVariantDeletionEvents: NativeSyncPreflightQuery.ProductVariantDeletionEvents? =
          null
      var _productVariantPublishedEvents:
          NativeSyncPreflightQuery.ProductVariantPublishedEvents? = null
      var _productVariantPrices: NativeSyncPreflightQuery.ProductVariantPrices? = null
      var _retailRoleDeletionEvents: NativeSyncPreflightQuery.RetailRoleDeletionEvents? = null
      var _retailRoles: NativeSyncPreflightQuery.RetailRoles? = null
      var _staffMemberDeletionEvents: NativeSyncPreflightQuery.StaffMemberDeletionEvents? = null
      var _staffMembers: NativeSyncPreflightQuery.StaffMembers? = null
      var _productTranslations: NativeSyncPreflightQuery.ProductTranslations? = null
      var _productVariantTranslations: NativeSyncPreflightQuery.ProductVariantTranslations? = null
      // Loops over the object's fields. Any selectName result outside 0 to 13 takes the else
      // branch and ends the loop, and the object is then treated as finished.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This child, like every other child, is read through obj(true). The child adapter reads
          // __typename and then calls reader.rewind() to read the same object again for its
          // fragment. The buffered wrapper keeps the whole object in memory so the reader can go
          // back to its start.
          0 -> _products = Products.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _productDeletionEvents = ProductDeletionEvents.obj(true).fromJson(reader,
              customScalarAdapters)
          2 -> _productUnpublishedEvents = ProductUnpublishedEvents.obj(true).fromJson(reader,
              customScalarAdapters)
          // productPrices is one of four children wrapped in nullable(). A JSON null here gives a
          // null field instead of a parse, and obj(true) runs only when an actual value is
          // present.
          3 -> _productPrices = ProductPrices.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // A required child. No nullable() wrapper stands in front of obj(true), so this branch
          // expects an object rather than null.
          4 -> _productVariants = ProductVariants.obj(true).fromJson(reader, customScalarAdapters)
          5 -> _productVariantDeletionEvents = ProductVariantDeletionEvents.obj(true).fromJson(reader,
              customScalarAdapters)
          6 -> _productVariantPublishedEvents = ProductVariantPublishedEvents.obj(true).fromJson(reader,
              customScalarAdapters)
          // Like branch 3, productVariantPrices may be null. These two price fields are also the
          // only children whose fragment is BulkUpdateFieldsPreflightStatus rather than
          // PreflightStatus.
          7 -> _productVariantPrices = ProductVariantPrices.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          8 -> _retailRoleDeletionEvents = RetailRoleDeletionEvents.obj(true).fromJson(reader,
              customScalarAdapters)
          9 -> _retailRoles = RetailRoles.obj(true).fromJson(reader, customScalarAdapters)
          10 -> _staffMemberDeletionEvents = StaffMemberDeletionEvents.obj(true).fromJson(reader,
              customScalarAdapters)
          11 -> _staffMembers = StaffMembers.obj(true).fromJson(reader, customScalarAdapters)
          // The two translation fields, branches 12 and 13, are the last nullable ones, but their
          // fragment is still PreflightStatus.
          12 -> _productTranslations =
              ProductTranslations.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          13 -> _productVariantTranslations =
              ProductVariantTranslations.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! checks turn a required child that was absent or null into a NullPointerException. A
      // response missing staffMembers, for example, fails here instead of producing a half-filled
      // model. The four nullable children pass through unchanged.
      return NativeSyncPreflightQuery.RetailNativeSync(
        products = _products!!,
        productDeletionEvents = _productDeletionEvents!!,
        productUnpublishedEvents = _productUnpublishedEvents!!,
        productPrices = _productPrices,
        productVariants = _productVariants!!,
        productVariantDeletionEvents = _productVariantDeletionEvents!!,
        productVariantPublishedEvents = _productVariantPublishedEvents!!,
        productVariantPrices = _productVariantPrices,
        retailRoleDeletionEvents = _retailRoleDeletionEvents!!,
        retailRoles = _retailRoles!!,
        staffMemberDeletionEvents = _staffMemberDeletionEvents!!,
        staffMembers = _staffMembers!!,
        productTranslations = _productTranslations,
        productVariantTranslations = _productVariantTranslations
      )
    }

    /**
     * Writes the fourteen children in RESPONSE_NAMES order, each through the same wrapper used
     * when reading, so the written object has the same keys that fromJson accepts.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.RetailNativeSync,
    ) {
      writer.name("products")
      // obj(true) opens and closes the child object around whatever Products writes, which is
      // __typename followed by the fragment's fields.
      Products.obj(true).toJson(writer, customScalarAdapters, value.products)
      writer.name("productDeletionEvents")
      ProductDeletionEvents.obj(true).toJson(writer, customScalarAdapters,
          value.productDeletionEvents)
      writer.name("productUnpublishedEvents")
      ProductUnpublishedEvents.obj(true).toJson(writer, customScalarAdapters,
          value.productUnpublishedEvents)
      writer.name("productPrices")
      // For productPrices and the three other nullable children written below, a null value still
      // gets its key, followed by JSON null.
      ProductPrices.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.productPrices)
      writer.name("productVariants")
      ProductVariants.obj(true).toJson(writer, customScalarAdapters, value.productVariants)
      writer.name("productVariantDeletionEvents")
      ProductVariantDeletionEvents.obj(true).toJson(writer, customScalarAdapters,
          value.productVariantDeletionEvents)
      writer.name("productVariantPublishedEvents")
      ProductVariantPublishedEvents.obj(true).toJson(writer, customScalarAdapters,
          value.productVariantPublishedEvents)
      writer.name("productVariantPrices")
      ProductVariantPrices.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.productVariantPrices)
      writer.name("retailRoleDeletionEvents")
      RetailRoleDeletionEvents.obj(true).toJson(writer, customScalarAdapters,
          value.retailRoleDeletionEvents)
      writer.name("retailRoles")
      RetailRoles.obj(true).toJson(writer, customScalarAdapters, value.retailRoles)
      writer.name("staffMemberDeletionEvents")
      StaffMemberDeletionEvents.obj(true).toJson(writer, customScalarAdapters,
          value.staffMemberDeletionEvents)
      writer.name("staffMembers")
      StaffMembers.obj(true).toJson(writer, customScalarAdapters, value.staffMembers)
      writer.name("productTranslations")
      ProductTranslations.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.productTranslations)
      writer.name("productVariantTranslations")
      ProductVariantTranslations.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.productVariantTranslations)
    }
  }

  /**
   * Adapter for the products child. The object carries __typename plus the fields of the
   * PreflightStatus fragment; this adapter keeps __typename itself and leaves every other field to
   * the fragment adapter.
   */
  object Products : Adapter<NativeSyncPreflightQuery.Products> {
    /**
     * Only __typename is matched here. The fragment's fields are not listed, so this loop does not
     * collect them; the fragment adapter reads them after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the same buffered object twice: first for __typename, then from the start again,
     * through Fragments, for everything else.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.Products {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For an object holding __typename and the fragment's fields, this branch runs once and
          // stores the type name. The loop then stops as soon as selectName returns anything but
          // 0.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so the fragment sees every field,
      // including __typename, which was already consumed. Without the rewind the reader would sit
      // at the end of the object with nothing left to read. This works only because
      // RetailNativeSync reads products through obj(true).
      reader.rewind()
      // The fragment result is stored as a non-null value, so every Products model carries one
      // next to __typename.
      val _fragments: NativeSyncPreflightQuery.Products.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the object had no __typename key, even if the fragment part was
      // read successfully.
      return NativeSyncPreflightQuery.Products(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    /**
     * Writes __typename, then lets Fragments add the fragment's fields to the same open object, so
     * the output is one flat object, not a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.Products,
    ) {
      // The order of output keys does not matter to fromJson, which finds __typename by name and
      // then rewinds for the fragment.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private, so only Products uses it. It builds the Products.Fragments holder that wraps the
     * PreflightStatus data.
     */
    private object Fragments : Adapter<NativeSyncPreflightQuery.Products.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.Products.Fragments {
        // Rewinding here makes the fragment read start at the beginning of the object whatever was
        // read before. Right after the rewind in Products.fromJson the reader is already there, so
        // the result is the same.
        reader.rewind()
        // The shared PreflightStatus adapter reads its own fields from this object. Its result is
        // the only content of the Fragments holder.
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.Products.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.Products.Fragments,
      ) {
        // Hands the whole PreflightStatus value to its shared adapter, which writes into the same
        // writer right after the __typename pair.
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Reads and writes productDeletionEvents with the same two passes as Products: __typename from
   * the first pass, then PreflightStatus from the second after a rewind. It depends on being
   * reached through obj(true) for that rewind.
   */
  object ProductDeletionEvents : Adapter<NativeSyncPreflightQuery.ProductDeletionEvents> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductDeletionEvents {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductDeletionEvents.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.ProductDeletionEvents(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductDeletionEvents,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Has the same body as the Fragments object in Products but returns
     * ProductDeletionEvents.Fragments, so the two adapters cannot be swapped.
     */
    private object Fragments : Adapter<NativeSyncPreflightQuery.ProductDeletionEvents.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductDeletionEvents.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.ProductDeletionEvents.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductDeletionEvents.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Same pattern for productUnpublishedEvents, a required child. Both this object and its
   * __typename must be present for RetailNativeSync to build its model.
   */
  object ProductUnpublishedEvents : Adapter<NativeSyncPreflightQuery.ProductUnpublishedEvents> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductUnpublishedEvents {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductUnpublishedEvents.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.ProductUnpublishedEvents(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductUnpublishedEvents,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<NativeSyncPreflightQuery.ProductUnpublishedEvents.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductUnpublishedEvents.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.ProductUnpublishedEvents.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductUnpublishedEvents.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Uses the same two-pass reading, but the fragment here is BulkUpdateFieldsPreflightStatus.
   * Because this child is nullable in RetailNativeSync, this adapter runs only when productPrices
   * holds an object.
   */
  object ProductPrices : Adapter<NativeSyncPreflightQuery.ProductPrices> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductPrices {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductPrices.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      // productPrices as a whole may be null, but once an object is present its __typename is
      // still required.
      return NativeSyncPreflightQuery.ProductPrices(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductPrices,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Apart from type names, this differs from the PreflightStatus Fragments objects only in the
     * adapter it calls and the field it fills, bulkUpdateFieldsPreflightStatus.
     */
    private object Fragments : Adapter<NativeSyncPreflightQuery.ProductPrices.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductPrices.Fragments {
        reader.rewind()
        val _fragment0: BulkUpdateFieldsPreflightStatus =
            BulkUpdateFieldsPreflightStatusImpl_ResponseAdapter.BulkUpdateFieldsPreflightStatus.fromJson(reader,
            customScalarAdapters)
        return NativeSyncPreflightQuery.ProductPrices.Fragments(
          bulkUpdateFieldsPreflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductPrices.Fragments,
      ) {
        BulkUpdateFieldsPreflightStatusImpl_ResponseAdapter.BulkUpdateFieldsPreflightStatus.toJson(writer,
            customScalarAdapters, value.bulkUpdateFieldsPreflightStatus)
      }
    }
  }

  /**
   * Required child for productVariants. It is read like Products, with the PreflightStatus
   * fragment, and its fromJson and Fragments use the same rewind order.
   */
  object ProductVariants : Adapter<NativeSyncPreflightQuery.ProductVariants> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductVariants {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductVariants.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.ProductVariants(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductVariants,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<NativeSyncPreflightQuery.ProductVariants.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductVariants.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.ProductVariants.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductVariants.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Handles productVariantDeletionEvents, which is required in RetailNativeSync. Like every child
   * here, it parses __typename with StringAdapter and the rest with a fragment adapter, in this
   * case PreflightStatus.
   */
  object ProductVariantDeletionEvents :
      Adapter<NativeSyncPreflightQuery.ProductVariantDeletionEvents> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductVariantDeletionEvents {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductVariantDeletionEvents.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.ProductVariantDeletionEvents(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductVariantDeletionEvents,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writing neither rewinds nor buffers anything here. The fragment's fields simply follow
      // __typename on the same writer.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<NativeSyncPreflightQuery.ProductVariantDeletionEvents.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductVariantDeletionEvents.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.ProductVariantDeletionEvents.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductVariantDeletionEvents.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Required child for productVariantPublishedEvents, with the PreflightStatus fragment and the
   * same read-twice order.
   */
  object ProductVariantPublishedEvents :
      Adapter<NativeSyncPreflightQuery.ProductVariantPublishedEvents> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductVariantPublishedEvents {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductVariantPublishedEvents.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      // The result pairs the type name from the first pass with fragment data parsed from the
      // identical object in the second pass.
      return NativeSyncPreflightQuery.ProductVariantPublishedEvents(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductVariantPublishedEvents,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<NativeSyncPreflightQuery.ProductVariantPublishedEvents.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductVariantPublishedEvents.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.ProductVariantPublishedEvents.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductVariantPublishedEvents.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Counterpart of ProductPrices for productVariantPrices. It is nullable in RetailNativeSync and
   * parsed with BulkUpdateFieldsPreflightStatus instead of PreflightStatus.
   */
  object ProductVariantPrices : Adapter<NativeSyncPreflightQuery.ProductVariantPrices> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductVariantPrices {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductVariantPrices.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.ProductVariantPrices(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductVariantPrices,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<NativeSyncPreflightQuery.ProductVariantPrices.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductVariantPrices.Fragments {
        reader.rewind()
        // Fills bulkUpdateFieldsPreflightStatus, the same field name the ProductPrices fragment
        // uses, though the holder type here is ProductVariantPrices.Fragments.
        val _fragment0: BulkUpdateFieldsPreflightStatus =
            BulkUpdateFieldsPreflightStatusImpl_ResponseAdapter.BulkUpdateFieldsPreflightStatus.fromJson(reader,
            customScalarAdapters)
        return NativeSyncPreflightQuery.ProductVariantPrices.Fragments(
          bulkUpdateFieldsPreflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductVariantPrices.Fragments,
      ) {
        BulkUpdateFieldsPreflightStatusImpl_ResponseAdapter.BulkUpdateFieldsPreflightStatus.toJson(writer,
            customScalarAdapters, value.bulkUpdateFieldsPreflightStatus)
      }
    }
  }

  /**
   * Required child for retailRoleDeletionEvents, with the same structure as the product adapters
   * and the PreflightStatus fragment.
   */
  object RetailRoleDeletionEvents : Adapter<NativeSyncPreflightQuery.RetailRoleDeletionEvents> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.RetailRoleDeletionEvents {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.RetailRoleDeletionEvents.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.RetailRoleDeletionEvents(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.RetailRoleDeletionEvents,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<NativeSyncPreflightQuery.RetailRoleDeletionEvents.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.RetailRoleDeletionEvents.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.RetailRoleDeletionEvents.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.RetailRoleDeletionEvents.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Reads the required retailRoles child. A missing or null __typename inside it ends the whole
   * parse with an exception at construction.
   */
  object RetailRoles : Adapter<NativeSyncPreflightQuery.RetailRoles> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.RetailRoles {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.RetailRoles.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.RetailRoles(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.RetailRoles,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<NativeSyncPreflightQuery.RetailRoles.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.RetailRoles.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.RetailRoles.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.RetailRoles.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Required child for staffMemberDeletionEvents, with the PreflightStatus fragment.
   */
  object StaffMemberDeletionEvents : Adapter<NativeSyncPreflightQuery.StaffMemberDeletionEvents> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.StaffMemberDeletionEvents {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.StaffMemberDeletionEvents.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.StaffMemberDeletionEvents(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.StaffMemberDeletionEvents,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<NativeSyncPreflightQuery.StaffMemberDeletionEvents.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.StaffMemberDeletionEvents.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.StaffMemberDeletionEvents.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.StaffMemberDeletionEvents.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Reads staffMembers, the last required child in RESPONSE_NAMES order (index 11); the two
   * children after it are nullable.
   */
  object StaffMembers : Adapter<NativeSyncPreflightQuery.StaffMembers> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.StaffMembers {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.StaffMembers.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.StaffMembers(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.StaffMembers,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<NativeSyncPreflightQuery.StaffMembers.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.StaffMembers.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.StaffMembers.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.StaffMembers.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Nullable child at index 12. Unlike the two nullable price children it uses PreflightStatus, so
   * its model holds preflightStatus rather than bulkUpdateFieldsPreflightStatus.
   */
  object ProductTranslations : Adapter<NativeSyncPreflightQuery.ProductTranslations> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductTranslations {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductTranslations.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.ProductTranslations(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductTranslations,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<NativeSyncPreflightQuery.ProductTranslations.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductTranslations.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.ProductTranslations.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductTranslations.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }

  /**
   * Last child, at index 13, nullable and parsed with PreflightStatus. It ends the list of
   * branches that RetailNativeSync.fromJson walks.
   */
  object ProductVariantTranslations :
      Adapter<NativeSyncPreflightQuery.ProductVariantTranslations> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NativeSyncPreflightQuery.ProductVariantTranslations {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _fragments: NativeSyncPreflightQuery.ProductVariantTranslations.Fragments =
          Fragments.fromJson(reader, customScalarAdapters)
      return NativeSyncPreflightQuery.ProductVariantTranslations(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NativeSyncPreflightQuery.ProductVariantTranslations,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<NativeSyncPreflightQuery.ProductVariantTranslations.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NativeSyncPreflightQuery.ProductVariantTranslations.Fragments {
        reader.rewind()
        val _fragment0: PreflightStatus =
            PreflightStatusImpl_ResponseAdapter.PreflightStatus.fromJson(reader, customScalarAdapters)
        return NativeSyncPreflightQuery.ProductVariantTranslations.Fragments(
          preflightStatus = _fragment0
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NativeSyncPreflightQuery.ProductVariantTranslations.Fragments,
      ) {
        PreflightStatusImpl_ResponseAdapter.PreflightStatus.toJson(writer, customScalarAdapters,
            value.preflightStatus)
      }
    }
  }
}
