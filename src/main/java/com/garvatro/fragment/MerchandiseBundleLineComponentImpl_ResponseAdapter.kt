/*
 * Converts the merchandise bundle line fragment between JSON and Kotlin objects, one Apollo
 * adapter per nested selection. The top adapter reads five required fields by name and hands each
 * nested value to a sibling adapter. Merchandise, Quantity, Items and TotalAmount work in two
 * passes: first they read only __typename, then they rewind the reader and re-read the whole
 * object with a type-specific adapter when the type matches. Any adapter that rewinds must receive
 * a buffered reader, which is why some callers use obj(true). Each toJson mirrors its fromJson,
 * writing names in the same order and writing type-specific parts only when they are present.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.CurrencyCode
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter

/**
 * Silences unchecked-cast warnings for every nested adapter declared inside this object.
 */
@Suppress("UNCHECKED_CAST")
object MerchandiseBundleLineComponentImpl_ResponseAdapter {
    /**
     * Reads and writes the fragment's root fields, delegating each nested object to its sibling
     * adapter.
     */
    object MerchandiseBundleLineComponent: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent> {
        /**
         * The position of each name is the index that selectName returns, and it must match the
         * when branches in fromJson. Reordering the list without the branches would send values to
         * the wrong adapters.
         */
        val RESPONSE_NAMES: List<String> = listOf("stableId", "lineAllocations", "merchandise", "quantity", "totalAmount")

        /**
         * Each field starts as null and is filled as its name is met. Fields the loop never
         * reaches stay null until the non-null assertions at the end.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent {
          var _stableId: String? = null
          var _lineAllocations: List<com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation>? = null
          var _merchandise: com.garvatro.fragment.MerchandiseBundleLineComponent.Merchandise? = null
          var _quantity: com.garvatro.fragment.MerchandiseBundleLineComponent.Quantity? = null
          var _totalAmount: com.garvatro.fragment.MerchandiseBundleLineComponent.TotalAmount? = null
          // Under Apollo's reader contract, selectName skips names that are not in RESPONSE_NAMES
          // and returns -1 once the object has no more names, so the else branch is the normal
          // exit.
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> _stableId = StringAdapter.fromJson(reader, customScalarAdapters)
              // obj(true) buffers each element so LineAllocation.fromJson can rewind it, and
              // list() maps the JSON array. An empty array yields an empty list, not null.
              1 -> _lineAllocations = LineAllocation.obj(true).list().fromJson(reader, customScalarAdapters)
              // The reader is buffered because Merchandise peeks at __typename and then rewinds to
              // read the same object again.
              2 -> _merchandise = Merchandise.obj(true).fromJson(reader, customScalarAdapters)
              3 -> _quantity = Quantity.obj(true).fromJson(reader, customScalarAdapters)
              4 -> _totalAmount = TotalAmount.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Each !! throws NullPointerException if its name never appeared. If a name appears
          // twice, the later value overwrites the earlier one.
          return com.garvatro.fragment.MerchandiseBundleLineComponent(
            stableId = _stableId!!,
            lineAllocations = _lineAllocations!!,
            merchandise = _merchandise!!,
            quantity = _quantity!!,
            totalAmount = _totalAmount!!
          )
        }

        /**
         * Writes only name/value pairs and never calls beginObject or endObject, so the caller
         * must already have opened the enclosing JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.MerchandiseBundleLineComponent) {
          writer.name("stableId")
          StringAdapter.toJson(writer, customScalarAdapters, value.stableId)
          writer.name("lineAllocations")
          // obj supplies the braces around each element, and list() wraps them all in an array,
          // matching the shape that fromJson expects.
          LineAllocation.obj(true).list().toJson(writer, customScalarAdapters, value.lineAllocations)
          writer.name("merchandise")
          Merchandise.obj(true).toJson(writer, customScalarAdapters, value.merchandise)
          writer.name("quantity")
          Quantity.obj(true).toJson(writer, customScalarAdapters, value.quantity)
          writer.name("totalAmount")
          TotalAmount.obj(true).toJson(writer, customScalarAdapters, value.totalAmount)
        }
      }

      /**
       * Reads a polymorphic merchandise object, keeping __typename always and the product-variant
       * fields only when the type condition holds.
       */
      object Merchandise: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.Merchandise> {
        /**
         * Only __typename is listed, so the first pass skips every other field and leaves the
         * reader at the end of the object.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.Merchandise {
          var __typename: String? = null
          var _asContextualizedProductVariantMerchandise: com.garvatro.fragment.MerchandiseBundleLineComponent.AsContextualizedProductVariantMerchandise? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Fails with IllegalStateException and this message before any type test when the object
          // lacks __typename, because the branch below needs it.
          check(__typename != null) {
            "__typename was not found"
          }

          // Example: with __typename "ContextualizedProductVariantMerchandise", evaluate returns
          // true and the branch runs. With any other type name it returns false, and
          // asContextualizedProductVariantMerchandise stays null.
          if (possibleTypes("ContextualizedProductVariantMerchandise").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            // Moves back to the start of the object so the second adapter sees every field. This
            // works only because the caller passed a buffered reader through obj(true).
            reader.rewind()
            _asContextualizedProductVariantMerchandise = AsContextualizedProductVariantMerchandise.fromJson(reader, customScalarAdapters)
          }
          // When the type did not match, the result carries just __typename and a null subtype
          // part.
          return com.garvatro.fragment.MerchandiseBundleLineComponent.Merchandise(
            __typename = __typename!!,
            asContextualizedProductVariantMerchandise = _asContextualizedProductVariantMerchandise
          )
        }

        /**
         * Writes the subtype fields into the same JSON object with no name of their own, so the
         * output stays flat, as the input was.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.MerchandiseBundleLineComponent.Merchandise) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          if (value.asContextualizedProductVariantMerchandise != null) {
            AsContextualizedProductVariantMerchandise.toJson(writer, customScalarAdapters, value.asContextualizedProductVariantMerchandise)
          }
        }
      }

      /**
       * Reads the full product-variant object during the second pass that Merchandise starts after
       * rewinding.
       */
      object AsContextualizedProductVariantMerchandise: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.AsContextualizedProductVariantMerchandise> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "subtitle", "taxable", "variantId", "image")

        override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.AsContextualizedProductVariantMerchandise {
          var __typename: String? = null
          var _title: String? = null
          var _subtitle: String? = null
          var _taxable: Boolean? = null
          var _variantId: String? = null
          var _image: com.garvatro.fragment.MerchandiseBundleLineComponent.Image? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              // subtitle is optional, so a JSON null leaves it null, and so does an absent name.
              2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _taxable = BooleanAdapter.fromJson(reader, customScalarAdapters)
              4 -> _variantId = StringAdapter.fromJson(reader, customScalarAdapters)
              // Image is read without buffering because its adapter never rewinds. nullable()
              // turns a JSON null into a null image.
              5 -> _image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // title, taxable and variantId are required, and their !! throws if they are absent.
          // subtitle and image may stay null.
          return com.garvatro.fragment.MerchandiseBundleLineComponent.AsContextualizedProductVariantMerchandise(
            __typename = __typename!!,
            title = _title!!,
            subtitle = _subtitle,
            taxable = _taxable!!,
            variantId = _variantId!!,
            image = _image
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: com.garvatro.fragment.MerchandiseBundleLineComponent.AsContextualizedProductVariantMerchandise) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("title")
          StringAdapter.toJson(writer, customScalarAdapters, value.title)
          writer.name("subtitle")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
          writer.name("taxable")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.taxable)
          writer.name("variantId")
          StringAdapter.toJson(writer, customScalarAdapters, value.variantId)
          writer.name("image")
          Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        }
      }

      /**
       * Reads an image object with a single required url string.
       */
      object Image: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.Image> {
        val RESPONSE_NAMES: List<String> = listOf("url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.Image {
          var _url: String? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Throws NullPointerException if the object had no url name.
          return com.garvatro.fragment.MerchandiseBundleLineComponent.Image(
            url = _url!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.MerchandiseBundleLineComponent.Image) {
          writer.name("url")
          StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
      }

      /**
       * Reads the polymorphic quantity object with the same two-pass pattern as Merchandise, keyed
       * on ProposalMerchandiseQuantityByItem.
       */
      object Quantity: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.Quantity> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.Quantity {
          var __typename: String? = null
          var _asProposalMerchandiseQuantityByItem: com.garvatro.fragment.MerchandiseBundleLineComponent.AsProposalMerchandiseQuantityByItem? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A missing __typename fails here with IllegalStateException rather than in the type
          // test.
          check(__typename != null) {
            "__typename was not found"
          }

          // Example: __typename "ProposalMerchandiseQuantityByItem" makes evaluate true, so the
          // reader rewinds and the items are parsed. Any other name leaves
          // asProposalMerchandiseQuantityByItem null.
          if (possibleTypes("ProposalMerchandiseQuantityByItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            _asProposalMerchandiseQuantityByItem = AsProposalMerchandiseQuantityByItem.fromJson(reader, customScalarAdapters)
          }
          // Keeps __typename even when the subtype part is null, so callers can still see which
          // type arrived.
          return com.garvatro.fragment.MerchandiseBundleLineComponent.Quantity(
            __typename = __typename!!,
            asProposalMerchandiseQuantityByItem = _asProposalMerchandiseQuantityByItem
          )
        }

        /**
         * Writes the subtype part only when it is present, which reproduces the flat shape of the
         * input object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.MerchandiseBundleLineComponent.Quantity) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          if (value.asProposalMerchandiseQuantityByItem != null) {
            AsProposalMerchandiseQuantityByItem.toJson(writer, customScalarAdapters, value.asProposalMerchandiseQuantityByItem)
          }
        }
      }

      /**
       * Reads the per-item quantity variant, whose items value is itself polymorphic.
       */
      object AsProposalMerchandiseQuantityByItem: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.AsProposalMerchandiseQuantityByItem> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "items")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.AsProposalMerchandiseQuantityByItem {
          var __typename: String? = null
          var _items: com.garvatro.fragment.MerchandiseBundleLineComponent.Items? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // items is read through a buffered reader because Items rewinds after checking
              // __typename.
              1 -> _items = Items.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A missing items or __typename throws NullPointerException here.
          return com.garvatro.fragment.MerchandiseBundleLineComponent.AsProposalMerchandiseQuantityByItem(
            __typename = __typename!!,
            items = _items!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.MerchandiseBundleLineComponent.AsProposalMerchandiseQuantityByItem) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("items")
          Items.obj(true).toJson(writer, customScalarAdapters, value.items)
        }
      }

      /**
       * Reads the polymorphic items constraint, parsing it fully only when it is an
       * IntValueConstraint.
       */
      object Items: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.Items> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.Items {
          var __typename: String? = null
          var _asIntValueConstraint: com.garvatro.fragment.MerchandiseBundleLineComponent.AsIntValueConstraint? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Stops with IllegalStateException when the object has no __typename.
          check(__typename != null) {
            "__typename was not found"
          }

          // Example: __typename "IntValueConstraint" leads to a rewind and a full parse of the
          // integer value. Any other type leaves asIntValueConstraint null.
          if (possibleTypes("IntValueConstraint").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            _asIntValueConstraint = AsIntValueConstraint.fromJson(reader, customScalarAdapters)
          }
          return com.garvatro.fragment.MerchandiseBundleLineComponent.Items(
            __typename = __typename!!,
            asIntValueConstraint = _asIntValueConstraint
          )
        }

        /**
         * Mirrors fromJson: it always writes __typename and adds the integer constraint only when
         * it is present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.MerchandiseBundleLineComponent.Items) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          if (value.asIntValueConstraint != null) {
            AsIntValueConstraint.toJson(writer, customScalarAdapters, value.asIntValueConstraint)
          }
        }
      }

      /**
       * Reads the integer constraint after Items has rewound the reader to the start of the
       * object.
       */
      object AsIntValueConstraint: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.AsIntValueConstraint> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

        override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.AsIntValueConstraint {
          var __typename: String? = null
          var _value: Int? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // The value is read with IntAdapter, so it arrives as a Kotlin Int.
              1 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Both __typename and value are required, and a missing one throws NullPointerException.
          return com.garvatro.fragment.MerchandiseBundleLineComponent.AsIntValueConstraint(
            __typename = __typename!!,
            value = _value!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: com.garvatro.fragment.MerchandiseBundleLineComponent.AsIntValueConstraint) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("value")
          IntAdapter.toJson(writer, customScalarAdapters, value.value)
        }
      }

      /**
       * Reads the polymorphic total amount, parsing it fully only when it is a
       * MoneyValueConstraint.
       */
      object TotalAmount: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.TotalAmount> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.TotalAmount {
          var __typename: String? = null
          var _asMoneyValueConstraint: com.garvatro.fragment.MerchandiseBundleLineComponent.AsMoneyValueConstraint? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Fails with IllegalStateException before the type test when __typename is absent.
          check(__typename != null) {
            "__typename was not found"
          }

          // Example: __typename "MoneyValueConstraint" triggers a rewind and a full parse of the
          // money value. Any other name leaves asMoneyValueConstraint null.
          if (possibleTypes("MoneyValueConstraint").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            _asMoneyValueConstraint = AsMoneyValueConstraint.fromJson(reader, customScalarAdapters)
          }
          return com.garvatro.fragment.MerchandiseBundleLineComponent.TotalAmount(
            __typename = __typename!!,
            asMoneyValueConstraint = _asMoneyValueConstraint
          )
        }

        /**
         * Writes __typename, then adds the money constraint fields to the same object only when
         * they are present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.MerchandiseBundleLineComponent.TotalAmount) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          if (value.asMoneyValueConstraint != null) {
            AsMoneyValueConstraint.toJson(writer, customScalarAdapters, value.asMoneyValueConstraint)
          }
        }
      }

      /**
       * Reads the money constraint, whose value is a nested object made of an amount and a
       * currency.
       */
      object AsMoneyValueConstraint: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.AsMoneyValueConstraint> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

        override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.AsMoneyValueConstraint {
          var __typename: String? = null
          var _value: com.garvatro.fragment.MerchandiseBundleLineComponent.Value? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // Value is read without buffering because its adapter never rewinds.
              1 ->
                _value = Value.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Both __typename and value must have been present, or !! throws NullPointerException.
          return com.garvatro.fragment.MerchandiseBundleLineComponent.AsMoneyValueConstraint(
            __typename = __typename!!,
            value = _value!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: com.garvatro.fragment.MerchandiseBundleLineComponent.AsMoneyValueConstraint) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("value")
          Value.obj().toJson(writer, customScalarAdapters, value.value)
        }
      }

      /**
       * Reads the money value itself, made of an amount and a currency code.
       */
      object Value: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.Value> {
        val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.Value {
          var _amount: String? = null
          var _currencyCode: CurrencyCode? = null
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              // The amount is read with StringAdapter and kept as a String, not parsed into a
              // number here.
              0 -> _amount = StringAdapter.fromJson(reader, customScalarAdapters)
              // The currency code is converted by the CurrencyCode adapter from the type package.
              1 -> _currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Both amount and currencyCode are required, and either one missing throws
          // NullPointerException.
          return com.garvatro.fragment.MerchandiseBundleLineComponent.Value(
            amount = _amount!!,
            currencyCode = _currencyCode!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.MerchandiseBundleLineComponent.Value) {
          writer.name("amount")
          StringAdapter.toJson(writer, customScalarAdapters, value.amount)
          writer.name("currencyCode")
          CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        }
      }

      /**
       * Has no names of its own: each allocation is read as a whole by the
       * LineAllocationInformation fragment adapter.
       */
      object LineAllocation: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation {
          // Moves back to the start of the element. This relies on the buffered reader that
          // obj(true) provides in the top adapter.
          reader.rewind()
          val _fragments = Fragments.fromJson(reader, customScalarAdapters)
          return com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation(
            fragments = _fragments
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation) {
          // Writes nothing itself, so the fragment adapter's fields become the element's entire
          // content.
          Fragments.toJson(writer, customScalarAdapters, value.fragments)
        }

        /**
         * Private because only LineAllocation uses it, to wrap the single fragment that each
         * allocation holds.
         */
        private object Fragments: Adapter<com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation.Fragments> {
          override fun fromJson(reader: JsonReader,
              customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation.Fragments {
            // A second rewind changes nothing when the reader is already at the start, and it
            // ensures the fragment adapter sees the whole object however this adapter is reached.
            reader.rewind()
            // Delegates parsing to LineAllocationInformationImpl_ResponseAdapter, which reads the
            // same buffered object with its own field names.
            val LineAllocationInformation = LineAllocationInformationImpl_ResponseAdapter.LineAllocationInformation.fromJson(reader, customScalarAdapters)
            return com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation.Fragments(
              lineAllocationInformation = LineAllocationInformation
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              value: com.garvatro.fragment.MerchandiseBundleLineComponent.LineAllocation.Fragments) {
            // Serialization is delegated the same way, so this adapter and the fragment adapter
            // must agree on the object shape.
            LineAllocationInformationImpl_ResponseAdapter.LineAllocationInformation.toJson(writer, customScalarAdapters, value.lineAllocationInformation)
          }
        }
      }
    }
