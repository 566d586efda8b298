/*
 * Converts between JSON and the ProductContextualPrice model tree: a product id and a contextual
 * pricing block holding a price range, whose minimum and maximum entries each carry an amount
 * string, plus an optional update time. The ProductContextualPrice adapter reads id and
 * contextualPricing. It hands each nested object to the matching nested adapter through obj(),
 * which opens and closes that JSON object around the call. Every adapter reads fields by their
 * index in its RESPONSE_NAMES and writes them back in that same order.
 */
package com.admin.fragment

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

object ProductContextualPriceImpl_ResponseAdapter {
    object ContextualPricing : Adapter<com.admin.fragment.ProductContextualPrice.ContextualPricing> {
        /**
         * Order matters: selectName returns a position in this list, and the when branches below
         * are keyed on those positions. Reordering names without the branches would send values to
         * the wrong field.
         */
        val RESPONSE_NAMES: List<String> = listOf("priceRange")

        /**
         * Expects the reader to be positioned inside the contextualPricing object already; obj()
         * in the parent adapter does the opening and closing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductContextualPrice.ContextualPricing {
            var priceRange: com.admin.fragment.ProductContextualPrice.PriceRange? = null

            // Reads name/value pairs until selectName returns a value with no branch. A key seen
            // twice keeps its last value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> priceRange = PriceRange.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // priceRange is required: if the key never appeared, !! throws NullPointerException
            // instead of building a partial object.
            return com.admin.fragment.ProductContextualPrice.ContextualPricing(
                priceRange = priceRange!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductContextualPrice.ContextualPricing) {
            // Only the field is written here. The surrounding braces come from obj() in the
            // caller, so calling toJson directly needs an object already open on the writer.
            writer.name("priceRange")
            PriceRange.obj().toJson(writer, customScalarAdapters, value.priceRange)
        }
    }

    object PriceRange : Adapter<com.admin.fragment.ProductContextualPrice.PriceRange> {
        val RESPONSE_NAMES: List<String> = listOf("minVariantPrice", "maxVariantPrice", "priceUpdatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductContextualPrice.PriceRange {
            var minVariantPrice: com.admin.fragment.ProductContextualPrice.MinVariantPrice? = null
            var maxVariantPrice: com.admin.fragment.ProductContextualPrice.MaxVariantPrice? = null
            // priceUpdatedAt is the one optional field in this tree: if it is absent or JSON null
            // it stays null, and no !! is applied to it.
            var priceUpdatedAt: Instant? = null

            while (true) {
                // For {"priceUpdatedAt": null, "minVariantPrice": {...}}, selectName yields 2,
                // then 0, then leaves the loop. maxVariantPrice is still null, so the !! below
                // throws.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> minVariantPrice = MinVariantPrice.obj().fromJson(reader, customScalarAdapters)
                    1 -> maxVariantPrice = MaxVariantPrice.obj().fromJson(reader, customScalarAdapters)
                    // nullable() lets an explicit JSON null through as null; a timestamp value is
                    // turned into an Instant by KotlinxInstantAdapter.
                    2 -> priceUpdatedAt = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.admin.fragment.ProductContextualPrice.PriceRange(
                minVariantPrice = minVariantPrice!!,
                maxVariantPrice = maxVariantPrice!!,
                priceUpdatedAt = priceUpdatedAt
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductContextualPrice.PriceRange) {
            writer.name("minVariantPrice")
            MinVariantPrice.obj().toJson(writer, customScalarAdapters, value.minVariantPrice)
            writer.name("maxVariantPrice")
            MaxVariantPrice.obj().toJson(writer, customScalarAdapters, value.maxVariantPrice)
            // A null priceUpdatedAt is still written, as an explicit JSON null, so the output
            // always has all three keys.
            writer.name("priceUpdatedAt")
            KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.priceUpdatedAt)
        }
    }

    object MinVariantPrice : Adapter<com.admin.fragment.ProductContextualPrice.MinVariantPrice> {
        val RESPONSE_NAMES: List<String> = listOf("amount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductContextualPrice.MinVariantPrice {
            var amount: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // amount is kept as the raw string from the response; no number parsing
                    // happens here.
                    0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.admin.fragment.ProductContextualPrice.MinVariantPrice(
                amount = amount!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductContextualPrice.MinVariantPrice) {
            writer.name("amount")
            StringAdapter.toJson(writer, customScalarAdapters, value.amount)
        }
    }

    object MaxVariantPrice : Adapter<com.admin.fragment.ProductContextualPrice.MaxVariantPrice> {
        val RESPONSE_NAMES: List<String> = listOf("amount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductContextualPrice.MaxVariantPrice {
            var amount: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.admin.fragment.ProductContextualPrice.MaxVariantPrice(
                amount = amount!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductContextualPrice.MaxVariantPrice) {
            writer.name("amount")
            StringAdapter.toJson(writer, customScalarAdapters, value.amount)
        }
    }

    object ProductContextualPrice : Adapter<com.admin.fragment.ProductContextualPrice> {
        val RESPONSE_NAMES: List<String> = listOf("id", "contextualPricing")

        /**
         * Unlike the nested adapters, this one is not wrapped with obj() here, so its caller must
         * position the reader inside the fragment's object first.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductContextualPrice {
            var id: String? = null
            var contextualPricing: com.admin.fragment.ProductContextualPrice.ContextualPricing? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> contextualPricing = ContextualPricing.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both id and contextualPricing are required, so a response missing either throws
            // before any model is returned.
            return com.admin.fragment.ProductContextualPrice(
                id = id!!,
                contextualPricing = contextualPricing!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductContextualPrice) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("contextualPricing")
            ContextualPricing.obj().toJson(writer, customScalarAdapters, value.contextualPricing)
        }
    }
}
